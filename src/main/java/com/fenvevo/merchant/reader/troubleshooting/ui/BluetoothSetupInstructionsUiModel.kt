package com.fenvevo.merchant.reader.troubleshooting.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fenvevo.merchant.reader.troubleshooting.model.Instruction

/** The "turn on Bluetooth on the reader" screen, as GetBluetoothSetupInstructionsUiModelUseCase builds it. */
data class BluetoothSetupInstructionsUiModel(
    @DrawableRes val readerImageRes: Int,
    @StringRes val titleRes: Int,
    val isDestructiveActionSectionVisible: Boolean,
    val instructions: List<Instruction>,
)
