/*
 * Interface for recording named events with optional string parameters, logging exception
 * messages, and checking whether Otel should be initialized.
 */
package com.fenvevo.contract.contracts

interface ObservabilityContract {
    fun trackEvent(eventName: String, params: Map<String, String> = mapOf())
    fun shouldInitializeOtel(): Boolean
    fun logException(message: String)
}
