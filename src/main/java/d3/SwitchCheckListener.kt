package d3

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import notes.notepad.checklist.calendar.todolist.activity.AppLockActivity

/**
 * The app's switch listeners, one case per switch.
 */
class SwitchCheckListener(private val target: Any, private val case: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (case) {
            1 -> {
                // App lock on: with a saved PIN the lock is switched on; without one the PIN pad
                // opens to set it (then the security question). Off: the lock is switched off.
                val activity = target as AppLockActivity
                val prefs = activity.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
                if (isChecked) {
                    if (prefs.getString("myAppPassword", "").isNullOrEmpty()) {
                        activity.binding.passwordContainer.visibility = View.INVISIBLE
                        activity.binding.setPasswordLayout.visibility = View.VISIBLE
                    } else {
                        prefs.edit().putBoolean("isAppPassword", true).apply()
                        activity.binding.changePasswordText.visibility = View.VISIBLE
                    }
                } else {
                    prefs.edit().putBoolean("isAppPassword", false).apply()
                    activity.binding.changePasswordText.visibility = View.GONE
                }
            }
        }
    }
}
