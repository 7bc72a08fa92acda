/*
 * Subscribes the activity's notesObserver to notesLiveData, scoped to the activity's lifecycle.
 */
package app.listeners

import notes.notepad.checklist.calendar.todolist.activity.MainActivity

class ObserveNotesJob(
    private val mainActivity: MainActivity
) {

    public suspend fun run() {
        mainActivity.notesLiveData.observe(mainActivity, mainActivity.notesObserver!!)
    }
}
