/*
 * Drives a printer model through a native handle. The constructor sets up logging, reflectively
 * runs the native environment initializer, stores the context and creates the handle. connect,
 * disconnect, sendLFCData and getStatus pass that handle to native calls and turn nonzero results
 * into Epos2Exception after logging them. Three private event methods forward events to the
 * listener fields, which the setters fill only while a handle exists. finalize drops the listeners
 * and queues the handle with HandleCleaner. Transaction, recovery, reset, interval and pulse
 * operations are refused with status 15.
 */
package com.epson.epos2.printer;

import android.content.Context;
import android.graphics.Bitmap;

import com.epson.epos2.Epos2Exception;
import com.epson.epos2.HandleCleaner;
import com.epson.epos2.storage.ConnectionInfo;

import java.lang.reflect.Method;

public class LFCPrinter extends CommonPrinter {
	/**
	 * A constant representing model
	 */
	public static final int TM_L90LFC = 26;
	
	/**
	 * A constant representing model
	 */
	public static final int TM_L100 = 28;
	
	/**
	 * A constant indicating battery level(0)
	 */
	public static final int BATTERY_LEVEL_0 = 0;
	
	/**
	 * A constant indicating battery level(1)
	 */
	public static final int BATTERY_LEVEL_1 = 1;
	
	/**
	 * A constant indicating battery level(2)
	 */
	public static final int BATTERY_LEVEL_2 = 2;
	
	/**
	 * A constant indicating battery level(3)
	 */
	public static final int BATTERY_LEVEL_3 = 3;
	
	/**
	 * A constant indicating battery level(4)
	 */
	public static final int BATTERY_LEVEL_4 = 4;
	
	/**
	 * A constant indicating battery level(5)
	 */
	public static final int BATTERY_LEVEL_5 = 5;
	
	/**
	 * A constant indicating battery level(6)
	 */
	public static final int BATTERY_LEVEL_6 = 6;
	
	/**
	 * A constant indicating event of battery stetting(Enough)
	 */
	public static final int EVENT_BATTERY_ENOUGH = 10;
	
	/**
	 * A constant indicating event of battery stetting(Shortage)
	 */
	public static final int EVENT_BATTERY_EMPTY = 11;
	
	/**
	 * A constant indicating event of removal waiting setting(Paper)
	 */
	public static final int EVENT_REMOVAL_WAIT_PAPER = 16;

	/**
	 * A constant indicating event of removal waiting setting(None)
	 */
	public static final int EVENT_REMOVAL_WAIT_NONE = 17;
	
	/**
	 * Only reachable through this() in the public constructor, which does the real setup.
	 */
	private LFCPrinter() {
		super();
	}
	public LFCPrinter(int device, int language, Context context) throws Epos2Exception {
		this();

		// Logging must be set up before the outputLogCallFunction call below records the
		// constructor call.
		initializeOuputLogFunctions(context);

		ConnectionInfo.setStoragePath(context);
		outputLogCallFunction("LFCPrinter", device, language, context);

		// Any failure here, such as a missing class or method, is logged and printed but does not
		// stop construction; the handle is still created below.
		try {
			Class<?> c = Class.forName("com.epson.epos2.NativeInitializer");
			
			Method m  = c.getDeclaredMethod("initializeNativeEnv", new Class[] {Context.class});
			
			// Call a static method "initializeNativeEnv"
			m.setAccessible(true);
			// initializeNativeEnv is static, so the receiver argument c has no effect on the call.
			m.invoke(c, new Object[]{context});
		} catch (Exception e) {
			outputException("LFCPrinter", e);
			e.printStackTrace();
		}

		// Kept because connect passes this context to the native connect call.
		mContext = context;
		// If handle creation fails this throws, so the constructor fails and no object is
		// returned.
		initializeLFCPrinterInstance(device, language);

		outputLogReturnFunction("LFCPrinter", 0, device, language, context);
	}	
	
