/* Stand-in for the Epson ePOS2 SDK (served by no registry), written from its callers in this tree.
 * The fiscal element's status: connection 1 while connected, else 0. */
package com.epson.epos2.germanyfiscalelement;

public class GermanyFiscalElementStatusInfo {
	private final int connection;

	GermanyFiscalElementStatusInfo(int connection) {
		this.connection = connection;
	}

	public int getConnection() { return connection; }
}
