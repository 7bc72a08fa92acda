package t7

import android.app.Application

import androidx.lifecycle.LiveData

import notes.notepad.checklist.calendar.todolist.dataModel.CategoryName
import notes.notepad.checklist.calendar.todolist.database.CategoryDao

/**
 * Category list backed by a lazily opened CategoryDao.
 */
class CategoryKeyFetcher {
    val cache: Any

    constructor(application: Application) {
        this.cache = lazy(CategoryDaoFactory(application))
        this.categories = categoryDao().getAllCategories()
    }

    val categories: LiveData<List<CategoryName>>

    /** Same as [categoryDao] (the property form the category screen uses). */
    val categoryDao: CategoryDao get() = categoryDao()

    fun categoryDao(): CategoryDao {
        val any: Any = this.cache
        return (any as Lazy<*>).value as CategoryDao
    }
}
