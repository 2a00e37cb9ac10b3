/* Stand-in for the Epson ePOS2 SDK (served by no registry), written from its callers in this tree.
 * Connection events of a device (the callers read 1 as reconnected, 2 as disconnected). */
package com.epson.epos2;

public interface ConnectionListener {
	void onConnection(Object deviceObj, int eventType);
}
