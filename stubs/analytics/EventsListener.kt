// Stand-in for a library internal that ActionDispatcher.kt's leftover onEventsReceived references; nothing in the app reaches it.
package analytics

import android.os.Bundle

interface EventsListener {
    fun onEventsReceived(i: Int, bundle: Bundle)
}
