package com.fenvevo.merchant.reader.monitoring.reader

import javax.inject.Qualifier

/** The observability provider of the card reader. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ReaderObservability

/** A step of a reader firmware download, as reported with its time. */
enum class Step { STARTED, COMPLETED, FAILED }