	/**
	 * @~English
	 * @brief LFC Printer Initialize
	 * @param[in] device Printer Model I.D
	 * @param[in] language process language
	 */
	private void initializeLFCPrinterInstance(int device, int language) throws Epos2Exception {
		// One-element array used as an out-parameter: the native call writes the new handle into
		// slot 0.
		long[] handlePointer = new long[1];
		int errorStatus;
		
		errorStatus = nativeEpos2CreateHandle(device, language, handlePointer);
		// Only status 0 counts as success; any other value is thrown with that status, leaving
		// mPrinterHandle unchanged.
		if (errorStatus == 0) {
			mPrinterHandle = handlePointer[0];
			
			handlePointer[0] = 0;
		} else {
			throw new Epos2Exception(errorStatus);
		}
	}
	
	public native int nativeEpos2CreateHandle(int device, int language, long[] handle);	
	public native int nativeEpos2DestroyHandle(long handle);	
	public native int nativeEpos2Connect(long handle, String target, long timeout, Object context);	
	public native int nativeEpos2Disconnect(long handle);	
	
	public native int nativeEpos2SendLFCData(long handle, long printData, long removalWait);
	public native LFCPrinterStatusInfo nativeEpos2GetStatus(long handle);
	
	public native String nativeEpos2GetLocation(long handle);
	public native String nativeEpos2GetAdmin(long handle);
	
	/**
	 * status must not be null, because every getter on it runs before any check; the event is
	 * logged only when a listener is registered.
	 */
	private void onSendComplete(int printData, int code, LFCPrinterStatusInfo status) {
		int connection = status.getConnection();
		int online = status.getOnline();
		int coverOpen = status.getCoverOpen();
		int paper = status.getPaper();
		int paperFeed = status.getPaperFeed();
		int panelSwitch = status.getPanelSwitch();
		int waitOnline = status.getWaitOnline();
		int drawer = status.getDrawer();
		int errorStatus = status.getErrorStatus();
		int autoRecoverError = status.getAutoRecoverError();
		int buzzer = status.getBuzzer();
		int adapter = status.getAdapter();
		int batteryLevel = status.getBatteryLevel();
		int removalWaiting = status.getRemovalWaiting();

		outputLogCallFunction("onSendComplete", printData, code, status, this);

		if (mSendCompleteListener != null) {
			mSendCompleteListener.onSendComplete(this, printData, code, status);

			outputLogEvent("onSendComplete", "code->", code, "connection->", connection,
					"online->", online, "coverOpen->", coverOpen, "paper->", paper,
					"paperFeed->", paperFeed, "panelSwitch->", panelSwitch, "waitOnline->", waitOnline,
					"drawer->", drawer, "errorStatus->", errorStatus, "autoRecoverError->", autoRecoverError,
					"buzzer->", buzzer, "adapter->", adapter, "batteryLevel->", batteryLevel, "removalWaiting->", removalWaiting);
		}

		outputLogReturnFunction("onSendComplete", 0, printData, code, status, this);
	}
	
	private void onPrintComplete(int code) {
		outputLogCallFunction("onPrintComplete", code, this);

		if (mPrintCompleteListener != null) {
			mPrintCompleteListener.onPrintComplete(this, code);

			outputLogEvent("onPrintComplete", code);
		}

		outputLogReturnFunction("onPrintComplete", 0, code, this);
	}

	private void onLFCStatusChange(int status) {
		outputLogCallFunction("onLFCStatusChange", status, this);

		if (mStatusChangeListener != null) {
			mStatusChangeListener.onLFCStatusChange(this, status);

			outputLogEvent("onLFCStatusChange", "eventType->", status);
		}

		outputLogReturnFunction("onLFCStatusChange", 0, status, this);
	}

