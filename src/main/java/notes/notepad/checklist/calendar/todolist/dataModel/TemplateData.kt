/*
 * Holds an immutable note template: its texts, colour, note type and an optional checklist that
 * defaults to null.
 */
package notes.notepad.checklist.calendar.todolist.dataModel

import notes.notepad.checklist.calendar.todolist.database.NoteType

class TemplateData(
    val title: String,
    val subtitle: String,
    val date: String,
    val backgroundColor: Int,
    val checklist: List<CheckItem>? = null,
    val type: NoteType,
    val subTitleType: String
)
