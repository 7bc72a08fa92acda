// Stand-in for a library internal that ActionDispatcher.kt's leftover buildTraceProto references; nothing in the app reaches it.
package perfmodel

class TraceRecord {
    companion object {
        @JvmStatic
        fun newBuilder(): TraceRecordBuilder = throw UnsupportedOperationException()

        @JvmStatic
        fun mutableAttributes(record: TraceRecord): MutableMap<String, String> = throw UnsupportedOperationException()

        @JvmStatic
        fun addAllSessions(record: TraceRecord, sessions: List<SessionRecord>): Unit = throw UnsupportedOperationException()
    }
}
