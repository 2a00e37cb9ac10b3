/* Stand-in for the Epson ePOS2 SDK (served by no registry), written from its callers in this tree.
 * A printer's status; the stand-in printer is online, closed, with paper and no error while connected. */
package com.epson.epos2.printer;

public class PrinterStatusInfo {
	private final int connection;

	PrinterStatusInfo(boolean connected) {
		connection = connected ? Printer.TRUE : Printer.FALSE;
	}

	public int getConnection() { return connection; }
	public int getOnline() { return connection; }
	public int getCoverOpen() { return Printer.FALSE; }
	public int getPaper() { return Printer.PAPER_OK; }
	public int getPaperFeed() { return Printer.FALSE; }
	public int getPanelSwitch() { return Printer.FALSE; }
	public int getWaitOnline() { return Printer.FALSE; }
	public int getDrawer() { return Printer.FALSE; }
	public int getErrorStatus() { return Printer.NO_ERR; }
	public int getAutoRecoverError() { return Printer.NO_ERR; }
	public int getBuzzer() { return Printer.FALSE; }
	public int getAdapter() { return Printer.TRUE; }
	public int getBatteryLevel() { return Printer.PARAM_UNKNOWN; }
}
