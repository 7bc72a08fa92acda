/*
 * Defines the Room row for one note, holding its text or checklist, styling, attachments, reminder
 * data and pinned, archived and locked flags. Only date, time, type and alarmRepeatType lack
 * defaults, so callers must pass those four and may leave every other field unset.
 */
package notes.notepad.checklist.calendar.todolist.dataModel

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID
import notes.notepad.checklist.calendar.todolist.database.NoteType

/**
 * Room assigns an id on insert while it is 0. A new random reminderId is made on each
 * construction, but copy() keeps the existing one. The list-typed columns need registered Room
 * type converters.
 */
@Entity(tableName = "notes")
data class MyNotes(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    val title: String? = null,
    val date: Long,
    val time: Long,
    val type: NoteType,
    val notes: String? = null,
    val categoryId: Int? = null,
    val background: Int? = null,
    val imageAdd: ArrayList<String>? = null,
    val isPin: Boolean = false,
    val isArchived: Boolean = false,
    val isLock: Boolean = false,
    val reminderDateTime: String? = null,
    val checklist: List<CheckItem>? = null,
    val reminderId: String = UUID.randomUUID().toString(), // Unique Reminder ID
    val fontStyle: Int? = null,
    val fontName: String? = null,
    val imageAndTextData: String? = null,
    val isBold: Boolean = false,
    val isItalic: Boolean = false,
    val isUnderLine: Boolean = false,
    val isStrikeThrow: Boolean = false,
    val textGravity: String? = null,
    val backgroundColor: String? = null,
    val linkAdd: ArrayList<String>? = null,
    val documentAdd: ArrayList<String>? = null,
    val audioAdd: ArrayList<String>? = null,
    val headerFontSize: Int? = null,
    val textFontSize: Int? = null,
    val textColor: String? = null,
    val alarmRepeatType: String,
)
