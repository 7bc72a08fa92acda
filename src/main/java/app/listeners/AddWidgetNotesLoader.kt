package app.listeners

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notes.notepad.checklist.calendar.todolist.activity.AddWidgetActivity

// Loads the notes offered for the widget, then continues on the main dispatcher.
class AddWidgetNotesLoader(private val activity: AddWidgetActivity) {
    suspend fun load() {
        val widgetActivity = activity
        widgetActivity.notesLiveData =
            widgetActivity.viewModel.allNotes
        widgetActivity.notesObserver = NotesObserver(widgetActivity, 0)
        // Only the observing step runs on the main dispatcher; the query and observer creation
        // above stay on the caller's dispatcher.
        withContext(Dispatchers.Main) {
            ObserveNotesRoutine(widgetActivity)
        }
    }
}
