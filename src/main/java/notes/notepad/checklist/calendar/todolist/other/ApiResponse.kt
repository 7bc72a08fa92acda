/*
 * Gson model for a status code plus a list of NoteItem entries, read from a JSON reply.
 */
package notes.notepad.checklist.calendar.todolist.other

import com.google.gson.annotations.SerializedName

data class ApiResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("data") val data: List<NoteItem>
)
