/*
 * Routes each click on the lock-screen keypad to AppLockActivity, using the kind fixed at
 * construction. Most kinds append one digit through appendDigit. The other kinds delete the last
 * digit, open the password-change screen, or perform back navigation. Digits do not follow kind
 * order: kinds 8 to 11 type 1 to 4, kinds 0 to 3 type 6 to 9, kind 5 types 0, and any unmatched
 * kind types 5.
 */
package app.listeners

import android.content.Intent
import android.os.Bundle
import android.view.View
import notes.notepad.checklist.calendar.todolist.activity.AppLockActivity
import notes.notepad.checklist.calendar.todolist.activity.MainSecurityActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication

// Click handler for the AppLockActivity keypad and buttons; [kind] selects the key.
class AppLockKeyListener(private val activity: AppLockActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val lockActivity = activity
        // Any kind outside 0 to 11 falls to the else branch and types 5, so an unexpected kind
        // still acts as a digit key instead of failing.
        when (kind) {
            0 -> {
                val initialState = AppLockActivity.INITIAL_STATE
                lockActivity.appendDigit("6")
            }

            1 -> {
                val initialState = AppLockActivity.INITIAL_STATE
                lockActivity.appendDigit("7")
            }

            2 -> {
                val initialState = AppLockActivity.INITIAL_STATE
                lockActivity.appendDigit("8")
            }

            3 -> {
                val initialState = AppLockActivity.INITIAL_STATE
                lockActivity.appendDigit("9")
            }

            4 -> {
                val initialState = AppLockActivity.INITIAL_STATE
                val bundle = Bundle()
                // The bundle holds one "value" string naming the action, and the activity name is
                // passed as the second argument.
                bundle.putString("value", "ForgotPasswordClick")
                MyApplication.firebaseAnalytics?.a(bundle, "AppLockActivity")
                val intent = Intent(lockActivity, MainSecurityActivity::class.java)
                // The changePass extra is set to true for MainSecurityActivity, and this activity
                // is not finished here.
                intent.putExtra("changePass", true)
                lockActivity.startActivity(intent)
            }

            5 -> {
                val initialState = AppLockActivity.INITIAL_STATE
                lockActivity.appendDigit("0")
            }

            6 -> {
                val initialState = AppLockActivity.INITIAL_STATE
                // An empty PIN would make deleteCharAt(-1) throw, so on empty input the key does
                // nothing. For example, "123" becomes "12", then the indicators are redrawn to
                // match.
                if (lockActivity.pinInput.isNotEmpty()) {
                    lockActivity.pinInput.deleteCharAt(lockActivity.pinInput.length - 1)
                    lockActivity.updatePinIndicators()
                }
            }

            7 -> {
                val initialState = AppLockActivity.INITIAL_STATE
                val bundle1 = Bundle()
                bundle1.putString("value", "onBackPress")
                MyApplication.firebaseAnalytics?.a(bundle1, "AppLockActivity")
                // Back goes through onBackPressedDispatcher, so any registered back callbacks
                // handle it instead of the activity simply finishing.
                lockActivity.onBackPressedDispatcher.onBackPressed()
            }

            8 -> {
                val initialState = AppLockActivity.INITIAL_STATE
                lockActivity.appendDigit("1")
            }

            9 -> {
                val initialState = AppLockActivity.INITIAL_STATE
                lockActivity.appendDigit("2")
            }

            10 -> {
                val initialState = AppLockActivity.INITIAL_STATE
                lockActivity.appendDigit("3")
            }

            11 -> {
                val initialState = AppLockActivity.INITIAL_STATE
                lockActivity.appendDigit("4")
            }

            else -> {
                val initialState = AppLockActivity.INITIAL_STATE
                lockActivity.appendDigit("5")
            }
        }
    }
}
