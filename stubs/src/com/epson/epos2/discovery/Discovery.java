/* Stand-in for the Epson ePOS2 SDK (served by no registry), written from its callers in this tree.
 * Finds printers through Android itself: over Bluetooth LE the paired devices the Bluetooth adapter
 * knows (target "BT:<address>"), over USB the attached devices of Epson's vendor id (target
 * "USB:<device name>"). Each is reported to the listener during start; stop ends the search. */
package com.epson.epos2.discovery;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.epson.epos2.Epos2Exception;

public class Discovery {
	public static final int PORTTYPE_ALL = 0;
	public static final int PORTTYPE_BLUETOOTH_LE = 1;
	public static final int PORTTYPE_USB = 2;
	private static final int EPSON_VENDOR_ID = 0x04B8;
	private static boolean running;

	/** ERR_PROCESSING (6) while a search runs. */
	public static synchronized void start(Context context, FilterOption filter, DiscoveryListener listener)
			throws Epos2Exception {
		if (running) throw new Epos2Exception(6);
		running = true;
		int port = filter.getPortType();
		if (port == PORTTYPE_ALL || port == PORTTYPE_BLUETOOTH_LE) {
			BluetoothManager bluetooth = context.getSystemService(BluetoothManager.class);
			BluetoothAdapter adapter = bluetooth == null ? null : bluetooth.getAdapter();
			if (adapter != null) {
				for (BluetoothDevice device : adapter.getBondedDevices()) {
					listener.onDiscovery(new DeviceInfo("BT:" + device.getAddress(), device.getName()));
				}
			}
		}
		if (port == PORTTYPE_ALL || port == PORTTYPE_USB) {
			UsbManager usb = context.getSystemService(UsbManager.class);
			if (usb != null) {
				for (UsbDevice device : usb.getDeviceList().values()) {
					if (device.getVendorId() == EPSON_VENDOR_ID) {
						listener.onDiscovery(new DeviceInfo("USB:" + device.getDeviceName(), device.getProductName()));
					}
				}
			}
		}
	}

	public static synchronized void stop() throws Epos2Exception {
		running = false;
	}
}
