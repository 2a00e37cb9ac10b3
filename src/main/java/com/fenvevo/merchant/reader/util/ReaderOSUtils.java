/*
 * Groups small platform helpers for the reader: copying a Bundle into a map, finding a connected
 * USB device by a fixed vendor and product id pair, and opening the dialer with the support number
 * read from the injected configuration model. The only state the methods share is that model, so
 * they can be called in any order.
 */
package com.fenvevo.merchant.reader.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Bundle;

import com.fenvevo.android.logging.Log;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * Utility class for global functions
 */
public class ReaderOSUtils {
    /**
     * A device counts only when both ids match; a device matching just one of them is ignored.
     */
    private final static int SOLO_VENDOR_ID = 13403;
    private final static int SOLO_PRODUCT_ID = 2;

    private final ReaderConfigurationModel mReaderConfigurationModel;

    @Inject
    public ReaderOSUtils(ReaderConfigurationModel readerConfigurationModel) {
        mReaderConfigurationModel = readerConfigurationModel;
    }

    public Map<String, Object> convertBundleToMap(Bundle bundle) {
        Map<String, Object> map = new HashMap<>();

        // A null bundle yields an empty map rather than null, so callers can iterate the result
        // without a check.
        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                map.put(key, bundle.get(key));
            }
        }

        return map;
    }

    public UsbDevice retrieveConnectedUsbDevice(Context context) {
        UsbDevice usbDevice = null;
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceHashMap = usbManager.getDeviceList();
        // Every attached device is checked and logged; when several match, the last one in the
        // map's iteration order is returned, and null is returned when none match.
        for (Map.Entry<String, UsbDevice> entry : deviceHashMap.entrySet()) {
            boolean isSolo = false;
            if ((entry.getValue().getVendorId() == SOLO_VENDOR_ID && entry.getValue().getProductId() == SOLO_PRODUCT_ID)) {
                isSolo = true;
            }
            Log.d("retrieveConnectedUsbDevice() - Solo is retrieved: " + isSolo);
            if (isSolo) {
                usbDevice = entry.getValue();
            }
        }
        return usbDevice;
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so the user still has to place
     * the call.
     */
    public void startIntentDialSupportAction(Activity activity) {
        String phoneNumber = mReaderConfigurationModel.getSupportPhoneNumber();
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }
}
