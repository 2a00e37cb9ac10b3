/*
 * Holds the constants the font families read, so the roboto_flex axes and the custom weights
 * change in one place.
 */
package com.fenvevo.designlib.circuitui.compose.typography

internal object SumUpFontConfig {

    const val WIDTH: Float = 100f

    const val GRADE: Int = -30

    // Variation axis values applied to the Roboto Flex font
    const val XTRA: Float = 468.0f
    const val XOPQ: Float = 112.0f
    const val YOPQ: Float = 89.0f
    const val YTLC: Float = 532.0f
    const val YTUC: Float = 707.0f
    const val YTAS: Float = 750.0f
    const val YTDE: Float = -195.0f
    const val YTFI: Float = 738.0f
    const val SLANT: Float = -10.0f

    /**
     * Each value sets the FontWeight used for matching and, for roboto_flex, also the weight axis
     * that is rendered.
     */
    enum class Weight(val value: Int) {
        Regular(375),
        Semibold(550),
        Bold(650),
    }
}
