// Stand-in for a library internal that CallbackAdapter.kt's leftover apply references; nothing in the app reaches it.
package app.sessions

object SessionEvents {
    val SESSION_EVENT_ENCODER: Encoder = object : Encoder {
        override fun encode(event: Any?): String = throw UnsupportedOperationException()
    }

    interface Encoder {
        fun encode(event: Any?): String
    }
}
