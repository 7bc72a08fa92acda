/*
 * Holds a list of image strings alongside text, both defaulting to empty.
 */
package notes.notepad.checklist.calendar.todolist.dataModel

import androidx.annotation.Keep

@Keep
class ImageNoteItem (
    var imageList: List<String> = ArrayList(),
    var text: String = ""
)
