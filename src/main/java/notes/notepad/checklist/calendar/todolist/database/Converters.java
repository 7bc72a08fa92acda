/*
 * Room type converters that store an ArrayList of strings as Gson JSON text and read it back. The
 * TypeToken keeps the String element type that erasure would otherwise drop.
 */
package notes.notepad.checklist.calendar.todolist.database;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class Converters {

    @TypeConverter
    public final String fromArrayList(ArrayList<String> list) {
        return new Gson().toJson(list);
    }

    @TypeConverter
    public final ArrayList<String> fromString(String value) {
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        return new Gson().fromJson(value, listType);
    }
}
