// Stand-in for a library internal that CallbackAdapter.kt's leftover accept references; nothing in the app reaches it.
package app.display

class DisplayMessage(
    val messageStore: Any?, val timeSource: Any?, val schedulers: Any?, val limitTracker: Any?, val limitRule: Any?,
    val eventReporter: Any?, val collectionSettings: Any?, val message: Any?, val triggerName: String?,
)
