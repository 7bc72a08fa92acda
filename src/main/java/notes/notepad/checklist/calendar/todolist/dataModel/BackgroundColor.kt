/*
 * Plain holder of three strings, id, thumb and img; as a non-data class it compares by identity.
 */
package notes.notepad.checklist.calendar.todolist.dataModel

class BackgroundColor(
    val id: String,
    val thumb: String,
    val img: String
) {

}
