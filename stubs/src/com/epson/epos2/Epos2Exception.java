/* Stand-in for the Epson ePOS2 SDK (served by no registry), written from its callers in this tree.
 * An SDK call's failure, carrying the SDK's error status. */
package com.epson.epos2;

public class Epos2Exception extends Exception {
	private final int errorStatus;

	public Epos2Exception(int errorStatus) {
		super("Epos2Exception errorStatus=" + errorStatus);
		this.errorStatus = errorStatus;
	}

	public int getErrorStatus() {
		return errorStatus;
	}
}
