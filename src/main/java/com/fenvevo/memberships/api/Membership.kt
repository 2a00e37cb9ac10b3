/*
 * Immutable value holding one merchant's identity, a nullable logo URL and the roles held there.
 */
package com.fenvevo.memberships.api

data class Membership(
    val id: String,
    val merchantCode: String,
    val merchantName: String,
    val merchantLogoUrl: String?,
    val roles: List<MembershipRole>,
)
