// Stand-in for a library internal that ActionDispatcher.kt's leftover buildTraceProto references; nothing in the app reaches it.
package perfsession

import perfmodel.SessionRecord

class SessionEntry {
    companion object {
        @JvmStatic
        fun toRecords(sessions: List<SessionEntry>): Array<SessionRecord>? = throw UnsupportedOperationException()
    }
}
