/*
 * Takes a snapshot of the active network from ConnectivityManager: connected, validated, metered
 * and not roaming. Missing network info makes the connected and not-roaming values false.
 */
package trackers

import state.NetworkState

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import androidx.work.Logger

private val TAG = Logger.tagWithPrefix("NetworkStateTracker")

@Suppress("DEPRECATION")
fun getActiveNetworkState(connectivityManager: ConnectivityManager): NetworkState {
    val networkInfo = connectivityManager.activeNetworkInfo
    // A null activeNetworkInfo counts as not connected.
    val isActive = networkInfo?.isConnected ?: false

    val isValidated =
        try {
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false
        } catch (e: SecurityException) {
            Logger.get().error(TAG, "Unable to validate active network", e)
            false
        }

    return NetworkState(
        isActive,
        isValidated,
        connectivityManager.isActiveNetworkMetered,
        networkInfo != null && !networkInfo.isRoaming,
    )
}
