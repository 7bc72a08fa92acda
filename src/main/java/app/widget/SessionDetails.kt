/*
 * Immutable data class holding session ids, a session index and a start timestamp.
 */
package app.widget

data class SessionDetails(
    val sessionId: String,
    val firstSessionId: String,
    val sessionIndex: Int,
    val sessionStartTimestampUs: Long
)
