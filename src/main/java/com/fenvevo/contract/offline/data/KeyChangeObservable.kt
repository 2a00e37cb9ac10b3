/*
 * Registers and unregisters no-argument callbacks that are tied to a named key.
 */
package com.fenvevo.contract.offline.data

interface KeyChangeObservable {
    fun registerOnKeyChanged(key: String, listener: () -> Unit)
    fun unregisterOnKeyChanged(key: String, listener: () -> Unit)
}
