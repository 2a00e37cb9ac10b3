/*
 * One-off events of the success screen. The only one is a Bluetooth permission request.
 */
package com.fenvevo.txresult.success.model

sealed interface TransactionSuccessUiEvent {
    data object RequestBluetoothPermissionEvent : TransactionSuccessUiEvent
}
