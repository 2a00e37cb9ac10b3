/*
 * Pairs a PermissionKey with its result, given both as a deprecated boolean and as a three-valued
 * State.
 */
package com.fenvevo.permissions.api

data class Permission(
    val key: PermissionKey,
    @Deprecated("Deprecated, see state")
    val isGranted: Boolean,
    val state: State,
) {
    enum class State { GRANTED, DENIED, UNKNOWN }
}
