package com.fenvevo.fiscalizationeventjournal.contract

/**
 * Callers must handle a failed Result apart from a false value.
 */
public interface FiscalizationRepository {
    /**
     * Finds out if the current merchant is fiscalized.
     */
    public suspend fun isMerchantFiscalized(merchantCode: String, countryCode: String): Result<Boolean>
}
