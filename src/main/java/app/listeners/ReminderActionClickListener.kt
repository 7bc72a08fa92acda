/*
 * Dispatches clicks on the reminder screen by a response code: 0 and 2 log an event and open
 * CreateNotesActivity, 1 opens the menu, and any other code goes back.
 */
package app.listeners

import android.content.Intent
import android.os.Bundle
import android.view.View
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity
import notes.notepad.checklist.calendar.todolist.activity.ReminderDataActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication

class ReminderActionClickListener(
    val activity: ReminderDataActivity,
    response: Int
) : View.OnClickListener {
    val resp = response

    override fun onClick(view: View?) {
        when (resp) {
            0 -> {
                val bundle = Bundle()
                bundle.putString("value", "clickCreateNote")
                MyApplication.firebaseAnalytics?.a(bundle, "ReminderDataActivity")
                // Passes isUpdate false and categoryId 1 to the editor; finishing afterwards
                // removes this screen from the back stack.
                activity.startActivity(
                    Intent(activity, CreateNotesActivity::class.java)
                        .putExtra("isUpdate", false)
                        .putExtra("categoryId", 1)
                )
                activity.finish()
            }
            1 -> {
                activity.binding.menu.open(true)
                // The back icon is hidden while the menu is opened.
                activity.binding.backIcon.visibility = View.GONE
            }
            2 -> {
                val bundle = Bundle()
                bundle.putString("value", "clickCreateNote")
                // Differs from 0 only in the screen name logged and in opening the menu after
                // finish.
                MyApplication.firebaseAnalytics?.a(bundle, "ReminderActivity")
                activity.startActivity(
                    Intent(activity, CreateNotesActivity::class.java)
                        .putExtra("isUpdate", false)
                        .putExtra("categoryId", 1)
                )
                activity.finish()
                activity.binding.menu.open(true)
            }
            else -> {
                // Going through the dispatcher lets registered back callbacks run before the
                // default back behaviour.
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