	/**
	 * A null target is rejected with status 1 before the handle is checked or any native call is
	 * made.
	 */
	public void connect(String target, int timeout) throws Epos2Exception {
		int errorStatus;

		outputLogCallFunction("connect", target, timeout);

		if (target == null) {
			Epos2Exception e;

			e = new Epos2Exception(1);

			outputException("connect", e);

			outputLogReturnFunction("connect", e.getErrorStatus(), target, timeout);

			throw e;
		}
		
		try {
			// checkHandle, the native connect and the interval call can each throw; the catch
			// below logs the status and rethrows it unchanged.
			checkHandle();
			errorStatus = nativeEpos2Connect(mPrinterHandle, target, timeout, mContext);
			if (errorStatus != 0) {
				throw new Epos2Exception(errorStatus);
			}
			// Runs only after a successful connect, so the inherited interval reaches the native
			// layer on every new connection.
			nativeEpos2SetInterval(mPrinterHandle, mInterval);
		} catch (Epos2Exception e) {
			outputException("connect", e);

			outputLogReturnFunction("connect", e.getErrorStatus(), target, timeout);

			throw e;
		}

		outputLogReturnFunction("connect", 0, target, timeout);
	}
	
	/**
	 * Same pattern as connect: check the handle, call native, and turn a nonzero status into a
	 * logged, rethrown exception.
	 */
	public void disconnect() throws Epos2Exception {
		int errorStatus;

		outputLogCallFunction("disconnect");
		
		try {
			checkHandle();
			errorStatus = nativeEpos2Disconnect(mPrinterHandle);
			if (errorStatus != 0) {
				throw new Epos2Exception(errorStatus);
			}
		} catch (Epos2Exception e) {
			outputException("disconnect", e);

			outputLogReturnFunction("disconnect", e.getErrorStatus());

			throw e;
		}

		outputLogReturnFunction("disconnect", 0);
	}
	
	/**
	 * Unlike the other native-backed methods, this one skips checkHandle and never throws; callers
	 * must handle a null return.
	 */
	public LFCPrinterStatusInfo getStatus() {
		LFCPrinterStatusInfo status;

		outputLogCallFunction("getStatus");
		
		status = nativeEpos2GetStatus(mPrinterHandle);
		if (status != null) {
			outputLogReturnFunction("getStatus", 0,
									"connection->" + status.getConnection(),
									"online->" + status.getOnline(),
									"coverOpen->" + status.getCoverOpen(),
									"paper->" + status.getPaper(),
									"paperFeed->" + status.getPaperFeed(),
									"panelSwitch->" + status.getPanelSwitch(),
									"waitOnline->" + status.getWaitOnline(),
									"drawer->" + status.getDrawer(),
									"errorStatus->" + status.getErrorStatus(),
									"autoRecoverError->" + status.getAutoRecoverError(),
									"buzzer->" + status.getBuzzer(),
									"adapter->" + status.getAdapter(),
									"batteryLevel->" + status.getBatteryLevel(),
									"removalWaiting->" + status.getRemovalWaiting());
		} else {
			// A null status is logged with status 257, and null is returned to the caller.
			outputLogReturnFunction("getStatus", 257);
		}

		return status;
	}
	
	/**
	 * printData and button become the native printData and removalWait arguments, widened from int
	 * to long.
	 */
	public void sendLFCData(int printData, int button) throws Epos2Exception {
		int errorStatus;

		outputLogCallFunction("sendLFCData", printData, button);

		try {
			checkHandle();
			errorStatus = nativeEpos2SendLFCData(mPrinterHandle, printData, button);
			if (errorStatus != 0) {
				throw new Epos2Exception(errorStatus);
			}
		} catch (Epos2Exception e) {
			outputException("sendLFCData", e);

			outputLogReturnFunction("sendLFCData", e.getErrorStatus(), printData, button);

			throw e;
		}
	}
	
