/*
 * Returns one of the activity's ViewModel inputs chosen by kind: the store for 1, the default
 * factory for 0, and the creation extras otherwise.
 */
package app.listeners

import notes.notepad.checklist.calendar.todolist.activity.SearchDataActivity

class SearchViewModelProvider(private val activity: SearchDataActivity, private val kind: Int) : Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            1 -> activity.viewModelStore
            0 -> activity.defaultViewModelProviderFactory
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
