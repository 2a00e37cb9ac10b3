/*
 * Implements the observability wrapper with suspend functions that return at once, so none of the
 * three events is ever tracked.
 */
package com.fenvevo.fiscalizationeventjournal.contract

import javax.inject.Inject

internal class FiscalizationEventJournalObservabilityWrapperStub @Inject constructor() :
    FiscalizationEventJournalObservabilityWrapper {
    override suspend fun trackCountryCodeMissingEvent() = Unit
    override suspend fun trackMerchantCodeMissingEvent() = Unit
    override suspend fun trackGetActivationStatusFailure(fiscalizationApiErrorData: Map<String, String>?) =
        Unit
}
