/*
 * Toggles the note editor's pin or archive state on click, and the action code picks which: 0
 * flips isPinned, any other value flips isArchived. Each branch logs an analytics event, flips the
 * activity flag, then sets the icon and label from the new value. As a result, the label names the
 * action that the next click would perform.
 */
package app.listeners

import android.view.View
import app.binding.ListScreenBinding
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import utils.BundleUtils

class NoteToggleClickListener(
    val activity: CreateNotesActivity,
    val binding: ListScreenBinding,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val bundle = BundleUtils.stringBundle("value", "clickPinNote")
                MyApplication.firebaseAnalytics?.a(bundle, "CreateNoteActivity")

                // The flag is flipped before the UI reads it, so a note that was unpinned now
                // shows the filled pin icon and the "unpin" label.
                activity.isPinned = !activity.isPinned

                if (activity.isPinned) {
                    binding.iconStart.setImageResource(R.drawable.ic_baseline_push_pin_24)
                } else {
                    binding.iconStart.setImageResource(R.drawable.ic_pin)
                }
                binding.badgeText.setText(
                    if (activity.isPinned) activity.resources.getString(R.string.unpin_note)
                    else activity.resources.getString(R.string.pin_note)
                )
            }
            else -> {
                val bundle = BundleUtils.stringBundle("value", "clickArchiveNote")
                MyApplication.firebaseAnalytics?.a(bundle, "CreateNoteActivity")

                // This follows the same order as the pin branch: flip first, then the icon and
                // subtitle show the state just entered.
                activity.isArchived = !activity.isArchived

                if (activity.isArchived) {
                    binding.iconMore.setImageResource(R.drawable.ic_baseline_move_to_inbox_24)
                } else {
                    binding.iconMore.setImageResource(R.drawable.ic_archive)
                }
                binding.subtitleText.setText(
                    if (activity.isArchived) activity.resources.getString(R.string.unarchive)
                    else activity.resources.getString(R.string.archive)
                )
            }
        }
    }
}
