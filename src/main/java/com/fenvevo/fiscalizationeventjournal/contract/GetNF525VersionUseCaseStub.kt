/*
 * Always returns null paired with the text "stub", doing no lookup.
 */
package com.fenvevo.fiscalizationeventjournal.contract

import javax.inject.Inject

internal class GetNF525VersionUseCaseStub @Inject constructor() : GetNF525VersionUseCase {
    override suspend fun invoke(): Pair<String?, String> = null to "stub"
}
