/*
 * A home-screen widget provider that keeps per-widget note data in WidgetNoteStore and redraws
 * through updateWidget. The system callbacks (enable, update, delete) refresh or remove widgets.
 * The custom "UPDATE_WIDGET" and "UPDATE_DELETE" broadcasts carry note JSON and a background
 * resource into the store and save the background under "WIDGET_BG_<id>". They then tell the
 * widget's list its data changed and redraw. Each store write comes before
 * notifyAppWidgetViewDataChanged and updateWidget, so the redraw reads the new data.
 */
package notes.notepad.checklist.calendar.todolist.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import notes.notepad.checklist.calendar.todolist.R
import app.widget2.WidgetNoteEntry
import app.widget.WidgetNoteStore
import widgetupdate.updateWidget

class NoteDisplayWidget : AppWidgetProvider() {
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // onEnabled runs when the first instance of the widget is placed; every current instance
        // of this provider is redrawn.
        val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, NoteDisplayWidget::class.java))
        appWidgetIds.forEach { widgetId ->
            updateWidget(context, appWidgetManager, widgetId)
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        val sharedPref = context.getSharedPreferences("WidgetPrefs", Context.MODE_PRIVATE)
        val gson = Gson()

        appWidgetIds.forEach { widgetId ->
            val notesJson = sharedPref.getString("widget_notes", "[]") ?: "[]"
            val notesList: List<WidgetNoteEntry> =
                gson.fromJson(notesJson, object : TypeToken<List<WidgetNoteEntry>>() {}.type)
            val notes = notesList.find { it.widgetId == widgetId }


            updateWidget(context, appWidgetManager, widgetId)
        }

    }

    override fun onReceive(context: Context, intent: Intent) {
        // super.onReceive runs first so that standard widget broadcasts still reach onUpdate,
        // onEnabled and onDeleted; the custom actions are handled after it.
        super.onReceive(context, intent)

        if (intent.action == "UPDATE_WIDGET") {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val widgetStore = WidgetNoteStore(context)

            var widgetId = intent.getIntExtra("appWidgetId", -1)
            val newNoteJson = intent.getStringExtra("EXTRA_NOTE_JSON")
            // A missing background falls back to color_img10.
            val backgroundResId = intent.getIntExtra("BACKGROUND_IMAGE", R.drawable.color_img10)


            // If appWidgetId is missing, try to get it from all active widgets
            if (widgetId == -1) {
                val widgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, NoteDisplayWidget::class.java))
                if (widgetIds.isNotEmpty()) {
                    widgetId = widgetIds.first()  // Use the first available widget
                }
            }

            // Nothing is stored or redrawn when no widget exists or the JSON is null or empty.
            if (widgetId != -1 && !newNoteJson.isNullOrEmpty()) {
                widgetStore.updateWidgetNote(widgetId, backgroundResId, newNoteJson)
                // apply() writes in the background without blocking the receiver.
                widgetStore.dataStore.edit().putInt("WIDGET_BG_$widgetId", backgroundResId).apply()
                // This makes the widget's RemoteViewsFactory reload the rows of widget_list.
                appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.widget_list)
                updateWidget(context, appWidgetManager, widgetId)
            }
        }
        if (intent.action == "UPDATE_DELETE") {
            val widgetStore = WidgetNoteStore(context)
            val appWidgetManager = AppWidgetManager.getInstance(context)

            val widgetId = intent.getIntExtra("appWidgetId", -1)
            val noteJson = intent.getStringExtra("EXTRA_NOTE_JSON") ?: ""
            val backgroundResId = intent.getIntExtra("BACKGROUND_IMAGE", R.drawable.color_img10)

            // Unlike UPDATE_WIDGET, there is no fallback to the first widget here, so an intent
            // without an id does nothing.
            if (widgetId != -1) {
                // deleteWidget runs before updateWidgetNote, so the state written by
                // updateWidgetNote is the one that stays.
                widgetStore.deleteWidget(widgetId)
                widgetStore.updateWidgetNote(widgetId, backgroundResId, noteJson)
                widgetStore.dataStore.edit().putInt("WIDGET_BG_$widgetId", backgroundResId).apply()
                appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.widget_list)
                updateWidget(context, appWidgetManager, widgetId)
            }
        }
    }


    /**
     * Removes the stored data of each widget the user removes, so an id the system reuses later
     * starts empty.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        val widgetStore = WidgetNoteStore(context)
        appWidgetIds.forEach { widgetId ->
            widgetStore.deleteWidget(widgetId)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
