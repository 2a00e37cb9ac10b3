/* Stand-in for the Epson ePOS2 SDK (served by no registry), written from its callers in this tree.
 * An LFC printer's status: a printer's, plus whether a label waits for removal. */
package com.epson.epos2.printer;

public class LFCPrinterStatusInfo extends PrinterStatusInfo {
	LFCPrinterStatusInfo(boolean connected) {
		super(connected);
	}

	public int getRemovalWaiting() { return Printer.FALSE; }
}
