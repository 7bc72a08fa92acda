/*
 * Maps each keypad button of the PIN screen, identified by action, to a change of
 * ShowPasswordActivity's entered PIN. The forgot button (action 0) instead opens
 * MainSecurityActivity with changePass set. Digits go through enterDigit. Backspace edits
 * enteredPin directly and then calls updateDots.
 */
package app.listeners

import android.content.Intent
import android.os.Bundle
import android.view.View
import notes.notepad.checklist.calendar.todolist.activity.MainSecurityActivity
import notes.notepad.checklist.calendar.todolist.activity.ShowPasswordActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication

class PasswordKeypadListener(
    private val activity: ShowPasswordActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val act = activity
        when (action) {
            0 -> {
                val bundle = Bundle().apply {
                    putString("value", "forgotClick")
                }
                MyApplication.firebaseAnalytics?.a(bundle, "ShowPasswordActivity")
                Intent(act, MainSecurityActivity::class.java).also {
                    it.putExtra("changePass", true)
                    act.startActivity(it)
                }
            }
            // Actions 5 to 10 enter action minus 4, so action 7 enters "3". Actions 1 and 2 enter
            // "8" and "9", and 3 enters "0". Any other value falls to else and enters "7".
            10 -> {
                act.enterDigit("6")
            }
            9 -> {
                act.enterDigit("5")
            }
            8 -> {
                act.enterDigit("4")
            }
            7 -> {
                act.enterDigit("3")
            }
            6 -> {
                act.enterDigit("2")
            }
            5 -> {
                act.enterDigit("1")
            }
            4 -> {
                // Backspace: drop the last entered digit
                if (act.enteredPin.isNotEmpty()) {
                    // The emptiness check keeps deleteAt from being called with index -1.
                    // updateDots runs only when a digit was actually removed.
                    act.enteredPin.deleteAt(act.enteredPin.length - 1)
                    act.updateDots()
                }
            }
            3 -> {
                act.enterDigit("0")
            }
            2 -> {
                act.enterDigit("9")
            }
            1 -> {
                act.enterDigit("8")
            }
            else -> {
                act.enterDigit("7")
            }
        }
    }
}
