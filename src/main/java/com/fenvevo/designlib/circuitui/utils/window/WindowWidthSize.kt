package com.fenvevo.designlib.circuitui.utils.window

/**
 * [WindowWidthSize] classifies the width of a window into categories that we call compact, medium,
 * or expanded.
 *
 * @property rawValue the integer value identifying the width category
 */
public class WindowWidthSize private constructor(private val rawValue: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (javaClass != other?.javaClass) {
            return false
        }

        other as WindowWidthSize

        // Identity rests on rawValue alone: 0, 1 or 2 for the three shared instances.
        if (rawValue != other.rawValue) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // The hash is the raw value itself, so the three categories hash to 0, 1 and 2.
        return rawValue
    }

    override fun toString(): String {
        return "WindowWidthSize: " + when (this) {
            COMPACT -> "COMPACT"
            MEDIUM -> "MEDIUM"
            EXPANDED -> "EXPANDED"
            else -> "UNKNOWN"
        }
    }

    public companion object {

        /**
         * COMPACT represents a compact width container with its corresponding value in dp < 600
         */
        @JvmField
        public val COMPACT: WindowWidthSize = WindowWidthSize(0)

        /**
         * MEDIUM represents a medium width container with its corresponding value in dp between 600
         * and 840
         */
        @JvmField
        public val MEDIUM: WindowWidthSize = WindowWidthSize(1)

        /**
         * EXPANDED represents an expanded width container with its corresponding value in dp >= 840
         */
        @JvmField
        public val EXPANDED: WindowWidthSize = WindowWidthSize(2)

        internal fun compute(dpWidth: Float): WindowWidthSize {
            // Zero is accepted. Negative values throw IllegalArgumentException, and so does NaN,
            // because every comparison with NaN is false.
            require(dpWidth >= 0f) { "Width must be positive, received $dpWidth" }

            // The bounds are half-open. 599.9 dp is COMPACT and exactly 600 dp is MEDIUM.
            if (dpWidth < 600f) {
                return COMPACT
            }

            // Exactly 840 dp falls through to EXPANDED.
            if (dpWidth < 840f) {
                return MEDIUM
            }

            return EXPANDED
        }
    }
}
