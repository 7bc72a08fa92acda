/*
 * Maps each NoteType ordinal to a switch case number, 1 for NOTE and 2 for CHECKLIST; any other
 * constant stays 0.
 */
package app.notes.ui2;

import notes.notepad.checklist.calendar.todolist.database.NoteType;

public abstract class NoteTypeSwitchMap {
    public static final int[] $SwitchMap$notes$notepad$checklist$calendar$todolist$database$NoteType;

    static {
        int[] iArr = new int[NoteType.values().length];
        // A missing constant raises NoSuchFieldError, which is caught so the table still builds.
        try {
            iArr[NoteType.NOTE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[NoteType.CHECKLIST.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$notes$notepad$checklist$calendar$todolist$database$NoteType = iArr;
    }
}
