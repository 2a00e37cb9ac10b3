/*
 * Holds the transaction-failed screen's UI state and its one-off sound effects. updateScreenData
 * formats the amount into the state and may queue a sound Effect. Button clicks reset the
 * coffeeshop transaction, when that API is present, before sending the action to txResultApi;
 * clearing the model resets it again.
 */
package com.fenvevo.txresult.failed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.fenvevo.android.logging.Log
import com.fenvevo.coffeeshop.api.CoffeeshopApi
import com.fenvevo.core.validatorsformatters.currency.LocalMoneyFormatUtils
import com.fenvevo.txresult.api.TxResultApi
import com.fenvevo.txresult.api.TxResultScreenEvent
import com.fenvevo.txresult.api.model.ButtonAction
import com.fenvevo.txresult.api.model.ErrorSoundType
import com.fenvevo.txresult.api.model.TransactionFailedScreenData
import com.fenvevo.txresult.failed.model.TransactionFailedUiState
import java.util.Optional
import javax.inject.Inject
import kotlin.jvm.optionals.getOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class TransactionFailedViewModel(
    private val txResultApi: TxResultApi,
    private val coffeeshopApi: Optional<CoffeeshopApi>,
) : ViewModel() {

    private val _uiState = MutableStateFlow(TransactionFailedUiState())
    val uiState: StateFlow<TransactionFailedUiState> = _uiState.asStateFlow()

    /**
     * The channel has no buffer, so send suspends until something collects effect; receiveAsFlow
     * gives each effect to one collector only.
     */
    private val _effect = Channel<Effect>()
    val effect: Flow<Effect> = _effect.receiveAsFlow()

    private fun playSoundEffect(soundType: ErrorSoundType) {
        viewModelScope.launch {
            // Only CANCELLED maps to the cancelled sound; every other type plays the failed sound.
            val effect = when (soundType) {
                ErrorSoundType.CANCELLED -> Effect.PlayCancelledSound
                else -> Effect.PlayFailedSound
            }
            _effect.send(effect)
        }
    }

    private fun updateUiState(reducer: TransactionFailedUiState.() -> TransactionFailedUiState) {
        _uiState.update { currentState ->
            currentState.reducer()
        }
    }

    /**
     * The reset finishes before the event is sent, so the action is forwarded only after
     * resetTransaction returns; the returned Job lets callers wait for or cancel both steps.
     */
    fun buttonClicked(buttonAction: ButtonAction): Job = viewModelScope.launch {
        coffeeshopApi.getOrNull()?.resetTransaction()
        txResultApi.sendEvent(TxResultScreenEvent.TxFailedActionEvent(buttonAction))
    }

    fun onAnimationPlayed() = updateUiState { copy(showCheckmark = true) }

    override fun onCleared() {
        // Reset the coffeeshop transaction, if that API is available.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            coffeeshopApi.getOrNull()?.resetTransaction()
        }
        super.onCleared()
    }

    fun updateScreenData(screenData: TransactionFailedScreenData?) {
        if (screenData == null) {
            Log.w("No transaction failed screen data provided!")
            return
        }

        // A null totalAmount skips formatting and leaves totalAmount null in the state.
        val formattedAmount = screenData.totalAmount?.let { LocalMoneyFormatUtils.formatAmount(it, screenData.currency) }
        updateUiState {
            copy(
                screenData = screenData,
                totalAmount = formattedAmount,
            )
        }
        // The sound is queued after the state update; a null errorSoundType plays nothing.
        screenData.errorSoundType?.let(::playSoundEffect)
    }

    internal class TransactionFailedViewModelFactory @Inject constructor(
        private val txResultApi: TxResultApi,
        private val coffeeshopApi: Optional<CoffeeshopApi>,
    ) : ViewModelProvider.Factory {
        /**
         * Unchecked cast: whatever class is requested, this factory returns a
         * TransactionFailedViewModel.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = TransactionFailedViewModel(txResultApi, coffeeshopApi) as T
    }

    internal sealed class Effect {
        data object PlayFailedSound : Effect()
        data object PlayCancelledSound : Effect()
    }
}
