package app.dispatch

import app.notes.ui2.BackgroundSelectListener
import com.prisazo.aftercall.others.DateTimePicker
import com.prisazo.aftercall.wheelpicker.WheelPicker
import notes.notepad.checklist.calendar.todolist.activity.ThemeActivity

/**
 * The app's small callbacks to a screen, one case per caller (target = the screen):
 * 13 the minute wheel of the after-call DateTimePicker (target = the picker),
 * 18 CategoryActivity's category list, 19 the note editor's background picker, 20 MainActivity's
 * category chips (the chip listener reads [activity] and does the work), 21 ThemeActivity's colour
 * rows (the picked colour becomes the screen's themeColor).
 */
class CallbackBridge(@JvmField val target: Any?, @JvmField val case: Int) : (Any?) -> Unit, WheelPicker.OnWheelChangeListener {

    /** The screen this bridge leads to (same as [target]). */
    val activity: Any? get() = target

    /** Case 19: a background was picked in the note editor ("" = the plain background). */
    fun setBackgroundTint(path: String) {
        when (case) {
            19 -> (target as BackgroundSelectListener).onBackgroundSelected(path)
        }
    }

    override fun invoke(value: Any?) {
        when (case) {
            21 -> (target as ThemeActivity).themeColor = value as String
            else -> {}
        }
    }

    /** Case 13: the minute wheel settled; the picker's listener gets the picked date. */
    override fun onWheelSelected(position: Int) {
        when (case) {
            13 -> {
                val picker = target as DateTimePicker
                picker.dateChangeListener?.onDateChanged(picker.date)
            }
        }
    }
}
