/*
 * Assigns the notes query for activity.timestamp and a NotesObserver of kind 2 to the activity,
 * then runs ObserveNotesJob on the main dispatcher.
 */
package app.listeners

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notes.notepad.checklist.calendar.todolist.activity.MainActivity

suspend fun mainNotesLoader(activity: MainActivity) {
    activity.notesLiveData = activity.viewModel.repository.notesDao.getAllMyNotes(activity.timestamp)
    activity.notesObserver = NotesObserver(activity, 2)

    withContext(Dispatchers.Main) {
        ObserveNotesJob(activity).run()
    }
}
