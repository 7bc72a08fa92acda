/*
 * Stores every widget's note as one JSON array of WidgetNoteEntry under the "widget_notes" key of
 * the private "WidgetPrefs" preferences. Each write reads the whole array, changes it in memory
 * and writes it back with apply(), which updates the in-memory preferences at once and saves to
 * disk in the background.
 */
package app.widget

import android.content.Context
import android.content.SharedPreferences
import app.widget2.WidgetNoteEntry
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes

class WidgetNoteStore(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("WidgetPrefs", Context.MODE_PRIVATE)
    private val gson = Gson()

    /** The widget preferences ("WidgetPrefs"), also read under this name. */
    val dataStore: SharedPreferences get() = prefs
    val preferences: SharedPreferences get() = prefs

    // The same store members under the names other callers use.
    fun getWidgets(): List<WidgetNoteEntry> = getAllWidgetNotes()
    fun saveWidget(widgetId: Int, bgRes: Int, noteJson: String) = addWidgetNote(widgetId, bgRes, noteJson)
    fun saveWidgetNote(widgetId: Int, bgRes: Int, noteJson: String) = updateWidgetNote(widgetId, bgRes, noteJson)
    fun findWidgetId(noteId: Long): Int = findWidgetIdForNote(noteId)
    fun removeWidget(widgetId: Int) = deleteWidget(widgetId)

    fun getAllWidgetNotes(): List<WidgetNoteEntry> {
        // A missing key falls back to "[]", so a fresh install yields an empty list.
        val json = prefs.getString("widget_notes", "[]") ?: "[]"
        val type = object : TypeToken<List<WidgetNoteEntry>>() {}.type
        return gson.fromJson(json, type)
    }

    fun addWidgetNote(widgetId: Int, bgRes: Int, noteJson: String) {
        val list = getAllWidgetNotes().toMutableList()
        val entry = WidgetNoteEntry(
            widgetId = widgetId,
            noteJson = noteJson,
            drawableResId = bgRes
        )
        // 先移除已存在的同widgetId记录
        list.removeAll { it.widgetId == widgetId }
        // Appending after the removal moves a re-added widget to the end: for widgets [1, 2, 3],
        // adding 2 gives [1, 3, 2].
        list.add(entry)
        val json = gson.toJson(list)
        prefs.edit().putString("widget_notes", json).apply()
    }

    fun updateWidgetNote(widgetId: Int, bgRes: Int, updatedNoteJson: String) {
        val list = getAllWidgetNotes().toMutableList()
        val idx = list.indexOfFirst { it.widgetId == widgetId }
        // Unlike addWidgetNote, an existing entry keeps its position: updating 2 in [1, 2, 3]
        // leaves the order 1, 2, 3, and an unknown id is appended.
        if (idx != -1) {
            list[idx] = WidgetNoteEntry(
                widgetId = widgetId,
                noteJson = updatedNoteJson,
                drawableResId = bgRes
            )
        } else {
            list.add(
                WidgetNoteEntry(
                    widgetId = widgetId,
                    noteJson = updatedNoteJson,
                    drawableResId = bgRes
                )
            )
        }
        val json = gson.toJson(list)
        prefs.edit().putString("widget_notes", json).apply()
    }

    fun deleteWidget(widgetId: Int) {
        val list = getAllWidgetNotes().toMutableList()
        list.removeAll { it.widgetId == widgetId }
        // The same edit also drops the widget's background key, e.g. "WIDGET_BG_7" for widget 7,
        // so both changes are applied together.
        prefs.edit()
            .putString("widget_notes", gson.toJson(list))
            .remove("WIDGET_BG_${widgetId}")
            .apply()
    }

    fun findWidgetIdForNote(noteId: Long): Int {
        val list = getAllWidgetNotes()
        for (entry in list) {
            // Entries with empty or unparsable JSON are skipped, so one bad entry doesn't hide
            // later matches; the first matching widget id wins, otherwise -1.
            try {
                if (entry.noteJson.isNotEmpty()) {
                    val json = gson.fromJson(entry.noteJson, MyNotes::class.java)
                    if (json.id == noteId) {
                        return entry.widgetId
                    }
                }
            } catch (_: Exception) {
            }
        }
        return -1
    }
}
