package com.fenvevo.reader.core.di

import javax.inject.Qualifier

/** The observability provider of the reader core. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ReaderCoreObservability
