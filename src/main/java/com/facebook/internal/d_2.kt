package com.facebook.internal

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.widget.WidgetNoteStore
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.widget.NoteDisplayWidget
import widgetupdate.updateWidget

/**
 * The app's broadcast receivers, one case per caller.
 * Case 6: the launcher pinned a widget from the widget tutorial; the newest widget gets an empty
 * entry (it offers to add a note) and is drawn.
 */
class d_2(private val target: Any, private val case: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (case) {
            6 -> {
                val activity = target as Context
                val appWidgetManager = AppWidgetManager.getInstance(activity)
                val widgetIds = appWidgetManager.getAppWidgetIds(ComponentName(activity, NoteDisplayWidget::class.java))
                if (widgetIds.isNotEmpty()) {
                    val appWidgetId = widgetIds.last()
                    WidgetNoteStore(activity).addWidgetNote(appWidgetId, R.drawable.widget_empty_background, "")
                    updateWidget(activity, appWidgetManager, appWidgetId)
                    Toast.makeText(activity, activity.getString(R.string.widget_added_to_home), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
