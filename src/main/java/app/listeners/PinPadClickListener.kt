/*
 * Maps each PIN-pad button index to an action on the set-PIN screen: most indices append one
 * digit, index 3 removes the last entered digit, and index 4 logs a back event and goes back. The
 * digits do not follow the index order, e.g. index 1 gives "8" and any index above 10 gives "7".
 */
package app.listeners

import android.os.Bundle
import android.view.View
import notes.notepad.checklist.calendar.todolist.activity.SetPinLockActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication

class PinPadClickListener(
    private val activity: SetPinLockActivity,
    private val buttonIndex: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (buttonIndex) {
            0 -> {
                activity.appendDigit("0")
            }
            1 -> {
                activity.appendDigit("8")
            }
            2 -> {
                activity.appendDigit("9")
            }
            3 -> {
                // enteredPin is edited in place, and updateDots runs only when a digit was
                // actually removed, so backspace on an empty PIN does nothing.
                val sb = activity.enteredPin
                if (sb.isNotEmpty()) {
                    sb.deleteCharAt(sb.length - 1)
                    activity.updateDots()
                }
            }
            4 -> {
                val bundle = Bundle()
                bundle.putString("value", "backClick")
                MyApplication.firebaseAnalytics?.a(bundle, "SetPinLockActivity")
                activity.onBackPressedDispatcher.onBackPressed()
            }
            5 -> {
                activity.appendDigit("1")
            }
            6 -> {
                activity.appendDigit("2")
            }
            7 -> {
                activity.appendDigit("3")
            }
            8 -> {
                activity.appendDigit("4")
            }
            9 -> {
                activity.appendDigit("5")
            }
            10 -> {
                activity.appendDigit("6")
            }
            else -> {
                activity.appendDigit("7")
            }
        }
    }
}
