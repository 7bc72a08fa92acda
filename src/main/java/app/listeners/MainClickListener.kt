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
/* The first commit inlined the library's own code here; kept as written, not built:
                        val packageName = updateManager.c.packageName
                        val service = updateManager.a
                        val connection = service.a
                        // Without a service connection the update can't be completed, so a failed
                        // task with code -9 is produced. The log line appears only when the
                        // PlayCore tag is loggable at error level (6).
                        if (connection == null) {
                            val args = arrayOf<Any?>(-9)
                            val logger = B3.i_2.e
                            if (Log.isLoggable("PlayCore", 6)) {
                                C3.k_2.e(logger.h, "onError(%d)", *args)
                            }
                            Tasks.forException<Void>(D3.a_2(-9))
                        } else {
                            val args = arrayOf<Any?>(packageName)
                            B3.i_2.e.d("completeUpdate(%s)", *args)
                            // The request is posted through the connection, and its outcome is
                            // reported on source.
                            val source = TaskCompletionSource<Void>()
                            val request = B3.e_2(service, source, source, packageName, 1)
                            connection.a().post(B3.e_2(connection, source, source, request, 2))
                            source.task
                        }
*/
                    }
                }
            }
        }

    }
}
