/*
 * Returns one of CheckListActivity's view model pieces by kind: 0 gives the default factory, 1 the
 * store, and any other value the default creation extras.
 */
package app.listeners

import notes.notepad.checklist.calendar.todolist.activity.CheckListActivity

class CheckListActivityLambda(
    private val activity: CheckListActivity,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
