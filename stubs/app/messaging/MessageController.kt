// Stand-in for a library internal that CallbackAdapter.kt's leftover accept references; nothing in the app reaches it.
package app.messaging

import app.display.DisplayMessage

class MessageController {
    val display: Displayer? = null
    val displayConfig: DisplayConfig = DisplayConfig()

    interface Displayer {
        fun displayMessage(message: Any?, callbacks: DisplayMessage)
    }

    class DisplayConfig {
        val eventReporter: Any? = null
        val collectionSettings: Any? = null
        val messageStore: Any? = null
        val timeSource: Any? = null
        val schedulers: Any? = null
        val limitTracker: Any? = null
        val limitRule: Any? = null
    }
}
