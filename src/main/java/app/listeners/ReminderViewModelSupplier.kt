/*
 * Returns one of the activity's view model pieces, chosen by mode: 0 the default provider factory,
 * 1 the view model store, anything else the default creation extras.
 */
package app.listeners

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import notes.notepad.checklist.calendar.todolist.activity.ReminderDataActivity

class ReminderViewModelSupplier(
    val activity: ReminderDataActivity,
    val mode: Int
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        return when (mode) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
