// Stand-in for a library internal that ActionDispatcher.kt's leftover buildTraceProto references; nothing in the app reaches it.
package perfmodel

open class TraceRecordBuilder {
    @JvmField
    var instance: Any? = null

    open fun setName(name: String?): Unit = throw UnsupportedOperationException()

    open fun setStartMicros(micros: Long): Unit = throw UnsupportedOperationException()

    open fun setDurationMicros(micros: Long): Unit = throw UnsupportedOperationException()

    open fun putCounter(count: Long, name: String): Unit = throw UnsupportedOperationException()

    open fun addSubtrace(subtrace: TraceRecord): Unit = throw UnsupportedOperationException()

    open fun ensureMutable(): Unit = throw UnsupportedOperationException()

    open fun build(): Any = throw UnsupportedOperationException()
}
