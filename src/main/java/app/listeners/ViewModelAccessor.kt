/*
 * A zero-argument function that returns one ViewModel-related object of the CalendarActivity,
 * chosen by type. Type 0 returns the default factory, type 1 the ViewModelStore, and any other
 * value the default creation extras.
 */
package app.listeners

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import notes.notepad.checklist.calendar.todolist.activity.CalendarActivity

class ViewModelAccessor(val activity: CalendarActivity,val type: Int) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke():Any {
       return when(type){
            0 -> {
                activity.defaultViewModelProviderFactory
            }
            1 -> {
                activity.viewModelStore
            }
            else -> {
                activity.defaultViewModelCreationExtras
            }
        }
    }

}
