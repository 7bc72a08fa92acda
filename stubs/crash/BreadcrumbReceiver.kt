// Stand-in for a library internal that ActionDispatcher.kt's leftover onEventsReceived references; nothing in the app reaches it.
package crash

open class BreadcrumbReceiver {
    open fun onEvents(events: String?): Unit = throw UnsupportedOperationException()
}
