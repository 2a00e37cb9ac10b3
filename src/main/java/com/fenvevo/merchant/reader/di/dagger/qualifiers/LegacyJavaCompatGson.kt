package com.fenvevo.merchant.reader.di.dagger.qualifiers

import javax.inject.Qualifier

/** The Gson that reads the backend's JSON-RPC models (field naming and lowercase enums). */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LegacyJavaCompatGson
