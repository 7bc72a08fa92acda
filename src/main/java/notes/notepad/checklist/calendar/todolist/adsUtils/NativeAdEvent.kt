/*
 * Immutable event pairing a key with whether its native ad loaded.
 */
package notes.notepad.checklist.calendar.todolist.adsUtils

import androidx.annotation.Keep

@Keep
data class NativeAdEvent(
    val isLoaded: Boolean = false,
    val uniqueKey: String,
)
