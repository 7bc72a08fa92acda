package app.notes.ui2

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat

import app.state.AdStateHolder
import notes.notepad.checklist.calendar.todolist.callerinfo.CallerInfoPagerAdapter

/**
 * type selects the action. target is cast without a check, so a mismatched pair throws
 * ClassCastException.
 */
class ViewRunnable(
    val target: Any,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val holder = target          as NoteHeaderViewHolderB
                val binding = holder.binding

                // Reads the card's measured height, so this must run after layout. Before layout
                // the height is 0.
                val parentHeight: Int = binding.cardLayout.height

                val lp: ViewGroup.LayoutParams = binding.colorStrip.layoutParams
                lp.height = parentHeight
                binding.colorStrip.requestLayout()

            }

            1 -> {
                val view = target  as View
                val context = view.context
                // The !! makes this throw if the input method service is unavailable.
                val imm = ContextCompat.getSystemService(
                    context,
                    InputMethodManager::class.java
                )!!
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }

            4 -> {
                val t = target as CallerInfoPagerAdapter
                // Set to null when no "number" is stored.
                t.contactNumber = AdStateHolder.preferences.getString("number", null)
            }
        }
    }
}
