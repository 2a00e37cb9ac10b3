/* Stand-in for the Epson ePOS2 SDK (served by no registry), written from its callers in this tree.
 * Told when an LFC printer has printed. */
package com.epson.epos2.printer;

public interface LFCPrintCompleteListener {
	void onPrintComplete(LFCPrinter printer, int code);
}
