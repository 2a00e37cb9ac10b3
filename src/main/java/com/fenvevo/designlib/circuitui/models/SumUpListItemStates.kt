package com.fenvevo.designlib.circuitui.models

/**
 * States that a list item can be in.
 */
enum class SumUpListItemStates(internal val attributeValue: Int) {
    Default(0),
    Selected(1),
    ;

    internal companion object {
        /**
         * Any index other than 1, including negative or unknown ones, yields Default.
         */
        fun getStateFromIndex(index: Int): SumUpListItemStates = when (index) {
            1 -> Selected
            else -> Default
        }
    }
}
