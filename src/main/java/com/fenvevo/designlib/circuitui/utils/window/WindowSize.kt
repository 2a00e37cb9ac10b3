package com.fenvevo.designlib.circuitui.utils.window

/**
 * [WindowSize] represents a certain window area. It is used to express the coarse grained window
 * dimensions like compact, medium, or expanded. By consuming this information, rather than exact
 * screen width or height, apps may be able to fit their entire UI on a screen regardless of the
 * screen orientation or screen density. At the same time, it better communicates the nature of the
 * content rather than simply specifying arbitrary device types or orientation, thus making the app
 * less unduly restrictive and thereby more future-proof to device shapes.
 *
 * @property windowWidthSize the width of the window being one of compact, medium or expanded.
 * @property windowHeightSize the height of the window being one of compact, medium or expanded.
 */

public class WindowSize private constructor(
    public val windowWidthSize: WindowWidthSize,
    public val windowHeightSize: WindowHeightSize
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // A null other has a null javaClass, so this also returns false for null.
        if (javaClass != other?.javaClass) {
            return false
        }

        other as WindowSize

        if (windowWidthSize != other.windowWidthSize) {
            return false
        }

        if (windowHeightSize != other.windowHeightSize) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Combines both fields with the usual 31 multiplier, so equal instances share a hash.
        var result = windowWidthSize.hashCode()
        result = 31 * result + windowHeightSize.hashCode()
        return result
    }

    override fun toString(): String {
        return "WindowSize {" +
            "windowWidthSize=$windowWidthSize, " +
            "windowHeightSize=$windowHeightSize }"
    }

    public companion object {

        /**
         * @param widthPx               Window width in pixels.
         * @param heightPx              Window height in pixels.
         * @param density               The screen density to render this app to the display. A
         *     scaling factor for the Density-independent Pixel unit.
         */
        @JvmStatic
        public fun compute(widthPx: Int, heightPx: Int, density: Float): WindowSize {
            // For example, 1600 x 2560 px at density 2.0 gives 800 x 1280 dp, which is a MEDIUM
            // width.
            val dpWidth = widthPx / density
            val dpHeight = heightPx / density
            return compute(dpWidth, dpHeight)
        }

        /**
         * @param dpWidth Window width in dp.
         * @param dpHeight Window height in dp.
         */
        @JvmStatic
        public fun compute(dpWidth: Float, dpHeight: Float): WindowSize {
            // A negative dp width fails the require in WindowWidthSize.compute and throws
            // IllegalArgumentException.
            return WindowSize(
                WindowWidthSize.compute(dpWidth),
                WindowHeightSize.compute(dpHeight)
            )
        }
    }
}
