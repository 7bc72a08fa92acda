// Stand-in for a library internal that ActionDispatcher.kt's leftover stateFlow/collectFlow references; nothing in the app reaches it.
package store

import coroutine.Resumable
import flow.DataFlow
import prefstore.UpdateDataBlock

open class ValueStoreImpl(@JvmField val data: DataFlow) {
    open fun update(block: UpdateDataBlock, continuation: Resumable): Any? = throw UnsupportedOperationException()
}
