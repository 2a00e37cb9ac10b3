/* Stand-in for the Epson ePOS2 SDK (served by no registry), written from its callers in this tree.
 * Told when a printer has processed the data sent by Printer.sendData. */
package com.epson.epos2.printer;

public interface ReceiveListener {
	void onPtrReceive(Printer printer, int code, PrinterStatusInfo status, String printJobId);
}
