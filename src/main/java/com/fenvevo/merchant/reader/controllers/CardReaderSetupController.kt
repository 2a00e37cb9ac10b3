package com.fenvevo.merchant.reader.controllers

import com.fenvevo.eventbus.integration.EventBusWrapper
import com.fenvevo.merchant.reader.cardreader.events.CardReaderErrorEvent
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.reader.core.CardReaderManager
import com.fenvevo.reader.core.model.CardReaderError
import com.fenvevo.reader.core.model.ConnectionMode
import javax.inject.Inject

/**
 * The reader setup steps: the chosen connection, the USB discovery (answered by UsbConnectionEvent or
 * UsbConnectionFailedEvent) and the scan that connects the reader it finds (CardReaderReadyEvent or
 * CardReaderErrorEvent).
 */
class CardReaderSetupController @Inject constructor(
    private val readerPreferences: ReaderPreferencesManager,
    private val usbDiscoveryController: UsbDiscoveryController,
    private val cardReaderManager: CardReaderManager,
    private val eventBusWrapper: EventBusWrapper,
) {
    fun setConnectionMode(connectionMode: ConnectionMode) = readerPreferences.setConnectionType(connectionMode.name)

    fun forgetSelectedReaderType() = readerPreferences.forgetSavedReaderType()

    fun onUsbInterfaceSelected() = usbDiscoveryController.discover()

    /** Connects the first reader found; [keepScanning] leaves a Bluetooth scan running after it. */
    fun startDeviceScan(connectionMode: ConnectionMode, keepScanning: Boolean) {
        var found = false
        cardReaderManager.startScan(connectionMode) {
            if (!found) {
                found = true
                if (!keepScanning) cardReaderManager.stopScan()
                cardReaderManager.connect(it)
            }
        }
        // Readers on the cable are all found at once.
        if (connectionMode == ConnectionMode.CABLE && !found) {
            eventBusWrapper.postEvent(CardReaderErrorEvent(CardReaderError.NOT_CONNECTED))
        }
    }
}
