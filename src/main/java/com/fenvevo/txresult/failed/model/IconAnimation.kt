/*
 * Describes a frame-by-frame icon animation with start delay and frame duration.
 */
package com.fenvevo.txresult.failed.model

internal data class IconAnimation(
    val frames: List<Int>,
    val startDelay: Int,
    val frameDuration: Int,
)
