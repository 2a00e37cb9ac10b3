package com.fenvevo.designlib.circuitui.models

/**
 * A String wrapper holding the text itself and an optional test identifier
 *
 * @property localized Displayed in text views
 * @property testId Included in UI tests for identifying views
 */
data class SumUpIdentifiableText(
    val localized: String,
    val testId: String? = null,
)
