package com.fenvevo.base.network.adapter

import com.squareup.moshi.JsonQualifier

/**
 * Marks a property whose null value is written to JSON; see [SerializeNullFactory].
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class SerializeNull
