/* Stand-in for the Epson ePOS2 SDK (served by no registry), written from its callers in this tree.
 * Told of the TSE's answer to GermanyFiscalElement.operate (code 0 on success, data the answer's JSON). */
package com.epson.epos2.germanyfiscalelement;

public interface ReceiveListener {
	void onGfeReceive(GermanyFiscalElement element, int code, String data);
}
