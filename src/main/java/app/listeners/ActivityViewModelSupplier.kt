/*
 * Supplies one of the activity's view-model objects on demand: 0 returns its provider factory, 1
 * its store, and any other value its creation extras.
 */
package app.listeners

import notes.notepad.checklist.calendar.todolist.activity.RecyclerActivity

class ActivityViewModelSupplier(
    val activity: RecyclerActivity,
    val responseVal: Int,
) : Function0<Any> {

    override fun invoke(): Any {
        return when (responseVal) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
