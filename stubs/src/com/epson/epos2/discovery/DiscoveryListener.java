/* Stand-in for the Epson ePOS2 SDK (served by no registry), written from its callers in this tree.
 * Told of each device Discovery finds. */
package com.epson.epos2.discovery;

public interface DiscoveryListener {
	void onDiscovery(DeviceInfo deviceInfo);
}
