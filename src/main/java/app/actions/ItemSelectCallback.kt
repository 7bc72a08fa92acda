package app.actions

import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity

/** Tap on an attached picture or video in the editor: opens it in the preview screen. */
class ItemSelectCallback(private val activity: CreateNotesActivity) {
    fun invoke(item: Any?, position: Int) {
        activity.openImagePreview(position)
    }
}
