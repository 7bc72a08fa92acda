/*
 * Gson model for one background entry: its id, thumbnail and full image fields, all strings.
 */
package notes.notepad.checklist.calendar.todolist.other

import com.google.gson.annotations.SerializedName

data class BackgroundItem(
    @SerializedName("id") val id: String,
    @SerializedName("thumb") val thumb: String,
    @SerializedName("img") val img: String
)
