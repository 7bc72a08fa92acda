package app.listeners

import android.view.View
import notes.notepad.checklist.calendar.todolist.activity.MainActivity

/**
 * Actions 0, 1 and 2 refresh the notes, each with a different MainActivityClickHandler code. Any
 * other action completes a downloaded in-app update.
 */
class MainClickListener(private val activity: MainActivity, private val action : Int) :
    View.OnClickListener {


    override fun onClick(v: View?) {
        with(activity) {
            when (action) {
                0 -> {
                    refreshNotes(MainActivityClickHandler(this, 5))
                }
                1 -> {
                    refreshNotes(MainActivityClickHandler(this, 6))
                }
                2 -> {
                    refreshNotes(MainActivityClickHandler(this, 0))
                }
                else -> {
                    // Complete a downloaded in-app update
                    val updateManager = appUpdateManager
                    // Nothing happens when no update manager is set.
                    if (updateManager != null) {
                        updateManager.completeUpdate()
                    }
                }
            }
        }

    }
}
