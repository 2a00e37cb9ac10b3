package com.fenvevo.merchant.reader.helpers;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.fenvevo.reader.core.model.ConnectionMode;
import com.fenvevo.reader.core.pinplus.transport.UsbCableTransport;

import javax.inject.Inject;

/** Tells whether a Solo reader is on the USB cable, and so which connection mode to use. */
public class SoloUsbIdentifier {
    private final UsbManager mUsbManager;

    @Inject
    public SoloUsbIdentifier(Context context) {
        mUsbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    public boolean isAnyUsbDeviceConnected() {
        return !mUsbManager.getDeviceList().isEmpty();
    }

    public boolean isSoloVendorAndProductId(UsbDevice usbDevice) {
        return UsbCableTransport.isSolo(usbDevice);
    }

    /** A Solo is on the cable. */
    public boolean isEligibleToConnect() {
        for (UsbDevice device : mUsbManager.getDeviceList().values()) {
            if (isSoloVendorAndProductId(device)) return true;
        }
        return false;
    }

    /** CABLE while a Solo is on the cable, else BLUETOOTH_SMART. */
    public ConnectionMode getConnectionMode() {
        return isEligibleToConnect() ? ConnectionMode.CABLE : ConnectionMode.BLUETOOTH_SMART;
    }
}
