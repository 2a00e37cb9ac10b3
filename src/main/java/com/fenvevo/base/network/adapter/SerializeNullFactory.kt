package com.fenvevo.base.network.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import java.util.Collections
import java.util.LinkedHashSet

/**
 * Adapter which serialize null fields into the generated json.if annotated with [SerializeNull]
 * By default, moshi will drop null fields from the generated json
 */
object SerializeNullFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        requireNotNull(SerializeNull::class.java.getAnnotation(JsonQualifier::class.java)) {
            "${SerializeNull::class.java} is not a JsonQualifier."
        }

        val annotation = annotations.firstOrNull { it.annotationClass.java == SerializeNull::class.java }
            ?: return null

        // The delegate is resolved without SerializeNull, so later factories handle the plain
        // type.
        val allAnnotations = LinkedHashSet(annotations).apply {
            remove(annotation)
        }
        val delegate = moshi.nextAdapter<Any>(this, type, Collections.unmodifiableSet(allAnnotations))

        return SerializeNullJsonAdapter<Any>(delegate)
    }
}
