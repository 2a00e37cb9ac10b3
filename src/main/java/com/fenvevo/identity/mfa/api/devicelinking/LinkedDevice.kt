package com.fenvevo.identity.mfa.api.devicelinking

import java.time.ZonedDateTime

/**
 * Represents device details and linking state
 * @field methodId - method identifier
 * @field name - name of the device
 * @field isCurrentDevice - true if this is the current device
 * @field keyId - key identifier associated with a device
 * @field dateLinked - date time when device got linked.
 */
data class LinkedDevice(
    val methodId: String,
    val name: String,
    val isCurrentDevice: Boolean,
    val keyId: String,
    val dateLinked: ZonedDateTime?,
)
