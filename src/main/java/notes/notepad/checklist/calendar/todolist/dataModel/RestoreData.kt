/*
 * Holds the name, date, size and path of one restorable file; none can change after creation.
 */
package notes.notepad.checklist.calendar.todolist.dataModel

class RestoreData(
    val fileName: String,
    val fileDate: Long,
    val fileSize: Long,
    val filePath: String
)
