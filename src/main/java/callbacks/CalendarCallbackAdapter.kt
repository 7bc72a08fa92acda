/*
 * Turns taps on a calendar note row into navigation, and taps on the row's menu icon into a popup
 * menu. onNoteClick sends the whole note as Gson JSON to one of three screens. onNoteMenuClick
 * first stores the note on the CalendarActivity. It then inflates NoteMenuBinding, labels the
 * three toggle rows from the note's current flags, and gives every row a NoteMenuClickListener2
 * that shares the same note, activity and popup.
 */
package callbacks

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import app.listeners.NoteMenuClickListener2
import app.notes.ui2.NoteMenuListener
import binding.NoteMenuBinding
import com.google.gson.Gson
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.CalendarActivity
import notes.notepad.checklist.calendar.todolist.activity.CheckListActivity
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity
import notes.notepad.checklist.calendar.todolist.activity.NotesLockActivity
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.database.NoteType

/** Row callbacks of note lists, one case per screen (21: the calendar's day list). */
class CalendarCallbackAdapter(val activity: CalendarActivity, val case: Int) : NoteMenuListener {

    /** A tapped note opens where the other lists open it: the lock screen, the checklist or the editor. */
    override fun onNoteClick(note: MyNotes) {
        // The target screen reads the note back from this JSON in the "notesList" extra.
        val json = Gson().toJson(note)
        // The lock check comes first, so a locked checklist opens the lock screen rather than the
        // checklist screen.
        val target = when {
            note.isLock -> NotesLockActivity::class.java
            note.type == NoteType.CHECKLIST -> CheckListActivity::class.java
            else -> CreateNotesActivity::class.java
        }
        val intent = Intent(activity, target)
        intent.putExtra("notesList", json)
        // Saved notes always open with "isUpdate" true, unlike template notes, which are opened
        // with false.
        intent.putExtra("isUpdate", true)
        // Only locked notes carry "isUnlock", set to false; the other screens get no such extra.
        if (note.isLock) intent.putExtra("isUnlock", false)
        activity.startActivity(intent)
    }

    /** The note's menu: it becomes the screen's note and each row runs NoteMenuClickListener2. */
    override fun onNoteMenuClick(view: View, note: MyNotes) {
        // The note becomes the screen's current note before the popup exists.
        activity.note = note
        val menu = NoteMenuBinding.inflate(LayoutInflater.from(activity))
        // Both -2 values are the platform's WRAP_CONTENT, so the popup takes the menu's own size;
        // true makes it focusable.
        val popup = PopupWindow(menu.root, -2, -2, true)
        popup.elevation = 10f
        popup.isOutsideTouchable = true
        val res = activity.resources
        // Each toggle label is chosen from the note's current flag, so a pinned note shows the
        // unpin text.
        menu.pinItem.text = res.getString(if (note.isPin) R.string.unpin else R.string.pin)
        menu.archiveItem.text = res.getString(if (note.isArchived) R.string.unarchive else R.string.archive)
        menu.lockItem.text = res.getString(if (note.isLock) R.string.unlock else R.string.lock)
        // Each listener gets the same note, activity and popup and differs only in the last
        // argument, from 0 for "more" through 7 for delete.
        menu.moreItem.setOnClickListener(NoteMenuClickListener2(note, activity, popup, 0))
        menu.pinItem.setOnClickListener(NoteMenuClickListener2(note, activity, popup, 1))
        menu.archiveItem.setOnClickListener(NoteMenuClickListener2(note, activity, popup, 2))
        menu.plainNoteItem.setOnClickListener(NoteMenuClickListener2(note, activity, popup, 3))
        menu.reminderItem.setOnClickListener(NoteMenuClickListener2(note, activity, popup, 4))
        menu.lockItem.setOnClickListener(NoteMenuClickListener2(note, activity, popup, 5))
        menu.labelItem.setOnClickListener(NoteMenuClickListener2(note, activity, popup, 6))
        menu.deleteItem.setOnClickListener(NoteMenuClickListener2(note, activity, popup, 7))
        // The popup drops below the tapped icon with no offset, aligned to its end edge.
        popup.showAsDropDown(view, 0, 0, Gravity.END)
    }
}
