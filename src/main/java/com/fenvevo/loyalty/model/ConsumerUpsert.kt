/*
 * Upsert payload that ties a ucdId and a ConsumerState to a nullable accountId.
 */
package com.fenvevo.loyalty.model

data class ConsumerUpsert(
    val ucdId: String,
    val accountId: String?,
    val state: ConsumerState
)
