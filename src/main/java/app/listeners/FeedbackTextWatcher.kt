/*
 * Recolors the feedback send button after every edit so it looks active only when the text would
 * pass FeedbackClickListener's six-character check; the button stays clickable either way.
 */
package app.listeners

import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatTextView
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.RateFeedBackActivity

class FeedbackTextWatcher(
    private val activity: RateFeedBackActivity, private val defaultTintColor: Int
) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        val length = s.length
        // Five characters give defaultTintColor with c_636363 text; the sixth switches to
        // activity.themeColor with black text, and deleting one character switches back.
        if (length >= 6) {
            (activity.binding.sendButton as AppCompatTextView).backgroundTintList = ColorStateList.valueOf(activity.themeColor)
            (activity.binding.sendButton as AppCompatTextView).setTextColor(activity.getColor(R.color.black))
        } else {
            (activity.binding.sendButton as AppCompatTextView).backgroundTintList = ColorStateList.valueOf(defaultTintColor)
            (activity.binding.sendButton as AppCompatTextView).setTextColor(activity.getColor(R.color.c_636363))
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
