/* Stand-in for the Epson ePOS2 SDK (served by no registry), written from its callers in this tree.
 * A device found by Discovery: its target (what Printer.connect takes) and its name. */
package com.epson.epos2.discovery;

public class DeviceInfo {
	private final String target;
	private final String deviceName;

	DeviceInfo(String target, String deviceName) {
		this.target = target;
		this.deviceName = deviceName;
	}

	public String getTarget() { return target; }
	public String getDeviceName() { return deviceName; }
}
