/*
 * Follows the default network for a ConstraintController of NetworkState values. A callback is
 * registered when tracking starts and unregistered when it stops. The current value is read on
 * demand through getActiveNetworkState. Failures to register or unregister are caught, so tracking
 * calls never throw these exceptions.
 */
package trackers

import androidx.work.Logger

import callbacks.TrackerNetworkCallback
import executors.TaskExecutor
import state.NetworkState

import android.content.Context
import android.net.ConnectivityManager

class NetworkStateTracker(context: Context, taskExecutor: TaskExecutor) :
    ConstraintController<NetworkState>(context, taskExecutor) {

    val connectivityManager: ConnectivityManager =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val networkCallback = TrackerNetworkCallback(this, 1)

    override fun readSystemState(): NetworkState = getActiveNetworkState(connectivityManager)

    override fun startTracking() {
        try {
            Logger.get()
            // Registering the same callback twice throws IllegalArgumentException, and missing
            // permission throws SecurityException. Both are caught below.
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } catch (e: IllegalArgumentException) {
            Logger.get()
        } catch (e: SecurityException) {
            Logger.get()
        }
    }

    override fun stopTracking() {
        try {
            Logger.get()
            // Unregistering a callback that is not registered throws IllegalArgumentException,
            // which is absorbed here.
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (e: IllegalArgumentException) {
            Logger.get()
        } catch (e: SecurityException) {
            Logger.get()
        }
    }
}
