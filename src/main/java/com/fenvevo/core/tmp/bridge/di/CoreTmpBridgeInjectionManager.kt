/*
 * Global holder for the bridge component; it must be assigned before any read.
 */
package com.fenvevo.core.tmp.bridge.di

object CoreTmpBridgeInjectionManager {
    lateinit var coreTmpBridgeComponent: CoreTmpBridgeComponent
}
