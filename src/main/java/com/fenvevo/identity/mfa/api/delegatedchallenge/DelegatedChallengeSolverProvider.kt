package com.fenvevo.identity.mfa.api.delegatedchallenge

import android.app.Activity

/**
 * Provider to solve delegated challenges.
 */
interface DelegatedChallengeSolverProvider {
    /**
     * Launch the process to solve delegated challenge, if one exists.
     * @param activity is the caller of the service.
     * @param challengeId to solve delegated challenge.
     * @return the result of solving the challenge.
     */
    suspend fun solveChallengeIfExisted(
        activity: Activity,
        challengeId: String? = null,
    ): SolveChallengeIfExistedResult
}
