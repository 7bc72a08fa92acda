package listeners

import android.text.Editable
import android.text.TextWatcher

/**
 * The text watchers of the security-answer fields (case 0: MainSecurityActivity, 1:
 * SecurityQuestionActivity). The answer is read when Done is tapped, so typing needs no action.
 */
class TextWatcherHandler(private val case: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {}
}
