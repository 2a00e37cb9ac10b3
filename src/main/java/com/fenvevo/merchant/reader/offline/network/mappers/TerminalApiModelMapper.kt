/*
 * Converts stored offline transactions into TerminalApiModel objects for the batch upload, one
 * output per input and in the same order. It first resolves the order's currency code and a
 * java.util.Currency for it. If either is missing or unknown, it logs the problem and returns an
 * empty list, so no transaction is mapped without a valid currency. Each amount is converted to
 * integer minor units through moneyApiModel. Reader type, BIN block status and transaction status
 * are translated into their API fields.
 */
package com.fenvevo.merchant.reader.offline.network.mappers

import com.fenvevo.android.logging.Log
import com.fenvevo.contract.offline.order.GetOfflineOrderModelTransactionInfoUseCase
import com.fenvevo.contract.offline.reader.CardReaderPropertiesContract
import com.fenvevo.merchant.reader.generated.offline.batchupload.model.LocationApiModel
import com.fenvevo.merchant.reader.generated.offline.batchupload.model.MoneyApiModel
import com.fenvevo.merchant.reader.generated.offline.batchupload.model.TerminalAffiliateApiModel
import com.fenvevo.merchant.reader.generated.offline.batchupload.model.TerminalApiModel
import com.fenvevo.merchant.reader.offline.network.providers.OfflineResultProvider
import com.fenvevo.merchant.reader.offline.storage.entities.SumUpOfflineTransactionModel
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency
import javax.inject.Inject

class TerminalApiModelMapper @Inject constructor(
    private val getOfflineOrderModelTransactionInfoUseCase: GetOfflineOrderModelTransactionInfoUseCase,
    private val offlineResultProvider: OfflineResultProvider,
    private val cardReaderPropertiesContract: CardReaderPropertiesContract,
) {

    /**
     * A BIN-blocked transaction is reported with the single check bin_check_failed. Otherwise the
     * field is null, not an empty list.
     */
    private fun clientChecks(isBlockedForCustomerData: Boolean): List<TerminalApiModel.ClientChecks>? {
        return if (isBlockedForCustomerData) {
            listOf(TerminalApiModel.ClientChecks.bin_check_failed)
        } else {
            null
        }
    }

    private fun moneyApiModel(
        amount: BigDecimal,
        currencyCode: String,
        currency: Currency,
    ): MoneyApiModel {
        // Currency.defaultFractionDigits returns -1 for currencies that have no defined fraction,
        // so the value is clamped to 0.
        val currencyMinorUnits = currency.defaultFractionDigits.coerceAtLeast(0)
        // For example, 12.345 in a two-digit currency moves to 1234.5 and rounds half-even to
        // 1234, while 12.355 moves to 1235.5 and rounds to 1236.
        val minorAmount = amount
            .movePointRight(currencyMinorUnits)
            .setScale(0, RoundingMode.HALF_EVEN)
            .toLong()

        return MoneyApiModel(
            currencyCode = currencyCode,
            minorUnit = currencyMinorUnits,
            value = minorAmount,
        )
    }

    private fun zeroMoneyApiModel(currencyCode: String, currency: Currency): MoneyApiModel {
        return moneyApiModel(
            amount = BigDecimal.ZERO,
            currencyCode = currencyCode,
            currency = currency,
        )
    }

    operator fun invoke(responses: List<SumUpOfflineTransactionModel>): List<TerminalApiModel> {
        val terminalApiModels = mutableListOf<TerminalApiModel>()

        val currencyCode = getOfflineOrderModelTransactionInfoUseCase()
            .currency
            ?: run {
                Log.e("Currency is null from OrderModel")
                return terminalApiModels
            }

        // Currency.getInstance throws IllegalArgumentException for codes that are not ISO 4217,
        // which aborts the whole batch.
        val currency = try {
            Currency.getInstance(currencyCode)
        } catch (exception: IllegalArgumentException) {
            Log.e("Unknown currency for offline batch mapping: $currencyCode", exception)
            return terminalApiModels
        }

        responses.forEach { model ->
            val terminalApiModel = TerminalApiModel(
                timeOfStart = model.clientStartTime,
                clientTimezone = model.clientTimezone,
                totalAmount = moneyApiModel(
                    amount = model.totalAmount,
                    currencyCode = currencyCode,
                    currency = currency,
                ),
                readerResponses = model.readerResponses,
                foreignTransactionId = if (!cardReaderPropertiesContract.isAndroidTerminal) {
                    TerminalAffiliateApiModel(
                        transactionId = model.foreignTransactionId,
                        data = model.additionalInfo
                    )
                } else {
                    null
                },
                null,
                clientChecks = clientChecks(model.isBinBlocked),
                customerMessage = model.description,
                clientSign = null,
                transactionLocalInfo = LocationApiModel(
                    latitude = BigDecimal(model.latitude),
                    longitude = BigDecimal(model.longitude),
                ),
                cardHolderCvm = null,
                tipAmount = model.tipAmount?.let {
                    moneyApiModel(
                        amount = it,
                        currencyCode = currencyCode,
                        currency = currency,
                    )
                } ?: zeroMoneyApiModel(
                    currencyCode = currencyCode,
                    currency = currency,
                ),
                transactionResult = offlineResultProvider(model.transactionStatus),
            )

            terminalApiModels.add(terminalApiModel)
        }

        return terminalApiModels
    }
}
