/*
 * Property delegate that reads and writes a SavedStateHandle entry, keyed by the given key or,
 * when the key is null, by the property's name.
 */
package com.fenvevo.core.ui.lifecycle

import androidx.lifecycle.SavedStateHandle
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

inline fun <reified T> SavedStateHandle.delegate(key: String? = null) = object :
    ReadWriteProperty<Any, T?> {
    override fun getValue(thisRef: Any, property: KProperty<*>) = get<T>(key ?: property.name)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
        set(key ?: property.name, value)
    }
}
