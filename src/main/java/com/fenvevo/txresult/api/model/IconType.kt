/*
 * Defines the transaction result icons, each carrying an animation as an ordered list of drawable
 * frame resource IDs plus a start delay and a per-frame duration, with no units fixed here.
 */
package com.fenvevo.txresult.api.model

import com.fenvevo.txresult.R

/**
 * [IconType] to be presented in the transaction result.
 */
enum class IconType(
    val animationFrames: List<Int>,
    val animationStartDelay: Int,
    val frameDuration: Int
) {

    WARNING(
        animationStartDelay = 100,
        frameDuration = 100,
        animationFrames = listOf(
            R.drawable.sumup_ic_tx_warn_frame_1,
            R.drawable.sumup_ic_tx_warn_frame_2,
            R.drawable.sumup_ic_tx_warn_frame_3,
            R.drawable.sumup_ic_tx_warn_frame_4
        )
    ),
    /**
     * Seven frames at 75 each add up to 525, versus 400 for WARNING's four frames at 100.
     */
    ERROR(
        animationStartDelay = 100,
        frameDuration = 75,
        animationFrames = listOf(
            R.drawable.sumup_ic_tx_error_frame_1,
            R.drawable.sumup_ic_tx_error_frame_2,
            R.drawable.sumup_ic_tx_error_frame_3,
            R.drawable.sumup_ic_tx_error_frame_4,
            R.drawable.sumup_ic_tx_error_frame_5,
            R.drawable.sumup_ic_tx_error_frame_6,
            R.drawable.sumup_ic_tx_error_frame_7
        )
    )
}
