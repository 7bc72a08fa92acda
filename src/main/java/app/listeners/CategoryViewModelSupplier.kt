package app.listeners

import kotlin.jvm.internal.Lambda
import notes.notepad.checklist.calendar.todolist.activity.CategoryActivity

// Supplies the factory, the store or the creation extras for the view model of CategoryActivity.
class CategoryViewModelSupplier(
    @JvmField val activity: CategoryActivity,
    @JvmField val INT: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        // 0 gives the factory and 1 the store. Any other value returns the creation extras rather
        // than failing.
        when (this.INT) {
            0 -> return activity.defaultViewModelProviderFactory
            1 -> return activity.viewModelStore
            else -> return activity.defaultViewModelCreationExtras
        }
    }
}
