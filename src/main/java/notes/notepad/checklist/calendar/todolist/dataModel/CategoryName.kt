/*
 * Room entity stored in the category table; an id of 0 lets Room generate the key on insert, and
 * title may be null.
 */
package notes.notepad.checklist.calendar.todolist.dataModel

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "category")
data class CategoryName(

    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val title: String? = null

)
