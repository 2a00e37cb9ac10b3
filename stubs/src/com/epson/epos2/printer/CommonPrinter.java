/* Stand-in for the Epson ePOS2 SDK (served by no registry), written from its callers in this tree.
 * What the printer classes share: the handle, the call log, and the operations LFCPrinter overrides
 * (here as a printer that is always ready: nothing to recover, reset or wait for). */
package com.epson.epos2.printer;

import android.content.Context;
import android.util.Log;

import com.epson.epos2.Epos2Exception;

import java.util.Arrays;

public abstract class CommonPrinter {
	private static final String TAG = "Epos2";

	protected Context mContext;
	protected long mPrinterHandle;
	protected int mInterval = 3000;

	protected CommonPrinter() {}

	protected void initializeOuputLogFunctions(Context context) {}

	protected void outputLogCallFunction(String name, Object... args) {
		Log.d(TAG, name + Arrays.toString(args));
	}

	protected void outputLogReturnFunction(String name, int result, Object... args) {
		Log.d(TAG, name + " -> " + result + Arrays.toString(args));
	}

	protected void outputLogEvent(String name, Object... args) {
		Log.d(TAG, "event " + name + Arrays.toString(args));
	}

	protected void outputException(String name, Exception e) {
		Log.d(TAG, name + " threw " + e);
	}

	/** ERR_ILLEGAL (5) while there is no handle. */
	protected void checkHandle() throws Epos2Exception {
		if (mPrinterHandle == 0) throw new Epos2Exception(5);
	}

	protected int nativeEpos2SetInterval(long handle, long interval) {
		return 0;
	}

	public void beginTransaction() throws Epos2Exception {}

	public void endTransaction() throws Epos2Exception {}

	public void forceRecover(int timeout) throws Epos2Exception {}

	public void forceReset(int timeout) throws Epos2Exception {}

	public void setInterval(int interval) throws Epos2Exception {
		mInterval = interval;
	}

	public int getInterval() {
		return mInterval;
	}

	public void forcePulse(int pin, int onTime, int offTime) throws Epos2Exception {}
}
