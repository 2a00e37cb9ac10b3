package com.fenvevo.fiscalizationeventjournal.contract

/**
 * All calls are suspend, so they must be made from a coroutine.
 */
public interface FiscalizationEventJournalObservabilityWrapper {
    /**
     * @suppress
     * Track event when country code is not resolved
     */
    public suspend fun trackCountryCodeMissingEvent()

    /**
     * @suppress
     * Track event when merchant code is not resolved
     */
    public suspend fun trackMerchantCodeMissingEvent()

    /**
     * @suppress
     * Track event when fetching the activation status fails
     */
    public suspend fun trackGetActivationStatusFailure(fiscalizationApiErrorData: Map<String, String>?)
}
