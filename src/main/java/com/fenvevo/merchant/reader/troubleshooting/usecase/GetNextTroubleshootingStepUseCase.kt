/*
 * Maps each troubleshooting step to the one after it and logs the transition. The flow runs
 * READER_SELECTION → BT_RESET_OPTION → BT_CONNECTION_FAILURE → READER_SELECTION, and
 * READER_NOT_FOUND joins at BT_RESET_OPTION. No step leads to READER_NOT_FOUND.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase

import com.fenvevo.android.logging.Log
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingStep
import javax.inject.Inject

class GetNextTroubleshootingStepUseCase @Inject constructor() {

  /**
   * The also call logs the current and next step, then returns the next step unchanged.
   */
  operator fun invoke(troubleshootingStep: TroubleshootingStep) =
      // Given troubleshootingStep, return next step
      when (troubleshootingStep) {
        TroubleshootingStep.READER_SELECTION -> TroubleshootingStep.BT_RESET_OPTION
        TroubleshootingStep.READER_NOT_FOUND -> TroubleshootingStep.BT_RESET_OPTION
        TroubleshootingStep.BT_RESET_OPTION -> TroubleshootingStep.BT_CONNECTION_FAILURE
        TroubleshootingStep.BT_CONNECTION_FAILURE -> TroubleshootingStep.READER_SELECTION
      }.also { nextTroubleshootingStep ->
        Log.d("Current troubleshootingStep = $troubleshootingStep, next troubleshootingStep = $nextTroubleshootingStep")
      }
}
