/*
 * Click listener that applies one fixed title text size and marks the matching size icon in the
 * text dialog. The size goes both to the title view, in sp units, and to activity.titleTextSize,
 * so the two hold the same value. The chosen icon is tinted with activity.themeColor and the other
 * two are set to opaque black, so exactly one icon is highlighted.
 */
package app.listeners

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity

/**
 * Title size picker. Mode 0 applies large (34sp), mode 2 small (18sp), and any other mode
 * applies medium (22sp).
 */
class FontSizeClickListener(
    val activity: CreateNotesActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                activity.binding.tvTitleView.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP, 34f
                )
                // Kept equal to the size just applied to the view; changing only one of the two
                // would leave them disagreeing.
                activity.titleTextSize = 34f
                // All three icons are tinted on every click, not only the new one, so an earlier
                // highlight is cleared whatever size was active before.
                activity.textDialogBinding.run {
                    ivLargeSize.imageTintList =
                        ColorStateList.valueOf(activity.themeColor)
                    ivMediumSize.imageTintList =
                        ColorStateList.valueOf(Color.parseColor("#FF000000"))
                    ivSmallSize.imageTintList =
                        ColorStateList.valueOf(Color.parseColor("#FF000000"))
                }
            }

            2 -> {
                activity.binding.tvTitleView.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP, 18f
                )
                activity.titleTextSize = 18f
                activity.textDialogBinding.run {
                    ivLargeSize.imageTintList =
                        ColorStateList.valueOf(Color.parseColor("#FF000000"))
                    ivMediumSize.imageTintList =
                        ColorStateList.valueOf(Color.parseColor("#FF000000"))
                    ivSmallSize.imageTintList =
                        ColorStateList.valueOf(activity.themeColor)
                }
            }
            else -> {
                activity.binding.tvTitleView.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP, 22f
                )
                activity.titleTextSize = 22f
                // Modes 1, 3 and any other value besides 0 and 2 land here; for example, mode 5
                // gives the medium 22sp title with the middle icon highlighted.
                activity.textDialogBinding.run {
                    ivLargeSize.imageTintList =
                        ColorStateList.valueOf(Color.parseColor("#FF000000"))
                    ivMediumSize.imageTintList =
                        ColorStateList.valueOf(activity.themeColor)
                    ivSmallSize.imageTintList =
                        ColorStateList.valueOf(Color.parseColor("#FF000000"))
                }
            }
        }
    }
}
