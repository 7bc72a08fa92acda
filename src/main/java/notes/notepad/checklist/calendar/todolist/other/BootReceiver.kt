package notes.notepad.checklist.calendar.todolist.other

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import app.widget2.WidgetNoteEntry

import notes.notepad.checklist.calendar.todolist.widget.NoteDisplayWidget

class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // The intent may be null, and any other action is ignored.
        if (intent?.action == Intent.ACTION_BOOT_COMPLETED) {
            AppWidgetManager.getInstance(context)

            // Load saved notes from SharedPreferences
            val sharedPreferences: SharedPreferences = context.getSharedPreferences("WidgetPrefs", Context.MODE_PRIVATE)
            val gson = Gson()
            // A missing key defaults to "[]", so no broadcasts are sent.
            val notesJson = sharedPreferences.getString("widget_notes", "[]")
            val savedNotes: MutableList<WidgetNoteEntry> =
                gson.fromJson(notesJson ?: "[]", object : TypeToken<List<WidgetNoteEntry>>() {}.type)

            // Loop through all saved notes and refresh the corresponding widget
            savedNotes.forEach { note ->
                val intent = Intent(context, NoteDisplayWidget::class.java).apply {
                    action = "UPDATE_WIDGET"
                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, note.widgetId)
                    putExtra("EXTRA_NOTE_JSON", note.noteJson) // Pass the note JSON to render it
                    putExtra("BACKGROUND_IMAGE", note.drawableResId)
                }
                // Each saved widget gets its own broadcast carrying the stored note JSON and
                // background.
                context.sendBroadcast(intent)
            }
        }
    }
}
