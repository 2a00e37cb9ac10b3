/*
 * Lets client factories add HTTP logging through an injectable interface. The implementation hands
 * the builder to LoggingInterceptor's static addToBuilder.
 */
package com.fenvevo.base.network

import javax.inject.Inject
import okhttp3.OkHttpClient

/**
 * Adds HTTP logging to a client being built.
 */
interface LoggingInterceptorContract {
    /**
     * Mutates the given builder in place and returns nothing.
     */
    fun addToBuilder(clientBuilder: OkHttpClient.Builder)
}

class LoggingInterceptorContractImpl @Inject constructor() : LoggingInterceptorContract {
    override fun addToBuilder(clientBuilder: OkHttpClient.Builder) {
        LoggingInterceptor.addToBuilder(clientBuilder)
    }
}
