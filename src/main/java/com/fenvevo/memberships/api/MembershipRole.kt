/*
 * Closed set of role variants, each carrying a roleKey and a name, so a when over MembershipRole
 * can list every subclass and need no else branch.
 */
package com.fenvevo.memberships.api

/**
 * Each subclass overrides both properties as constructor vals, so its generated equals, hashCode,
 * toString and copy include them, and passes the same values to this base constructor.
 */
sealed class MembershipRole(
    open val roleKey: String,
    open val name: String,
) {
    data class Admin(
        override val roleKey: String,
        override val name: String,
    ) : MembershipRole(roleKey, name)

    data class Employee(
        override val roleKey: String,
        override val name: String,
    ) : MembershipRole(roleKey, name)

    data class Owner(
        override val roleKey: String,
        override val name: String,
    ) : MembershipRole(roleKey, name)

    data class Manager(
        override val roleKey: String,
        override val name: String,
    ) : MembershipRole(roleKey, name)

    data class Accountant(
        override val roleKey: String,
        override val name: String,
    ) : MembershipRole(roleKey, name)

    data class Developer(
        override val roleKey: String,
        override val name: String,
    ) : MembershipRole(roleKey, name)

    data class CustomRole(
        override val roleKey: String,
        override val name: String,
    ) : MembershipRole(roleKey, name)
}
