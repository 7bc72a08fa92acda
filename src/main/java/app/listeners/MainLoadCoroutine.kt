/*
 * Closes the main screen's side drawer, waits 500 ms without blocking the thread, then invokes the
 * callback.
 */
package app.listeners

import kotlinx.coroutines.delay
import notes.notepad.checklist.calendar.todolist.activity.MainActivity

class MainLoadCoroutine(
    private val activity: MainActivity,
    private val callback: () -> Any?
) {
    suspend fun run() {
        activity.binding.sideDrawer.closeDrawers()
        delay(500)
        callback()
    }
}
