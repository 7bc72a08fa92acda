/*
 * Pairs an optional numeric font style with a required font name, both mutable.
 */
package notes.notepad.checklist.calendar.todolist.dataModel

import androidx.annotation.Keep

@Keep
data class FontStyle(

    var fontStyle: Int? = null,
    var fontName: String,
)
