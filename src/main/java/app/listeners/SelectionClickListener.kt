/*
 * Click handler that fills a row of five icons to show a chosen count from one to five and stores
 * that count on MainActivity. mode decides how many icons, counted from the first, get the
 * selected drawable; the rest get the rectangle drawable. Every branch also sets the title view's
 * text colour, tints it with the activity's theme colour, enables it and makes the fifth icon
 * visible. Because mode is fixed per instance, the result depends only on which listener is
 * clicked, not on the previous state.
 */
package app.listeners

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.MainActivity

// Marks the icons up to the clicked position as selected and enables the title view.
class SelectionClickListener(
    private val activity: MainActivity,
    private val titleView: TextView,
    private val firstIcon: ImageView,
    private val secondIcon: ImageView,
    private val thirdIcon: ImageView,
    private val fourthIcon: ImageView,
    private val fifthIcon: ImageView,
    private val mode: Int
) : View.OnClickListener {

    /**
     * The clicked view is ignored and only mode matters: modes 0 to 3 give a listCount of mode +
     * 1, and any other value, including negative ones, falls to the else branch with a listCount
     * of 5.
     */
    override fun onClick(view: View) {
        // Short local aliases for the constructor properties; they do not change which views are
        // updated.
        val a = activity
        val t = titleView
        val f1 = firstIcon
        val f2 = secondIcon
        val f3 = thirdIcon
        val f4 = fourthIcon
        val f5 = fifthIcon
        when (mode) {

            // Each mode stores the number of icons it fills as listCount.
            0 -> {
                // For example, mode 0 selects only the first icon, so listCount is 1.
                a.listCount = 1

                t.setTextColor(ContextCompat.getColor(a, R.color.color_system))
                t.backgroundTintList = ColorStateList.valueOf(a.themeColor)

                f1.setImageResource(R.drawable.icon_select_item)
                f2.setImageResource(R.drawable.rectangle_select_item)
                f3.setImageResource(R.drawable.rectangle_select_item)
                f4.setImageResource(R.drawable.rectangle_select_item)
                f5.setImageResource(R.drawable.rectangle_select_item)

                // The fifth icon is shown after any click, even if it was hidden before.
                f5.visibility = View.VISIBLE

                t.setEnabled(true)
            }

            1 -> {
                a.listCount = 2

                t.setTextColor(ContextCompat.getColor(a, R.color.color_system))
                t.backgroundTintList = ColorStateList.valueOf(a.themeColor)

                f1.setImageResource(R.drawable.icon_select_item)
                f2.setImageResource(R.drawable.icon_select_item)
                // Mode 1 fills two icons and leaves icons three to five as rectangles.
                f3.setImageResource(R.drawable.rectangle_select_item)
                f4.setImageResource(R.drawable.rectangle_select_item)
                f5.setImageResource(R.drawable.rectangle_select_item)

                f5.visibility = View.VISIBLE

                t.setEnabled(true)
            }

            2 -> {
                a.listCount = 3

                t.setTextColor(ContextCompat.getColor(a, R.color.color_system))
                t.backgroundTintList = ColorStateList.valueOf(a.themeColor)

                f1.setImageResource(R.drawable.icon_select_item)
                f2.setImageResource(R.drawable.icon_select_item)
                f3.setImageResource(R.drawable.icon_select_item)
                f4.setImageResource(R.drawable.rectangle_select_item)
                f5.setImageResource(R.drawable.rectangle_select_item)

                // Enabling before showing the fifth icon has no effect on the outcome, since both
                // are independent view setters.
                t.setEnabled(true)

                f5.visibility = View.VISIBLE
            }

            3 -> {
                a.listCount = 4

                t.setTextColor(ContextCompat.getColor(a, R.color.color_system))
                t.backgroundTintList = ColorStateList.valueOf(a.themeColor)

                f1.setImageResource(R.drawable.icon_select_item)
                f2.setImageResource(R.drawable.icon_select_item)
                f3.setImageResource(R.drawable.icon_select_item)
                f4.setImageResource(R.drawable.icon_select_item)
                f5.setImageResource(R.drawable.rectangle_select_item)

                t.setEnabled(true)

                f5.visibility = View.VISIBLE
            }

            else -> {
                // This is the fallback for mode 4 and any unexpected value: all five icons show as
                // selected.
                a.listCount = 5

                t.setTextColor(ContextCompat.getColor(a, R.color.color_system))
                t.backgroundTintList = ColorStateList.valueOf(a.themeColor)

                f1.setImageResource(R.drawable.icon_select_item)
                f2.setImageResource(R.drawable.icon_select_item)
                f3.setImageResource(R.drawable.icon_select_item)
                f4.setImageResource(R.drawable.icon_select_item)
                f5.setImageResource(R.drawable.icon_select_item)

                t.setEnabled(true)

                f5.visibility = View.VISIBLE
            }
        }
    }
}
