/* Stand-in for the Epson ePOS2 SDK (served by no registry), written from its callers in this tree.
 * Called by reflection before a printer handle is made; the stand-in has no native environment to set up. */
package com.epson.epos2;

import android.content.Context;

final class NativeInitializer {
	private NativeInitializer() {}

	static void initializeNativeEnv(Context context) {
	}
}
