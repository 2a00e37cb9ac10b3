/*
 * Wraps the reset-option model that BtResetOptionViewModel emits as its state.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

data class BtResetOptionUiState(val btResetOptionUiModel: BtResetOptionUiModel)
