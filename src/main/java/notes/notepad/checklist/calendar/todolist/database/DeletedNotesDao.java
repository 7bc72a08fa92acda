/*
 * Room DAO for the deleted_notes table. It stores removed notes, exposes them as LiveData, and
 * finds or removes entries by id, by time, or by date and time together.
 */
package notes.notepad.checklist.calendar.todolist.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import notes.notepad.checklist.calendar.todolist.dataModel.DeletedNotes;

@Dao
public interface DeletedNotesDao {
    @Insert
    void insertDeletedNotes(DeletedNotes model);

    @Query("SELECT * FROM deleted_notes")
    LiveData<List<DeletedNotes>> getAllDeletedNotes();

    @Query("DELETE FROM deleted_notes WHERE id = :noteId")
    void deletedNotes(long noteId);

    /**
     * EXISTS yields 1 or 0, which Room reads back as true or false.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM deleted_notes WHERE id = :noteId)")
    boolean isNoteInDeletedNotes(long noteId);

    /**
     * Returns null when no deleted note has this time.
     */
    @Query("SELECT * FROM deleted_notes WHERE time = :time")
    DeletedNotes getDeletedNoteByTime(long time);

    @Query("DELETE FROM deleted_notes WHERE date = :date AND time = :time")
    void deleteByDateAndTime(long date, long time);
}
