/*
 * Builds the RemoteViews for one home-screen widget id and pushes them to the AppWidgetManager. It
 * looks the id up in WidgetNoteStore, picks a background, and parses the stored note JSON with
 * Gson. A missing or unreadable note takes the add branch, where a tap launches AddWidgetActivity.
 * Otherwise the list is filled by WidgetService, and taps on the root or on list rows go to
 * WidgetClickReceiver.
 */
package widgetupdate

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import app.notes.handlers.HeaderUtil
import app.widget.WidgetNoteStore
import com.google.gson.Gson
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.AddWidgetActivity
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.widget.WidgetClickReceiver
import notes.notepad.checklist.calendar.todolist.widget.WidgetService

/**
 * Draws one home-screen widget from its WidgetNoteStore entry: the note's title, date and lines on
 * the chosen background. A tap opens the note (through NotesLockActivity when it is locked; a
 * locked note's text is not shown on the home screen). A widget without a note offers to add one.
 */
fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
    val store = WidgetNoteStore(context)
    val entry = store.getAllWidgetNotes().find { it.widgetId == appWidgetId }
    // The background comes from the per-widget key "WIDGET_BG_<id>" first, then the entry's
    // drawableResId, then color_img10; e.g. widget 7 with neither set gets color_img10.
    val background = store.dataStore.getInt("WIDGET_BG_$appWidgetId", entry?.drawableResId ?: R.drawable.color_img10)
    // No entry, empty JSON and a parse exception all yield null here, so each takes the add-a-note
    // branch.
    val note = entry?.noteJson?.takeIf { it.isNotEmpty() }?.let {
        try {
            Gson().fromJson(it, MyNotes::class.java)
        } catch (e: Exception) {
            null
        }
    }
    val views = RemoteViews(context.packageName, R.layout.note_widget)
    views.setInt(R.id.widget_root, "setBackgroundResource", background)

    if (note == null) {
        views.setTextViewText(R.id.widget_title, context.getString(R.string.widget_add_note))
        views.setTextViewText(R.id.widget_date, "")
        views.setViewVisibility(R.id.widget_list, View.GONE)
        views.setViewVisibility(R.id.widget_empty, View.VISIBLE)
        val addIntent = Intent(context, AddWidgetActivity::class.java).apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Intent.filterEquals compares data, so a per-widget URI keeps each widget's add
            // intent distinct.
            data = Uri.parse("widget://add/$appWidgetId")
        }
        // The request code is the widget id, and FLAG_UPDATE_CURRENT replaces extras of a matching
        // earlier PendingIntent.
        views.setOnClickPendingIntent(
            R.id.widget_root,
            PendingIntent.getActivity(context, appWidgetId, addIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        )
    } else {
        views.setTextViewText(
            R.id.widget_title,
            if (note.isLock) context.getString(R.string.widget_locked_note) else (note.title ?: "")
        )
        views.setTextViewText(R.id.widget_date, HeaderUtil.formatDate(note.date))
        views.setViewVisibility(R.id.widget_list, View.VISIBLE)
        views.setViewVisibility(R.id.widget_empty, View.GONE)
        val serviceIntent = Intent(context, WidgetService::class.java).apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // A locked note sends empty text, so its lines never reach the list factory.
            putExtra("data", if (note.isLock) "" else (note.notes ?: ""))
            putExtra("backgroundResId", background)
            // One data URI per widget, so each widget gets its own list factory.
            data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
        }
        views.setRemoteAdapter(R.id.widget_list, serviceIntent)
        val clickIntent = Intent(context, WidgetClickReceiver::class.java).apply {
            putExtra("isLock", note.isLock)
            putExtra("notesList", entry.noteJson)
            putExtra("appWidgetId", appWidgetId)
            putExtra("backgroundResId", background)
        }
        // Mutable because the collection template must accept the fill-in intents that list rows
        // merge into it.
        val clickPending = PendingIntent.getBroadcast(
            context, appWidgetId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        views.setPendingIntentTemplate(R.id.widget_list, clickPending)
        // The same broadcast on the root lets taps outside the list rows open the note too.
        views.setOnClickPendingIntent(R.id.widget_root, clickPending)
    }
    // Replaces whatever this widget showed before.
    appWidgetManager.updateAppWidget(appWidgetId, views)
}
