// Stand-in for a library internal that ActionDispatcher.kt's leftover stateFlow/collectFlow references; nothing in the app reaches it.
package store

import coroutine.Resumable
import flow.DataFlow
import function.Transform

interface ValueStore {
    fun stateFlow(): DataFlow

    fun collectFlow(transform: Transform, continuation: Resumable): Any?
}
