/*
 * Subscribes the activity's notes observer to its notes LiveData, bound to the activity's
 * lifecycle; notesObserver must be set before run, or the non-null assertion throws.
 */
package app.listeners

import notes.notepad.checklist.calendar.todolist.activity.AddWidgetActivity

class ObserveNotesRoutine(private val activity: AddWidgetActivity) {

    fun run() {
        activity.notesLiveData.observe(
            activity,
            activity.notesObserver!!
        )
    }
}
