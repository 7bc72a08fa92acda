/*
 * Sends a tap on a widget item to an activity: NotesLockActivity when "isLock" is set, otherwise
 * CreateNotesActivity. All extras of the tap intent are copied first. The explicit puts then
 * override notesList, appWidgetId (default 0) and backgroundResId (default 0), and add isUpdate as
 * true. CLEAR_TOP with NEW_TASK lets a start from a receiver reuse an existing instance of the
 * activity.
 */
package notes.notepad.checklist.calendar.todolist.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity
import notes.notepad.checklist.calendar.todolist.activity.NotesLockActivity

class WidgetClickReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        val isLock = intent.getBooleanExtra("isLock", false)
        val notesList = intent.getStringExtra("notesList")
        val widgetId = intent.getIntExtra("appWidgetId", 0)
        val getBg = intent.getIntExtra("backgroundResId", 0)
        val targetActivity = if (isLock) NotesLockActivity::class.java else CreateNotesActivity::class.java

        val backIntent = Intent(context, targetActivity).apply {
            putExtras(intent)
            putExtra("notesList", notesList)
            putExtra("isUpdate", true)
            putExtra("appWidgetId", widgetId)
            putExtra("backgroundResId", getBg)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(backIntent)

    }
}
