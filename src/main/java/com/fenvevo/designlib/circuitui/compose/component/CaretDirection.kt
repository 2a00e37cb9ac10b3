/*
 * Declares four module-internal direction constants, Up, Down, Left and Right, as plain values.
 */
package com.fenvevo.designlib.circuitui.compose.component

internal enum class CaretDirection {
    Up, Down, Left, Right
}
