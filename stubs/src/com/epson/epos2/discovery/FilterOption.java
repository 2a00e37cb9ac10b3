/* Stand-in for the Epson ePOS2 SDK (served by no registry), written from its callers in this tree.
 * Which ports Discovery searches (Discovery.PORTTYPE_*). */
package com.epson.epos2.discovery;

public class FilterOption {
	private int portType = Discovery.PORTTYPE_ALL;

	public int getPortType() { return portType; }
	public void setPortType(int portType) { this.portType = portType; }
}
