/*
 * Supplies the lock activity's default ViewModel factory for kind 0, its ViewModelStore for kind 1
 * and its default creation extras for any other kind.
 */
package app.listeners

import notes.notepad.checklist.calendar.todolist.activity.NotesLockActivity

class NotesLockViewModelSupplier(
    val activity: NotesLockActivity,
    val kind: Int,
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
