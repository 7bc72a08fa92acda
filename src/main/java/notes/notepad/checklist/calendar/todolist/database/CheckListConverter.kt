/*
 * Lets Room store a CheckItem list in one text column by writing it as Gson JSON and parsing it
 * back.
 */
package notes.notepad.checklist.calendar.todolist.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import notes.notepad.checklist.calendar.todolist.dataModel.CheckItem

object CheckListConverter {

    @TypeConverter
    @JvmStatic
    fun fromList(list: List<CheckItem>): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    @JvmStatic
    fun fromString(value: String): List<CheckItem> {
        // The TypeToken keeps the element type, which erasure would drop, so Gson builds CheckItem
        // objects.
        val listType = object : TypeToken<List<CheckItem>>() {}.type
        return Gson().fromJson(value, listType)
    }
}
