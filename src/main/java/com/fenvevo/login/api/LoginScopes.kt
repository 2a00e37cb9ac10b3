/*
 * Holds the scope string constants, and LOGIN_SCOPES lists all four of them in declaration order.
 */
package com.fenvevo.login.api

object LoginScopes {
  const val SCOPE_OPENID: String = "openid"
  const val SCOPE_OFFLINE: String = "offline"
  const val SCOPE_CLASSIC: String = "classic"
  const val SCOPE_PROFILE_WRITE: String = "profile:write"

  /**
   * This is a plain val, not a const, because a List cannot be a compile-time constant.
   */
  val LOGIN_SCOPES: List<String> = listOf(
    SCOPE_OPENID,
    SCOPE_OFFLINE,
    SCOPE_CLASSIC,
    SCOPE_PROFILE_WRITE,
  )
}
