package com.fenvevo.fiscalizationeventjournal.contract

/**
 * Gives a plain Boolean with no failure case, unlike the repository.
 */
public interface MerchantIsFiscalizedUseCase {
    /**
     * Finds out if the current merchant is fiscalized.
     */
    public suspend operator fun invoke(): Boolean
}
