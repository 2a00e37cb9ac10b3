/*
 * Holds the resources, visibility flag and instruction list for rendering the Bluetooth reset
 * screen.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import com.fenvevo.merchant.reader.troubleshooting.model.Instruction

data class BluetoothResetInstructionsUiModel(
    val readerImageRes: Int,
    val titleRes: Int,
    val isDestructiveActionSectionVisible: Boolean,
    val instructions: List<Instruction>
)
