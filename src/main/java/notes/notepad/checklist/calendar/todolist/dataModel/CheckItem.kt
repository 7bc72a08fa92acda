/*
 * Mutable title and checked flag, with value-based equality from the data class.
 */
package notes.notepad.checklist.calendar.todolist.dataModel

data class CheckItem(
    var title: String,
    var checked: Boolean
)
