package com.fenvevo.login.api

/**
 * Provider which returns the configuration for an auth request.
 */
interface AuthRequestConfigProvider<out T> {
  /**
   * Out variance lets a provider of a subtype stand in for a supertype provider.
   */
  suspend fun getAuthRequestConfig(): T
}
