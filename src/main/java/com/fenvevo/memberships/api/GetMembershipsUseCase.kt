/*
 * Suspending paged query with search text; offset defaults to 0 and limit to 20.
 */
package com.fenvevo.memberships.api

interface GetMembershipsUseCase {
    suspend operator fun invoke(
        searchText: String = "",
        offset: Int = 0,
        limit: Int = 20,
    ): MembershipsResult
}
