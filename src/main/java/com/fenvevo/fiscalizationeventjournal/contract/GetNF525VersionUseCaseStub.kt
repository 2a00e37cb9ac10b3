package com.fenvevo.fiscalizationeventjournal.contract

internal class GetNF525VersionUseCaseStub : GetNF525VersionUseCase {
    /**
     * Gives no first value and a fixed second value.
     */
    override suspend fun invoke(): Pair<String?, String> = null to "stub"
}
