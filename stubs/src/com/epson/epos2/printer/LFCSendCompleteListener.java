/* Stand-in for the Epson ePOS2 SDK (served by no registry), written from its callers in this tree.
 * Told when an LFC printer has taken a job. */
package com.epson.epos2.printer;

public interface LFCSendCompleteListener {
	void onSendComplete(LFCPrinter printer, int printData, int code, LFCPrinterStatusInfo status);
}
