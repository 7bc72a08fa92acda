/*
 * Defines the Room table row for a deleted note, keeping the note's text, checklist, formatting,
 * attachments and reminder fields together as one flat record. Only date, time, type and
 * alarmRepeatType have no defaults, so every construction must supply them.
 */
package notes.notepad.checklist.calendar.todolist.dataModel

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import notes.notepad.checklist.calendar.todolist.database.NoteType

@Keep
@Entity(tableName = "deleted_notes")
data class DeletedNotes(
    @PrimaryKey(autoGenerate = false)
    val id:Long=0L,
    val title:String?=null,
    val date: Long,
    val time: Long,
    val type: NoteType,
    val notes: String?=null,
    val categoryId: Int?=null,
    val background: Int?=null,
    val imageAdd: ArrayList<String>?=null,
    val isPin: Boolean = false,
    val isArchived:Boolean=false,
    val isLock:Boolean=false,
    val reminderDateTime: String?=null,
    val checklist: List<CheckItem>?=null,
    val fontStyle:Int?=null,
    val fontName:String?=null,
    val imageAndTextData: String?=null,
    val isBold: Boolean = false,
    val isItalic: Boolean = false,
    val isUnderLine: Boolean = false,
    val isStrikeThrow: Boolean = false,
    val textGravity: String?=null,
    val backgroundColor: String?=null,
    val linkAdd: ArrayList<String>?=null,
    val documentAdd: ArrayList<String>?=null,
    val audioAdd: ArrayList<String>?=null,
    val headerFontSize:Int?=null,
    val textFontSize:Int?=null,
    val textColor: String?=null,
    val alarmRepeatType: String

    ){

    /**
     * Prints every constructor property in declaration order, with null fields shown as null.
     */
    override fun toString(): String =
        "DeletedNotes(id=$id, title=$title, date=$date, time=$time, " +
                "type=$type, notes=$notes, categoryId=$categoryId, " +
                "background=$background, imageAdd=$imageAdd, isPin=$isPin, " +
                "isArchived=$isArchived, isLock=$isLock, reminderDateTime=$reminderDateTime, " +
                "checklist=$checklist, fontStyle=$fontStyle, fontName=$fontName, " +
                "imageAndTextData=$imageAndTextData, isBold=$isBold, isItalic=$isItalic, " +
                "isUnderLine=$isUnderLine, isStrikeThrow=$isStrikeThrow, " +
                "textGravity=$textGravity, backgroundColor=$backgroundColor, " +
                "linkAdd=$linkAdd, documentAdd=$documentAdd, audioAdd=$audioAdd, " +
                "headerFontSize=$headerFontSize, textFontSize=$textFontSize, " +
                "textColor=$textColor, alarmRepeatType=$alarmRepeatType)"

}
