/*
 * Gson model for a status code plus a list of BackgroundItem entries, read from a JSON reply.
 */
package notes.notepad.checklist.calendar.todolist.other

import com.google.gson.annotations.SerializedName

data class BgApiResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("data") val data: List<BackgroundItem>
)
