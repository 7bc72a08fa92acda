package androidx.fragment.app

import android.app.Activity
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication

/**
 * The app's back-press callbacks, one case per screen (also called BackPressedCallback).
 */
class S_2(private val target: Any, private val case: Int) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (case) {
            1 -> backAndFinish("AppLockActivity")
            10 -> backAndFinish("MainSecurityActivity")
            11 -> backAndFinish("NotesLockActivity")
            15 -> backAndFinish("SecurityQuestionActivity")
            16 -> backAndFinish("SetPinLockActivity")
            18 -> {
                // The app-lock gate: back leaves the whole app instead of uncovering the screen
                // underneath, so the lock cannot be passed with the back key.
                val activity = target as Activity
                val bundle = Bundle().apply { putString("value", "onBackPress") }
                MyApplication.firebaseAnalytics?.a(bundle, "ShowPasswordActivity")
                activity.finishAffinity()
            }
        }
    }

    private fun backAndFinish(screen: String) {
        val bundle = Bundle().apply { putString("value", "onBackPress") }
        MyApplication.firebaseAnalytics?.a(bundle, screen)
        (target as Activity).finish()
    }
}
