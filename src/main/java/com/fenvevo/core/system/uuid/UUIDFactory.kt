/*
 * Puts random UUID creation behind an interface, so another implementation can return chosen
 * UUIDs.
 */
package com.fenvevo.core.system.uuid

import java.util.UUID

interface UUIDFactory {
    fun randomUUID(): UUID
}
