/*
 * Handles a click on one of two checklist-screen controls, chosen by toggle: 0 flips the
 * activity's pinned flag, and any other value flips its archived flag. Each branch logs an
 * analytics event first, then inverts the flag and redraws the matching icon and label from the
 * new state. The activity's fields therefore decide what the view shows.
 */
package app.listeners

import android.os.Bundle
import android.view.View
import app.binding.ListScreenBinding
import notes.notepad.checklist.calendar.todolist.activity.CheckListActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import utils.BundleUtils

class CheckListToggleClickListener(
    private val activity: CheckListActivity,
    private val binding: ListScreenBinding,
    private val toggle: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (toggle) {
            0 -> {
                val params: Bundle = BundleUtils.stringBundle("value", "clickPinCheckList")
                MyApplication.firebaseAnalytics?.a(params, "CheckListActivity")
                // newState holds the value before the flip, so !newState is the new pinned state;
                // for example, false before means pinned becomes true and the first icon is shown.
                val newState: Boolean = activity.pinned
                activity.pinned = !newState
                val iconRes: Int = if (!newState) 2131231149 else 2131231085
                binding.iconStart.setImageResource(iconRes)
                if (activity.pinned) {
                    val pinnedText = activity.resources.getString(2131952242)
                    binding.badgeText.setText(pinnedText)
                } else {
                    val pinText = activity.resources.getString(2131952130)
                    binding.badgeText.setText(pinText)
                }
            }
            else -> {
                val params2: Bundle = BundleUtils.stringBundle("value", "clickArchiveChecklist")
                MyApplication.firebaseAnalytics?.a(params2, "CheckListActivity")
                val newState2: Boolean = activity.archived
                activity.archived = !newState2
                val iconRes2: Int = if (!newState2) 2131231148 else 2131231078
                binding.iconMore.setImageResource(iconRes2)
                // This reads the field after the flip, so the label matches the icon set just
                // above.
                if (activity.archived) {
                    val archivedText = activity.resources.getString(2131952240)
                    binding.subtitleText.setText(archivedText)
                } else {
                    val archiveText = activity.resources.getString(2131951707)
                    binding.subtitleText.setText(archiveText)
                }
            }
        }
    }
}
