package androidx.fragment.app

import android.app.Activity
import android.os.Bundle
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import app.listeners.CheckListClickListener
import app.support.ConcurrencyUtils
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication

/**
 * The app's back-press callbacks, one case per screen (registered with
 * onBackPressedDispatcher.addCallback). Cases of other screens are added with their areas.
 */
class S_2(val target: Any, val case: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (case) {
            1 -> backAndFinish("AppLockActivity")
            // Calendar: back closes the screen.
            3 -> (target as Activity).finish()
            // Checklist: back keeps what was typed (the same path as the save button, toast
            // included); an empty checklist just closes.
            // Categories: back closes the screen.
            4 -> backAndFinish("CategoryActivity")
            5 -> {
                val activity = target as notes.notepad.checklist.calendar.todolist.activity.CheckListActivity
                val title = (activity.binding.iconView as EditText).text.toString()
                if (title.trim().isNotEmpty() || (activity.checklist.isNotEmpty() && activity.checklist[0].title.isNotEmpty())) {
                    CheckListClickListener(activity, 0).onClick(activity.binding.saveButton)
                } else {
                    activity.finish()
                }
            }
            // Intro: back leaves the app; the intro shows again on the next start.
            7 -> (target as Activity).finishAffinity()
            // Language: on the first run (no language chosen yet) back leaves the app, else it
            // returns to the screen that opened it.
            8 -> {
                val activity = target as Activity
                if (activity.getSharedPreferences("MyNotesAppCostumePreference", 0).getBoolean("checkkk", false)) {
                    activity.finish()
                } else {
                    activity.finishAffinity()
                }
            }
            // Main: close the drawer, else the FAB menu, else leave selection mode; otherwise ask for
            // a rating until one was given, then offer to exit.
            9 -> {
                val activity = target as notes.notepad.checklist.calendar.todolist.activity.MainActivity
                val binding = activity.binding
                if (binding.sideDrawer.isDrawerOpen(binding.navigationView)) {
                    binding.sideDrawer.closeDrawers()
                } else if (binding.actionMenu.isOpened) {
                    binding.actionMenu.close(true)
                    binding.iconFilter.visibility = android.view.View.GONE
                } else if (activity.selectionMode) {
                    activity.selectedNotes.clear()
                    activity.notesListAdapter.setNotes(activity.selectedNotes)
                    activity.updateEmptyState()
                } else if (!activity.getSharedPreferences("MyNotesAppCostumePreference", 0).getBoolean("rate", false)) {
                    app.listeners.showRateDialog(activity)
                } else {
                    notes.notepad.checklist.calendar.todolist.activity.MainActivity.showExitDialog(activity)
                }
            }
            10 -> backAndFinish("MainSecurityActivity")
            11 -> backAndFinish("NotesLockActivity")
            // Reminder list: back closes an open floating menu first, else the screen.
            // Trash: back closes the screen.
            12 -> backAndFinish("RecyclerActivity")
            13 -> {
                val activity = target as notes.notepad.checklist.calendar.todolist.activity.ReminderDataActivity
                if (activity.binding.menu.isOpened) activity.binding.menu.close(true) else activity.finish()
            }
            // Search: back closes the screen.
            14 -> backAndFinish("SearchDataActivity")
            15 -> backAndFinish("SecurityQuestionActivity")
            16 -> {
                // Leaving the PIN screen that a note lock opened, with no PIN saved: the editor
                // undoes that lock when it resumes (ConcurrencyUtils.isRunning).
                val pin = (target as Activity).getSharedPreferences("MyNotesAppCostumePreference", 0).getString("myPassword", null)
                ConcurrencyUtils.isRunning = ConcurrencyUtils.isSettingPin && pin.isNullOrEmpty()
                ConcurrencyUtils.isSettingPin = false
                backAndFinish("SetPinLockActivity")
            }
            // Settings: back closes the screen.
            17 -> backAndFinish("SettingActivity")
            18 -> {
                // The app-lock gate: back leaves the whole app instead of uncovering the screen
                // underneath, so the lock cannot be passed with the back key.
                val activity = target as Activity
                val bundle = Bundle().apply { putString("value", "onBackPress") }
                MyApplication.firebaseAnalytics?.a(bundle, "ShowPasswordActivity")
                activity.finishAffinity()
            }
            // Splash: back is ignored while it routes.
            19 -> {}
        }
    }

    // The same back press under the name ViewClickHandler(15) calls.
    fun a() = handleOnBackPressed()

    // Lock and security screens: log the back press, then close the screen.
    private fun backAndFinish(screen: String) {
        val bundle = Bundle().apply { putString("value", "onBackPress") }
        MyApplication.firebaseAnalytics?.a(bundle, screen)
        (target as Activity).finish()
    }
}
