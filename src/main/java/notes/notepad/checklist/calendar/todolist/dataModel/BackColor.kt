/*
 * Wraps one mutable, nullable Int background, which is null by default.
 */
package notes.notepad.checklist.calendar.todolist.dataModel

data class BackColor(
    var background: Int? = null
)
