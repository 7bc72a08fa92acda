package app.dispatch

import notes.notepad.checklist.calendar.todolist.activity.ThemeActivity

/**
 * Links an adapter back to the screen that owns it, one case per screen: 18 CategoryActivity's
 * category list, 20 MainActivity's category chips (the chip listener reads [activity] and does the
 * work), 21 ThemeActivity's colour rows (the picked colour becomes the screen's themeColor).
 */
class CallbackBridge(@JvmField val activity: Any, @JvmField val case: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (case) {
            21 -> (activity as ThemeActivity).themeColor = value as String
            else -> {}
        }
    }
}
