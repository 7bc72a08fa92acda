/*
 * Callback pair for note rows: a plain click on a note and a menu click with its anchor view.
 */
package app.notes.ui2;

import android.view.View;

import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes;

public interface NoteMenuListener {
    void onNoteClick(MyNotes note);

    void onNoteMenuClick(View view, MyNotes note);
}
