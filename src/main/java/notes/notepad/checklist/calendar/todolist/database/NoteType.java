/*
 * Two note kinds, NOTE and CHECKLIST, with a Kotlin EnumEntries list built once from values().
 */
package notes.notepad.checklist.calendar.todolist.database;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NoteType {
    NOTE,
    CHECKLIST;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
