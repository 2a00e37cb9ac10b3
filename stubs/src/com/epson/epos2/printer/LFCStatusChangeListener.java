/* Stand-in for the Epson ePOS2 SDK (served by no registry), written from its callers in this tree.
 * Told when an LFC printer's status changed. */
package com.epson.epos2.printer;

public interface LFCStatusChangeListener {
	void onLFCStatusChange(LFCPrinter printer, int status);
}
