/*
 * Holds an id and a name with a mutable ArrayList of PhotoItem entries; equality compares all
 * three.
 */
package notes.notepad.checklist.calendar.todolist.dataModel

data class AlbumItem(
    val bucketId: Long,
    val bucketName: String,
    val mediaList: ArrayList<PhotoItem>
)
