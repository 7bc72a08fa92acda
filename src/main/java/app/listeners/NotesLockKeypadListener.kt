/*
 * Handles the lock screen's keypad buttons through one click listener, with the kind given at
 * construction choosing the action. Digit keys append to the activity's passcode, the delete key
 * trims it, and the remaining kinds either go back or leave for the security-question screen.
 */
package app.listeners

import android.content.Intent
import android.os.Bundle
import android.view.View
import notes.notepad.checklist.calendar.todolist.activity.NotesLockActivity
import notes.notepad.checklist.calendar.todolist.activity.SecurityQuestionActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication

class NotesLockKeypadListener(
    val activity: NotesLockActivity,
    val kind: Int,
) : View.OnClickListener {

    /**
     * Kinds do not follow digit order. Kind 0 is digit 0, kinds 1 to 3 are 7 to 9, kinds 7 to 11
     * are 1 to 5, and any kind above 11 falls to digit 6. Kinds 4, 5 and 6 are delete, back and
     * forgot password. Example: kind 9 appends "3".
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Digit 0 key
                activity.appendDigit("0")
            }

            1 -> {
                // Digit 7 key
                activity.appendDigit("7")
            }

            2 -> {
                // Digit 8 key
                activity.appendDigit("8")
            }

            3 -> {
                // Digit 9 key
                activity.appendDigit("9")
            }

            4 -> {
                // Delete key
                val passInput = activity.passcodeInput
                // Delete on an empty passcode does nothing; otherwise the last digit is removed
                // and the dots are redrawn to match.
                if (passInput.isNotEmpty()) {
                    passInput.deleteCharAt(passInput.length - 1)
                    activity.updatePasscodeDots()
                }
            }

            5 -> {
                // Back navigation
                activity.onBackPressedDispatcher.onBackPressed()
            }

            6 -> {
                // Forgot password → Security question
                val bundle = Bundle().apply {
                    putString("value", "forgotPasswordClick")
                }
                MyApplication.firebaseAnalytics?.a(bundle, "NotesLockActivity")

                val popupForgetPassword = Intent(activity, SecurityQuestionActivity::class.java)
                    .apply {
                        putExtra("change", false)
                        putExtra("forgetPass", true)
                        putExtra("password", activity.password)
                    }
                activity.startActivity(popupForgetPassword)
                // The lock screen finishes right after starting the security-question screen,
                // which receives the current password plus flags selecting forgot-password mode
                // rather than change mode.
                activity.finish()
            }

            7 -> {
                // Digit 1 key
                activity.appendDigit("1")
            }

            8 -> {
                // Digit 2 key
                activity.appendDigit("2")
            }

            9 -> {
                // Digit 3 key
                activity.appendDigit("3")
            }

            10 -> {
                // Digit 4 key
                activity.appendDigit("4")
            }

            11 -> {
                // Digit 5 key
                activity.appendDigit("5")
            }

            else -> {
                // Digit 6 key
                activity.appendDigit("6")
            }
        }
    }
}
