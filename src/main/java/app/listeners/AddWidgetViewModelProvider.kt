package app.listeners

import notes.notepad.checklist.calendar.todolist.activity.AddWidgetActivity

// Supplies the view model factory, store or creation extras of AddWidgetActivity, chosen by [kind].
class AddWidgetViewModelProvider(private val activity: AddWidgetActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        // Kind 0 gives the factory, 1 the store, and any other value the default creation extras.
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
