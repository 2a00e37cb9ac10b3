package com.fenvevo.designlib.circuitui.components.text.model

/** Marks design-system API that callers must opt in to, such as [SumUpAnnotatedString.unbox]. */
@RequiresOptIn(level = RequiresOptIn.Level.ERROR)
@Retention(AnnotationRetention.BINARY)
public annotation class SumUpExperimentalAPI
