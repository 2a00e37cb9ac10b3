package com.fenvevo.core.system.location

import com.google.android.gms.common.GoogleApiAvailability
import com.fenvevo.android.logging.Log

internal object LocationHelper {

    @JvmStatic
    fun hasGoogleLocationServicesAPI(): Boolean {
        // The GoogleApiAvailability call only probes whether the class can be loaded. Its result
        // is discarded, and a ClassNotFoundException or NoClassDefFoundError means false.
        return try {
            GoogleApiAvailability.getInstance()

            Log.d("google location API provided")
            true
        } catch (exception: ClassNotFoundException) {
            Log.d("google location is not available or disabled")
            false
        } catch (error: NoClassDefFoundError) {
            Log.d("google location is not available or disabled")
            false
        }
    }
}
