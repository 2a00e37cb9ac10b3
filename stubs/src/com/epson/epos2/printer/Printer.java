/* Stand-in for the Epson ePOS2 SDK (served by no registry), written from its callers in this tree.
 * A receipt printer as a device that takes every job: the commands added to its buffer go, on sendData,
 * into Printer.sent under the connected target (readable there), and the receive listener is told of
 * success from another thread, as the SDK's callbacks come. Its status is that of a ready printer. */
package com.epson.epos2.printer;

import android.content.Context;
import android.graphics.Bitmap;

import com.epson.epos2.ConnectionListener;
import com.epson.epos2.Epos2Exception;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Printer extends CommonPrinter {
	public static final int FALSE = 0;
	public static final int TRUE = 1;
	public static final int PARAM_DEFAULT = -2;
	public static final int PARAM_UNKNOWN = -3;
	public static final int NO_ERR = 0;
	public static final int PAPER_OK = 0;
	public static final int CODE_SUCCESS = 0;
	public static final int TM_M30 = 1;
	public static final int MODEL_ANK = 0;
	public static final int COLOR_1 = 1;
	public static final int MODE_MONO = 0;
	public static final int HALFTONE_DITHER = 0;
	public static final int COMPRESS_AUTO = 2;
	public static final int CUT_FEED = 1;

	/** One command as the printer got it: "text" (a String), "image" (a Bitmap) or "cut" (the cut type). */
	public static final class Command {
		public final String name;
		public final Object data;

		Command(String name, Object data) {
			this.name = name;
			this.data = data;
		}
	}

	/** What each target was sent, in order. */
	public static final Map<String, List<Command>> sent = new ConcurrentHashMap<>();

	private final List<Command> buffer = Collections.synchronizedList(new ArrayList<>());
	private volatile String target;
	private volatile ReceiveListener receiveListener;
	private volatile ConnectionListener connectionListener;

	public Printer(int series, int lang, Context context) throws Epos2Exception {
		mContext = context;
		mPrinterHandle = 1;
	}

	/** ERR_PARAM (1) without a target, ERR_ILLEGAL (5) when already connected. */
	public void connect(String target, int timeout) throws Epos2Exception {
		if (target == null || target.isEmpty()) throw new Epos2Exception(1);
		if (this.target != null) throw new Epos2Exception(5);
		this.target = target;
	}

	public void disconnect() throws Epos2Exception {
		if (target == null) throw new Epos2Exception(5);
		target = null;
	}

	public PrinterStatusInfo getStatus() {
		return new PrinterStatusInfo(target != null);
	}

	public void addText(String data) throws Epos2Exception {
		buffer.add(new Command("text", data));
	}

	public void addImage(Bitmap data, int x, int y, int width, int height, int color, int mode, int halftone,
			double brightness, int compress) throws Epos2Exception {
		buffer.add(new Command("image", data));
	}

	public void addCut(int type) throws Epos2Exception {
		buffer.add(new Command("cut", type));
	}

	public void clearCommandBuffer() {
		buffer.clear();
	}

	/** ERR_CONNECT (2) while not connected. */
	public void sendData(int timeout) throws Epos2Exception {
		String to = target;
		if (to == null) throw new Epos2Exception(2);
		List<Command> job;
		synchronized (buffer) {
			job = new ArrayList<>(buffer);
		}
		sent.computeIfAbsent(to, t -> Collections.synchronizedList(new ArrayList<>())).addAll(job);
		ReceiveListener listener = receiveListener;
		if (listener != null) {
			new Thread(() -> listener.onPtrReceive(this, CODE_SUCCESS, getStatus(), "")).start();
		}
	}

	public void setReceiveEventListener(ReceiveListener listener) {
		receiveListener = listener;
	}

	public void setConnectionEventListener(ConnectionListener listener) {
		connectionListener = listener;
	}
}
