package com.fenvevo.merchant.reader.offline.usecase

import com.fenvevo.contract.models.TransactionStatus.OfflineTransactionStatus
import com.fenvevo.contract.offline.order.GetOfflineOrderModelTransactionInfoUseCase
import com.fenvevo.contract.offline.reader.CardReaderPropertiesContract
import com.fenvevo.merchant.reader.offline.limits.domain.contracts.OfflineValidationResult
import com.fenvevo.merchant.reader.offline.storage.SumUpAppDatabase
import javax.inject.Inject

/** The currency of the offline session: the one of the order being taken. */
class GetOfflineSessionCurrencyUseCase @Inject constructor(
    private val getOfflineOrderModelTransactionInfoUseCase: GetOfflineOrderModelTransactionInfoUseCase,
) {
    operator fun invoke(): String = getOfflineOrderModelTransactionInfoUseCase().currency.orEmpty()
}

/** An offline payment needs the reader's crypto header from the last upload. */
class IsCryptoHeaderAvailableUseCase @Inject constructor(
    private val cardReaderProperties: CardReaderPropertiesContract,
) {
    operator fun invoke(): OfflineValidationResult =
        if (cardReaderProperties.cryptoHeader.isNullOrEmpty()) {
            OfflineValidationResult.NotValid(OfflineTransactionStatus.Failed)
        } else {
            OfflineValidationResult.Valid
        }
}

/** An offline payment needs the offline database. */
class VerifyOfflineDatabaseInitializedUseCase @Inject constructor(
    private val sumUpAppDatabase: SumUpAppDatabase?,
) {
    operator fun invoke(): OfflineValidationResult =
        if (sumUpAppDatabase == null) {
            OfflineValidationResult.NotValid(OfflineTransactionStatus.OfflineDatabaseNotInitializedFailure)
        } else {
            OfflineValidationResult.Valid
        }
}
