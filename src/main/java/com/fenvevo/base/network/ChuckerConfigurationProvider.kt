/*
 * Supplies an optional interceptor. A null result means the client is built without one.
 */
package com.fenvevo.base.network

import okhttp3.Interceptor

interface ChuckerConfigurationProvider {
    fun getChuckerInterceptor(): Interceptor?
}