	/**
	 * Calls made while the handle is 0 are ignored silently, and passing null clears the listener,
	 * so onSendComplete then forwards nothing.
	 */
	public void setSendCompleteEventListener(LFCSendCompleteListener listener) {
		outputLogCallFunction("setSendCompleteEventListener", listener);

		if (mPrinterHandle == 0) {
			return;
		}
		
		if (listener != null) {
			mSendCompleteListener = listener;
		} else {
			mSendCompleteListener = null;
		}
	}
	
	/**
	 * Same rule as the send-complete setter: ignored while the handle is 0, and null clears the
	 * listener.
	 */
	public void setPrintCompleteEventListener(LFCPrintCompleteListener listener) {
		outputLogCallFunction("setPrintCompleteEventListener", listener);

		if (mPrinterHandle == 0) {
			return;
		}
		
		if (listener != null) {
			mPrintCompleteListener = listener;
		} else {
			mPrintCompleteListener = null;
		}
	}	
	
	/**
	 * Same rule: ignored while the handle is 0, and null stops onLFCStatusChange from forwarding.
	 */
	public void setStatusChangeEventListener(LFCStatusChangeListener listener) {
		outputLogCallFunction("setStatusChangeEventListener", listener);

		if (mPrinterHandle == 0) {
			return;
		}
		
		if (listener != null) {
			mStatusChangeListener = listener;
		} else {
			mStatusChangeListener = null;
		}
	}
	
	/**
	 * Listeners are cleared first so no event is forwarded during teardown; the handle is handed
	 * to HandleCleaner rather than destroyed here.
	 */
	@Override
	public void finalize() throws Throwable {
		outputLogCallFunction("finalize");

		mStatusChangeListener = null;
		mSendCompleteListener = null;
		mPrintCompleteListener = null;
		
		try {
			if (mPrinterHandle != 0) {
				HandleCleaner.getInstance().enqueueLFCPrinter(mPrinterHandle);
			}
		} finally {
			// In a finally block, so the superclass finalizer runs even if enqueueing throws; in
			// that case the return log below is skipped.
			super.finalize();
		}

		outputLogReturnFunction("finalize", 0);
	}

	public void registerLogo(int flashIndex, int secondIndex, Bitmap logoData, int logoByteLength,
			final int logoByteHeight, final int logoFlag, final int logoByteCompression,
			final int threshold, final int reserved1, final int reserved2, double version)
	{
	}

	public void unregisterLogo(int flashIndex, int secondIndex){
	}
	
	public void unregisterAllLogo(){
	}
	
	public LogoKeyCode[] getLogoList(){
		return null;
	}
	
	public String getLocation(){
		return "";
	}
	
	public String getAdmin(){
		return "";
	}

	/**
	 * Each of these overridden operations always throws status 15 on this class, without touching
	 * the handle.
	 */
	@Override
	public void beginTransaction() throws Epos2Exception
	{
		throw new Epos2Exception(15);
	}
	
	@Override
	public void endTransaction() throws Epos2Exception
	{
		throw new Epos2Exception(15);
	}
	
	@Override
	public void forceRecover(int timeout) throws Epos2Exception
	{
		throw new Epos2Exception(15);
	}
	
	@Override
	public void forceReset(int timeout) throws Epos2Exception
	{
		throw new Epos2Exception(15);
	}
	
	@Override
	public void setInterval(int interval) throws Epos2Exception
	{
		throw new Epos2Exception(15);
	}
	
	/**
	 * Returns the inherited mInterval, which setInterval here never changes; connect sends this
	 * same value to the native layer.
	 */
	@Override
	public int getInterval()
	{
		return mInterval;
	}

	@Override
	public void forcePulse(int pin, int onTime, int offTime) throws Epos2Exception
	{
		throw new Epos2Exception(15);
	}

	/**
	 * Null means the matching private event method logs the call but forwards nothing to
	 * application code.
	 */
	private LFCSendCompleteListener mSendCompleteListener;
	private LFCPrintCompleteListener mPrintCompleteListener;
	private LFCStatusChangeListener mStatusChangeListener;	
}
