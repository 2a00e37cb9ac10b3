/* Stand-in for the Epson ePOS2 SDK (served by no registry), written from its callers in this tree.
 * Takes the native handles of finalized printers; the stand-in has no native side and only keeps them. */
package com.epson.epos2;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class HandleCleaner {
	private static final HandleCleaner INSTANCE = new HandleCleaner();
	private final ConcurrentLinkedQueue<Long> lfcPrinterHandles = new ConcurrentLinkedQueue<>();

	public static HandleCleaner getInstance() {
		return INSTANCE;
	}

	public void enqueueLFCPrinter(long handle) {
		lfcPrinterHandles.add(handle);
	}
}
