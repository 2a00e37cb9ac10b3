/*
 * Reports whether the device has internet connectivity, suspending for a while to wait for it if
 * needed. The invoke operator first checks a config flag, then the current active network. Only if
 * both checks fail does it register a ConnectivityManager callback inside a cancellable coroutine,
 * bounded by a ten-second timeout.
 */
package com.fenvevo.identity.login.network

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.fenvevo.core.system.config.ConfigProvider
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

@SuppressLint("MissingPermission")
internal class NetworkStatusAndApiUseCase @Inject constructor(
    private val context: Context,
    private val configProvider: ConfigProvider,
) {
    /**
     * The three outcomes of invoke. NetworkLost also covers a callback registration that threw,
     * and NetworkUnavailable comes only from the timeout.
     */
    sealed class NetworkStatusResult {
        data object NetworkAvailable : NetworkStatusResult()
        data object NetworkUnavailable : NetworkStatusResult()
        data object NetworkLost : NetworkStatusResult()
    }

    /**
     * The !! makes construction throw NullPointerException if the system service is unavailable.
     */
    private val connectivityManager =
        context.getSystemService(ConnectivityManager::class.java)!!

    companion object {
        private const val NETWORK_TIMEOUT_MS = 10_000L // 10 seconds
    }

    /**
     * Returns false when there is no active network or its capabilities are null, since null ==
     * true is false.
     */
    private fun isNetworkAvailable(): Boolean {
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        return networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    private suspend fun waitForNetwork(): NetworkStatusResult =
        suspendCancellableCoroutine { continuation ->
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()

            // Resumes the waiting coroutine once the network becomes available or is lost
            val networkCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    // Guards against resuming twice, which a CancellableContinuation rejects, for
                    // example after onLost already resumed it or the timeout cancelled it.
                    if (continuation.isActive) {
                        continuation.resume(NetworkStatusResult.NetworkAvailable)
                    }
                    try {
                        connectivityManager.unregisterNetworkCallback(this)
                    } catch (e: Exception) {
                        // Already unregistered
                    }
                }

                // Losing a network ends the wait with NetworkLost rather than waiting for another
                // network.
                override fun onLost(network: Network) {
                    if (continuation.isActive) {
                        continuation.resume(NetworkStatusResult.NetworkLost)
                    }
                }
            }

            try {
                connectivityManager.registerNetworkCallback(request, networkCallback)
            } catch (e: Exception) {
                // If registration throws, the wait ends at once with NetworkLost instead of
                // running until the timeout.
                if (continuation.isActive) {
                    continuation.resume(NetworkStatusResult.NetworkLost)
                }
            }

            // Clean up when coroutine is cancelled
            continuation.invokeOnCancellation {
                // Runs when withTimeoutOrNull cancels the wait, so the callback is unregistered on
                // timeout.
                try {
                    connectivityManager.unregisterNetworkCallback(networkCallback)
                } catch (e: Exception) {
                    // Already unregistered or never registered
                }
            }
        }

    suspend operator fun invoke(): NetworkStatusResult {
        // When the app flag is false, connectivity is not checked and the result is always
        // NetworkAvailable.
        if (!configProvider.isAdyenApp) {
            return NetworkStatusResult.NetworkAvailable
        }

        // First check if we're already connected
        if (isNetworkAvailable()) {
            return NetworkStatusResult.NetworkAvailable
        }

        // If not connected, wait for connection with timeout and cleanup
        return withTimeoutOrNull(NETWORK_TIMEOUT_MS) {
            // Example: if no network appears within 10,000 ms, the block is cancelled,
            // withTimeoutOrNull yields null, and the elvis turns that into NetworkUnavailable.
            waitForNetwork()
        } ?: NetworkStatusResult.NetworkUnavailable // Timeout reached
    }
}
