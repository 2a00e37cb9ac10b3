package com.fenvevo.designlib.circuitui.utils.window

/**
 * [WindowHeightSize] classifies the height of a window into compact, medium or expanded, as
 * [WindowWidthSize] does for the width.
 *
 * @property rawValue the integer value identifying the height category
 */
public class WindowHeightSize private constructor(private val rawValue: Int) {

    override fun equals(other: Any?): Boolean =
        this === other || (other is WindowHeightSize && rawValue == other.rawValue)

    override fun hashCode(): Int = rawValue

    override fun toString(): String {
        return "WindowHeightSize: " + when (this) {
            COMPACT -> "COMPACT"
            MEDIUM -> "MEDIUM"
            EXPANDED -> "EXPANDED"
            else -> "UNKNOWN"
        }
    }

    public companion object {

        /** COMPACT: a height below 480dp. */
        @JvmField
        public val COMPACT: WindowHeightSize = WindowHeightSize(0)

        /** MEDIUM: a height from 480dp up to 900dp. */
        @JvmField
        public val MEDIUM: WindowHeightSize = WindowHeightSize(1)

        /** EXPANDED: a height of 900dp or more. */
        @JvmField
        public val EXPANDED: WindowHeightSize = WindowHeightSize(2)

        internal fun compute(dpHeight: Float): WindowHeightSize {
            require(dpHeight >= 0f) { "Height must be positive, received $dpHeight" }
            if (dpHeight < 480f) {
                return COMPACT
            }
            if (dpHeight < 900f) {
                return MEDIUM
            }
            return EXPANDED
        }
    }
}
