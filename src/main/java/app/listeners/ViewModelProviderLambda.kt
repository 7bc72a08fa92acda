/*
 * Returns one of ArchiveDataActivity's ViewModel objects by kind: 0 the default factory, 1 the
 * store, otherwise the creation extras.
 */
package app.listeners

import notes.notepad.checklist.calendar.todolist.activity.ArchiveDataActivity

 class ViewModelProviderLambda(val activity: ArchiveDataActivity, val kind: Int) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
