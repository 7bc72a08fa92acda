/*
 * Base for trackers that keep the last observed value and notify listeners of changes. Subclasses
 * supply readSystemState, startTracking and stopTracking. All listener and state changes happen
 * under lock.
 */
package trackers

import constraints.NetworkListener
import executors.TaskExecutor

import android.content.Context

import java.util.LinkedHashSet

abstract class ConstraintController<T>(
    context: Context,
    val taskExecutor: TaskExecutor,
) {
    val appContext: Context = context.applicationContext
    val lock = Any()
    val listeners = LinkedHashSet<NetworkListener<T>>()
    var currentState: T? = null

    abstract fun readSystemState(): T

    abstract fun startTracking()

    abstract fun stopTracking()

    fun removeListener(listener: NetworkListener<T>) {
        synchronized(lock) {
            // Tracking stops only when an actual removal leaves the set empty. Removing an unknown
            // listener changes nothing.
            if (listeners.remove(listener) && listeners.isEmpty()) {
                stopTracking()
            }
        }
    }

    fun setState(newState: T) {
        synchronized(lock) {
            val state = currentState
            // A repeated equal value is dropped, so listeners hear only changes. The very first
            // value always passes.
            if (state != null && state == newState) return

            currentState = newState

            // A snapshot is taken so that callbacks run outside the lock, on the executor.
            val listenersList = listeners.toList()
            taskExecutor.executor.execute {
                listenersList.forEach { listener -> listener.onStateChanged(currentState!!) }
            }
        }
    }
}
