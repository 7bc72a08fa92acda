/*
 * Callback whose mode picks one of three jobs for the note editor: 0 takes a color string and
 * recolors the whole note body, 1 takes a position and removes that image from the activity's
 * image list, and any other mode takes a category list and sets the note's category label. It only
 * reads and writes state held by CreateNotesActivity and its bindings, so that activity's binding,
 * adapter and view model must exist before invoke runs.
 */
package app.listeners

import android.graphics.Color
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import com.lannetix.are.style.DynamicCharacterStyle
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity
import notes.notepad.checklist.calendar.todolist.dataModel.CategoryName

class CreateNotesCallback2(
    val activity: CreateNotesActivity,
    val mode: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so value must be a color such as "#FF0000".
                val value = p1 as String
                activity.selectedTextColor = value
                val binding = activity.binding

                binding.tvNotesView.setTextColor(Color.parseColor(value))
                binding.tvNotesView.run {
                    val b = text as Spannable

                    val spans = b.getSpans(
                        0,
                        b.length, ForegroundColorSpan::class.java
                    )

                    // Every existing ForegroundColorSpan is removed first, so the span set next is
                    // the only one and no older color shows through it.
                    for (span in spans) {
                        b.removeSpan(span)
                    }
                    // With SPAN_EXCLUSIVE_EXCLUSIVE, text typed later at either end is not inside
                    // this span.
                    b.setSpan(ForegroundColorSpan(Color.parseColor(value)), 0, b.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    
                    (activity.binding.areToolbar.colorTb?.mStyle as? DynamicCharacterStyle)
                        ?.onFeatureChanged(value, 0, b.length)
                }
            }

            1 -> {
                val index = (p1 as Number).toInt()
                // Out-of-range positions are ignored, and notifyItemRemoved follows the removal so
                // the adapter's positions match the list.
                if (index >= 0 && index < activity.imageList.size) {
                    activity.imageList.removeAt(index)
                    activity.imageAdapter.notifyItemRemoved(index)
                }
            }

            else -> {
                val categoriesList = p1 as List<CategoryName>?
                activity.categoryList = categoriesList
                val name = activity.categoryList
                    ?.find { it.id.toInt() == activity.selectedCategoryId }
                    ?.title
                // Example: selectedCategoryId 5 with no category of id 5 gives a null name. With a
                // current note, the id resets to 1 and is saved through the DAO. Without one, the
                // id stays 5. In both cases the label shows the default text.
                if (name.isNullOrEmpty()) {
                    activity.currentNote?.let {
                        activity.selectedCategoryId = 1
                        activity.notesViewModel.repository.notesDao()
                            .updateCategoryMyCategoryId(activity.selectedCategoryId.toLong(), it.id.toInt())
                    }
                }
                if (activity.selectedCategoryId == 1 || name.isNullOrEmpty()) {
                    activity.binding.tvCategoryName.text = activity.resources.getString(R.string.default_text)
                } else {
                    activity.binding.tvCategoryName.text = name
                }
            }
        }
    }
}
