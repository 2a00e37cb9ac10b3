/*
 * Contract returning a pair whose first element may be null.
 */
package com.fenvevo.fiscalizationeventjournal.contract

public interface GetNF525VersionUseCase {
    public suspend operator fun invoke(): Pair<String?, String>
}
