/*
 * Gson model for one note in an API list. It holds the id, text, NoteType, date string, background
 * colour and subtitle type. The checklist is null when the JSON omits it.
 */
package notes.notepad.checklist.calendar.todolist.other

import com.google.gson.annotations.SerializedName

import notes.notepad.checklist.calendar.todolist.dataModel.CheckItem
import notes.notepad.checklist.calendar.todolist.database.NoteType

data class NoteItem(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("subtitle") val subtitle: String,
    @SerializedName("type") val type: NoteType,
    @SerializedName("date") val date:String,
    @SerializedName("checklist") val checklist: MutableList<CheckItem>? = null,
    @SerializedName("backgroundColor") val backgroundColor: Int,
    @SerializedName("subTitleType") val subTitleType: String
)
