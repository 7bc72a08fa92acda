/*
 * Room DAO for the notes table. Most list queries hide archived notes, order pinned notes first
 * and then by newer time, and return LiveData that refreshes when notes change. Single-row lookups
 * return null when nothing matches, and the UPDATE queries that return int report how many rows
 * changed. DefaultImpls derives a next id from the most recent note.
 */
package notes.notepad.checklist.calendar.todolist.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes;

@Dao
public interface NotesDao {

    @Insert
    void insert(MyNotes note);

    @Update
    void update(MyNotes note);

    @Query("SELECT * FROM notes WHERE isArchived = 0 ORDER BY isPin DESC, time DESC")
    LiveData<List<MyNotes>> getAllNotes();

    /**
     * Passing 1 disables the category filter and returns every unarchived note, while any other
     * id, such as 3, keeps only notes with categoryId 3. IS also compares a null id without error,
     * but then no note matches.
     */
    @Query("SELECT * FROM notes WHERE (:categoryId IS 1 OR categoryId = :categoryId) AND isArchived = 0 ORDER BY isPin DESC, time DESC")
    LiveData<List<MyNotes>> getAllMyNotes(Long categoryId);

    @Query("SELECT * FROM notes WHERE isLock = 1 ORDER BY isPin DESC, time DESC")
    LiveData<List<MyNotes>> getAllLockNotes();

    @Query("UPDATE notes SET categoryId = :categoryId WHERE id = :noteId")
    void updateCategoryMyCategoryId(long categoryId, int noteId);

    @Query("SELECT COUNT(*) FROM notes")
    LiveData<Integer> getNotesCount();

    /**
     * Substring match: the title is wrapped in % wildcards, so an empty string matches every
     * unarchived note with a non-null title, and SQLite's default LIKE ignores case for ASCII
     * letters.
     */
    @Query("SELECT * FROM notes WHERE title LIKE '%' || :title || '%' AND isArchived = 0")
    LiveData<List<MyNotes>> searchByTitle(String title);

    /**
     * The date column must equal selectedTime exactly; pinned notes come first, and no time
     * ordering is applied.
     */
    @Query("SELECT * FROM notes WHERE date = :selectedTime AND isArchived = 0 ORDER BY isPin DESC")
    LiveData<List<MyNotes>> getNotesForTime(long selectedTime);

    @Query("DELETE FROM notes WHERE id = :noteId")
    void deletedNotes(long noteId);

    @Query("SELECT * FROM notes WHERE isArchived = 1 ORDER BY isPin DESC, time DESC")
    LiveData<List<MyNotes>> getArchiveData();

    @Query("SELECT COUNT(*) FROM notes WHERE time = :time")
    int countNotesWithSameTime(long time);

    @Query("SELECT * FROM notes WHERE time = :time")
    MyNotes getNoteByTime(long time);

    @Query("SELECT * FROM notes WHERE date = :date AND time = :time")
    MyNotes getNoteByDateAndTime(long date, long time);

    /**
     * Returns the number of rows with this id, so any nonzero value means the note exists.
     */
    @Query("SELECT COUNT(*) FROM notes WHERE id = :id")
    int isNoteExists(int id);

    /**
     * Returns how many notes carry this reminderId, and 0 means nothing changed.
     */
    @Query("UPDATE notes SET reminderDateTime = :newReminderDateTime WHERE reminderId = :reminderId")
    int updateReminderDateTime(String reminderId, String newReminderDateTime);

    @Query("UPDATE notes SET reminderDateTime = :newReminderDateTime, alarmRepeatType = :alarmType WHERE reminderId = :reminderId")
    int updateReminderDateTimeType(String reminderId, String newReminderDateTime, String alarmType);

    /**
     * Excludes both NULL and empty reminderDateTime values and, unlike the other lists, includes
     * archived notes.
     */
    @Query("SELECT * FROM notes WHERE reminderDateTime IS NOT NULL AND reminderDateTime != '' ORDER BY isPin DESC, time DESC")
    LiveData<List<MyNotes>> getNotesWithReminder();

    @Query("SELECT * FROM notes WHERE id = :noteId LIMIT 1")
    MyNotes getNoteById(int noteId);

    @Query("SELECT * FROM notes WHERE title LIKE '%' || :title || '%' AND isArchived = 0")
    List<MyNotes> searchNotes(String title);

    /**
     * Returns the id of the note with the latest time, not the highest id, and null on an empty
     * table.
     */
    @Query("SELECT id FROM notes ORDER BY time DESC LIMIT 1")
    Long getLastInsertedNoteId();

    @Query("SELECT id FROM notes ORDER BY time DESC LIMIT 1")
    Long getNextNoteId();

    /**
     * Static helper that takes the DAO explicitly. For example, a most recent note with id 41
     * gives 42.
     */
    final class DefaultImpls {
        // One past the most recent note's id, or 1 when there are no notes.
        @Query("SELECT id FROM notes ORDER BY time DESC LIMIT 1")
        public static Long getNextNoteId(NotesDao notesDao) {
            Long lastInsertedNoteId = notesDao.getLastInsertedNoteId();
            return lastInsertedNoteId != null ? Long.valueOf(lastInsertedNoteId.longValue() + 1) : 1L;
        }
    }
}
