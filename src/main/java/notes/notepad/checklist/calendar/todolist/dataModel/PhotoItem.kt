/*
 * Immutable value describing one photo, including its MIME type, bucket and added time.
 */
package notes.notepad.checklist.calendar.todolist.dataModel

data class PhotoItem(
    val id: String,
    val displayName: String,
    val data: String,
    val mimeType: String,
    val bucketName: String,
    val dateAdded: Long
)
