/*
 * Picks an action or value on SyncBackupActivity by kind. Kind 0 runs startBackup and returns
 * Unit. Kinds 1 to 3 return the factory, store and creation extras, and kinds 4, 5 and any other
 * value return that same trio again.
 */
package app.listeners

import notes.notepad.checklist.calendar.todolist.activity.SyncBackupActivity

class SyncBackupActivityLambda(
    private val activity: SyncBackupActivity,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                activity.startBackup()
                Unit
            }
            1 -> activity.defaultViewModelProviderFactory
            2 -> activity.viewModelStore
            3 -> activity.defaultViewModelCreationExtras
            4 -> activity.defaultViewModelProviderFactory
            5 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
