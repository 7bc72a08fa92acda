/*
 * Saves a category rename from a dialog. The trimmed text replaces the name under the category's
 * existing id through the activity's repository DAO. An empty name only shows a toast. The dialog
 * closes either way.
 */
package app.listeners

import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.CategoryActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import notes.notepad.checklist.calendar.todolist.dataModel.CategoryName
import utils.BundleUtils

class CategoryUpdateClickListener(
    private val nameInput: AppCompatEditText,
    private val category: CategoryName,
    private val activity: CategoryActivity,
    private val dialog: androidx.appcompat.app.AlertDialog
) : View.OnClickListener {


    override fun onClick(v: View?) {

        val bundle = BundleUtils.stringBundle("value", "clickSaveToUpdateCategory")
        MyApplication.firebaseAnalytics?.a(bundle, "CategoryActivity")

        val updateCategoryName = nameInput.text.toString().trim()

        if (updateCategoryName.isNotEmpty()) {
            // The new CategoryName reuses category.id, so the update targets the existing entry.
            // For example, "  Work " is stored as "Work".
            val updatedCategory = CategoryName(category.id, updateCategoryName)
            activity.viewModel.repository.categoryDao().update(updatedCategory)

        } else {
            val message = activity.resources.getString(R.string.category_name_no_be_empety)
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
        // This runs on both paths, so an empty name also closes the dialog without saving.
        dialog.dismiss()
    }

}
