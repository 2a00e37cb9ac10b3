/* Stand-in for the Epson ePOS2 SDK (served by no registry), written from its callers in this tree.
 * Keeps the app's files folder as the SDK's storage path. */
package com.epson.epos2.storage;

import android.content.Context;

public final class ConnectionInfo {
	private static volatile String storagePath = "";

	private ConnectionInfo() {}

	public static void setStoragePath(Context context) {
		storagePath = context.getFilesDir().getPath();
	}
}
