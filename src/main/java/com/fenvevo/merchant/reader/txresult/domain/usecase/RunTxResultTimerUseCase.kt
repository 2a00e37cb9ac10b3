package com.fenvevo.merchant.reader.txresult.domain.usecase

import com.fenvevo.merchant.reader.txresult.domain.repository.TxResultTimerRepository
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

internal class RunTxResultTimerUseCase
@Inject constructor(private val repository: TxResultTimerRepository) {
    operator fun invoke() = flow {
        val timeoutMillis =
            repository.getTxResultScreenTimeoutMillis()

        // No configured timeout: emit a single null and finish without counting down.
        if (timeoutMillis == null) {
            emit(null)
            return@flow
        }

        // Counts down once per tick interval, then emits the final 0 without waiting
        (timeoutMillis / (TICK_INTERVAL * 1000) downTo 1).forEach { tick ->
            emit(tick)
            // TICK_INTERVAL is in seconds, so a timeout of 3000 ms emits 3, 2, 1 one second apart,
            // then 0 about three seconds in.
            delay(TICK_INTERVAL * 1000L)
        }
        emit(0)
    }

    companion object {
        private const val TICK_INTERVAL = 1
    }
}
