/*
 * Callback for note rows: one method for opening a note, one for its menu anchored to a view.
 */
package app.notes.ui2;

import android.view.View;

import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes;

public interface NoteClickListener {
    void onNoteClick(MyNotes note);

    void onNoteMenuClick(View view, MyNotes note);
}
