/*
 * Handles the back and done buttons of the widget settings screen, chosen by caseIndex 0 and any
 * other value. Done reads the widget id from the launching intent and acts only when that id is
 * valid. It then stores the widget's background and note JSON in WidgetNoteStore, broadcasts an
 * UPDATE_WIDGET intent to NoteDisplayWidget, and returns RESULT_OK with the id before finishing.
 */
package app.listeners

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.widget.WidgetNoteStore
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.WidgetSettingsActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import notes.notepad.checklist.calendar.todolist.widget.NoteDisplayWidget

class WidgetSettingsClickListener(
    private val activity: WidgetSettingsActivity,
    private val caseIndex: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (caseIndex) {
            0 -> {
                val bundle = Bundle()
                bundle.putString("value", "backClick")
                MyApplication.firebaseAnalytics?.a(bundle, "WidgetSettingsActivity")
                activity.onBackPressedDispatcher.onBackPressed()
            }

            else -> {
                val bundle = Bundle()
                bundle.putString("value", "doneClick")
                MyApplication.firebaseAnalytics?.a(bundle, "WidgetSettingsActivity")
                val backgroundImage = activity.backgroundId

                val appWidgetId = activity.intent.getIntExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID
                )

                // With no id in the intent, the default INVALID_APPWIDGET_ID arrives here and the
                // tap does nothing: no store write, no broadcast, and the screen stays open.
                if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                    val widgetStore = WidgetNoteStore(activity)
                    val widgetRecord = widgetStore.getAllWidgetNotes().find { it.widgetId == appWidgetId}
                    // A missing record gives an empty string, which leaves activity.notesList as
                    // it was and is what addWidgetNote receives.
                    val json = widgetRecord?.noteJson.orEmpty()
                    if(!json.isEmpty())  {
                        activity.notesList = json
                    }
                    widgetStore.addWidgetNote(appWidgetId,backgroundImage,json)

                    val updateIntent = Intent(
                        activity, NoteDisplayWidget::class.java
                    )
                    updateIntent.action = "UPDATE_WIDGET"
                    updateIntent.putExtra("appWidgetId", appWidgetId)
                    // The broadcast carries activity.notesList, which equals the stored JSON only
                    // when a stored record with non-empty JSON was found.
                    updateIntent.putExtra("EXTRA_NOTE_JSON", activity.notesList)
                    updateIntent.putExtra("BACKGROUND_IMAGE", backgroundImage)
                    activity.sendBroadcast(updateIntent)

                    val result = activity.getString(R.string.widget_created)
                    Toast.makeText(activity, result, Toast.LENGTH_SHORT).show()
                    // setResult comes before finish so the widget host gets RESULT_OK together
                    // with this id.
                    activity.setResult(Activity.RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId))
                    activity.finish()
                }
            }
        }
    }
}
