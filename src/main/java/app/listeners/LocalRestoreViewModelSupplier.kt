/*
 * Returns one ViewModel dependency of the restore activity, chosen by a fixed action code: the
 * default factory for 0 and 3, the ViewModelStore for 1 and 4, and the creation extras for any
 * other code.
 */
package app.listeners

import notes.notepad.checklist.calendar.todolist.activity.LocalRestoreFilesActivity

class LocalRestoreViewModelSupplier(
    private val activity: LocalRestoreFilesActivity,
    private val action: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when(action) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            2 -> activity.defaultViewModelCreationExtras
            3 -> activity.defaultViewModelProviderFactory
            4 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras

        }

    }
}
