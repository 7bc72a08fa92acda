// Stand-in for a library internal that ActionDispatcher.kt's leftover buildTraceProto references; nothing in the app reaches it.
package perfcounter

import java.util.concurrent.atomic.AtomicLong

class CounterEntry(@JvmField val name: String) {
    @JvmField
    val count = AtomicLong()
}
