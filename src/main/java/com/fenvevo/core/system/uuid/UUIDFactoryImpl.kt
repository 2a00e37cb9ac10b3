/*
 * Injectable UUIDFactory that returns a new random UUID.randomUUID() on every call.
 */
package com.fenvevo.core.system.uuid

import java.util.UUID
import javax.inject.Inject

class UUIDFactoryImpl @Inject constructor() : UUIDFactory {
    override fun randomUUID(): UUID = UUID.randomUUID()
}
