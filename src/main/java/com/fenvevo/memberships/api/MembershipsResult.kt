/*
 * One page of memberships plus a flag saying whether more can be loaded.
 */
package com.fenvevo.memberships.api

data class MembershipsResult(
    val memberships: List<Membership>,
    val canLoadMore: Boolean,
)
