/* Stand-in for the Epson ePOS2 SDK (served by no registry), written from its callers in this tree.
 * The fiscal TSE of a printer as a device: it connects to targets that name its element
 * ("...[local_TSE]"), keeps each JSON request it is sent in GermanyFiscalElement.operated (readable there),
 * and answers each, from another thread as the SDK's callbacks come, with
 * {"result":"EXECUTION_OK","function":<the request's function>,"output":{}}. */
package com.epson.epos2.germanyfiscalelement;

import android.content.Context;

import com.epson.epos2.ConnectionListener;
import com.epson.epos2.Epos2Exception;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GermanyFiscalElement {
	/** Every request operate was given, in order. */
	public static final List<String> operated = new CopyOnWriteArrayList<>();

	private volatile String target;
	private volatile ReceiveListener receiveListener;
	private volatile ConnectionListener connectionListener;

	public GermanyFiscalElement(Context context) throws Epos2Exception {}

	/** ERR_PARAM (1) without a target, ERR_ILLEGAL (5) when connected, ERR_NOT_FOUND (7) for another element. */
	public void connect(String target, int timeout) throws Epos2Exception {
		if (target == null) throw new Epos2Exception(1);
		if (this.target != null) throw new Epos2Exception(5);
		if (!target.endsWith("[local_TSE]")) throw new Epos2Exception(7);
		this.target = target;
	}

	public void disconnect() throws Epos2Exception {
		target = null;
	}

	public GermanyFiscalElementStatusInfo getStatus() {
		return new GermanyFiscalElementStatusInfo(target != null ? 1 : 0);
	}

	public void setBufferingEnabled(int enabled) throws Epos2Exception {}

	/** ERR_DISCONNECT (10) while not connected, ERR_PARAM (1) for a request that is no JSON object. */
	public void operate(String jsonString, int timeout) throws Epos2Exception {
		if (target == null) throw new Epos2Exception(10);
		String answer;
		try {
			String function = new JSONObject(jsonString).optString("function");
			answer = new JSONObject().put("result", "EXECUTION_OK").put("function", function)
					.put("output", new JSONObject()).toString();
		} catch (JSONException e) {
			throw new Epos2Exception(1);
		}
		operated.add(jsonString);
		ReceiveListener listener = receiveListener;
		if (listener != null) {
			new Thread(() -> listener.onGfeReceive(this, 0, answer)).start();
		}
	}

	public void setReceiveEventListener(ReceiveListener listener) {
		receiveListener = listener;
	}

	public void setConnectionEventListener(ConnectionListener listener) {
		connectionListener = listener;
	}
}
