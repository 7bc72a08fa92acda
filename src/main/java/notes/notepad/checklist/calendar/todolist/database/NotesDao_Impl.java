/*
 * Maps MyNotes objects to and from rows of the notes table in a Room database, turning each field
 * into one SQL column and back again. Writes go through an insertion adapter, an update adapter
 * and four reusable single-purpose statements, and each write runs in its own transaction. Reads
 * come in two kinds. Methods that return LiveData hand a Callable to the invalidation tracker,
 * which reruns the query whenever the notes table changes. The other reads query at once on the
 * calling thread. Every full-row read rebuilds a note from the same thirty-one columns, using the
 * shared Converters instance for the four string-list columns, CheckListConverter for the
 * checklist, and a private pair of methods for the note type.
 */
package notes.notepad.checklist.calendar.todolist.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import notes.notepad.checklist.calendar.todolist.dataModel.CheckItem;
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes;

/**
 * Implements NotesDao against the single RoomDatabase given to the constructor. The column names
 * in the SQL strings, the bind indexes and the cursor lookups must all agree with the notes table.
 * A mismatch does not fail quietly: it surfaces as an exception when the affected statement or
 * query runs.
 */
public final class NotesDao_Impl implements NotesDao {
    /**
     * The database every method works through. Writes use its beginTransaction,
     * setTransactionSuccessful and endTransaction trio. Blocking reads reach it through
     * DBUtil.query. LiveData reads register with its invalidation tracker so they rerun after
     * writes.
     */
    private final RoomDatabase __db;
    /**
     * Holds the INSERT for a whole MyNotes and binds a note into it. It is only used from
     * insert(), inside the transaction that method opens.
     */
    private final EntityInsertionAdapter<MyNotes> __insertionAdapterOfMyNotes;
    /**
     * Binds a full MyNotes into an UPDATE that is keyed by the note's own id. It is used by
     * update(), whose transaction wraps the call.
     */
    private final EntityDeletionOrUpdateAdapter<MyNotes> __updateAdapterOfMyNotes;
    /**
     * A single Converters object serves the imageAdd, linkAdd, documentAdd and audioAdd columns.
     * The write path calls fromArrayList and every read path calls fromString. Because it is
     * shared, its methods run on whatever thread executes a query, including the threads that
     * LiveData callables run on.
     */
    private final Converters listOfStringConverter = new Converters();
    /**
     * A reusable DELETE by id. acquire() hands out the compiled statement and release() returns
     * it, so every use must be paired the way deletedNotes pairs them.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeletedNotes;
    /**
     * A reusable UPDATE that changes only reminderDateTime, for every note carrying a given
     * reminderId.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateReminderDateTime;
    /**
     * A reusable UPDATE that changes reminderDateTime and alarmRepeatType together for a
     * reminderId, so both columns move in one statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateReminderDateTimeType;
    /**
     * A reusable UPDATE that moves one note, chosen by id, to another categoryId.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateCategoryMyCategoryId;

    /**
     * Builds the two entity adapters and the four shared statements up front, but runs no SQL
     * here. Room's statement classes only consult createQuery when a statement is first acquired,
     * so constructing the DAO does no database work.
     */
    public NotesDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfMyNotes = new EntityInsertionAdapter<MyNotes>(database) {
            @Override
            public String createQuery() {
                // Thirty-one columns and thirty-one placeholders, in the same order as the bind
                // indexes below. Adding a field to MyNotes means adding it to the column list, the
                // VALUES list and bind, all at the same position. OR ABORT makes a duplicate id
                // fail the statement with a constraint error instead of replacing the existing
                // note.
                return "INSERT OR ABORT INTO `notes` (`id`,`title`,`date`,`time`,`type`,`notes`,`categoryId`,`background`,`imageAdd`,`isPin`,`isArchived`,`isLock`,`reminderDateTime`,`checklist`,`reminderId`,`fontStyle`,`fontName`,`imageAndTextData`,`isBold`,`isItalic`,`isUnderLine`,`isStrikeThrow`,`textGravity`,`backgroundColor`,`linkAdd`,`documentAdd`,`audioAdd`,`headerFontSize`,`textFontSize`,`textColor`,`alarmRepeatType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MyNotes value) {
                // This value is bound into nullif(?, 0), so an id of 0 reaches the table as NULL
                // and a new note built with id 0 does not claim key 0. If id is the table's
                // integer primary key, SQLite then picks the next free rowid. Any other id, say
                // 42, is inserted as 42 and collides with an existing note 42.
                stmt.bindLong(1, value.getId());
                // Each nullable text column gets either bindNull or bindString. A compiled
                // statement keeps a slot's previous value until that slot is bound again. The
                // if/else pairs therefore make sure every slot is rebound on each call, so nothing
                // leaks from the previous note written.
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                // date and time are primitive longs on MyNotes, so they are bound with no null
                // check and can never be NULL on this path.
                stmt.bindLong(3, value.getDate());
                stmt.bindLong(4, value.getTime());
                // The enum is stored by name through __NoteType_enumToString. A null type throws
                // at that method's switch, and an unhandled constant throws
                // IllegalArgumentException. Either way the insert fails before the statement runs.
                stmt.bindString(5, NotesDao_Impl.this.__NoteType_enumToString(value.getType()));
                // The notes text is nullable. A null getNotes is written as SQL NULL, and the
                // readers restore it as null, not as an empty string.
                if (value.getNotes() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getNotes());
                }
                // categoryId is a boxed Integer, so SQL NULL stands for "no category". A value
                // such as 5 is unboxed with intValue and bound as the long 5.
                if (value.getCategoryId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getCategoryId().intValue());
                }
                // background is a boxed Integer like categoryId. NULL keeps "unset" distinct from
                // the value 0 when the row is read back.
                if (value.getBackground() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getBackground().intValue());
                }
                // Whatever Converters.fromArrayList returns for the image list is bound as it is.
                // A null result becomes SQL NULL rather than an empty string.
                String _tmp = NotesDao_Impl.this.listOfStringConverter.fromArrayList(value.getImageAdd());
                if (_tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp);
                }
                // Booleans have no SQL type of their own here. true is stored as 1 and false as 0,
                // the same values the readers test with != 0 and the WHERE clauses compare
                // against, such as isArchived = 0 and isLock = 1.
                stmt.bindLong(10, value.isPin() ? 1L : 0L);
                stmt.bindLong(11, value.isArchived() ? 1L : 0L);
                stmt.bindLong(12, value.isLock() ? 1L : 0L);
                if (value.getReminderDateTime() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getReminderDateTime());
                }
                // The checklist converter is only called for a non-null list, so
                // CheckListConverter.fromList never receives null from this class. A missing
                // checklist is stored as NULL and read back as a null list.
                String _tmp2 = value.getChecklist() == null ? null : CheckListConverter.fromList(value.getChecklist());
                if (_tmp2 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp2);
                }
                // Unlike its neighbours, reminderId has no null branch, so the note must carry a
                // non-null id. The two reminder updates further down find notes by matching this
                // column.
                stmt.bindString(15, value.getReminderId());
                if (value.getFontStyle() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, value.getFontStyle().intValue());
                }
                // Font name, image-and-text data, gravity, background colour and text colour are
                // all nullable text. Each one is bound with the same NULL-or-string pattern.
                if (value.getFontName() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getFontName());
                }
                if (value.getImageAndTextData() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getImageAndTextData());
                }
                // The four text-style flags are stored as 1 or 0, the same way as isPin,
                // isArchived and isLock.
                stmt.bindLong(19, value.isBold() ? 1L : 0L);
                stmt.bindLong(20, value.isItalic() ? 1L : 0L);
                stmt.bindLong(21, value.isUnderLine() ? 1L : 0L);
                stmt.bindLong(22, value.isStrikeThrow() ? 1L : 0L);
                if (value.getTextGravity() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getTextGravity());
                }
                if (value.getBackgroundColor() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getBackgroundColor());
                }
                // The link, document and audio lists follow the image pattern. The shared
                // converter turns each list into one string, and a null string is bound as NULL.
                String _tmp3 = NotesDao_Impl.this.listOfStringConverter.fromArrayList(value.getLinkAdd());
                if (_tmp3 == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, _tmp3);
                }
                String _tmp4 = NotesDao_Impl.this.listOfStringConverter.fromArrayList(value.getDocumentAdd());
                if (_tmp4 == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, _tmp4);
                }
                String _tmp5 = NotesDao_Impl.this.listOfStringConverter.fromArrayList(value.getAudioAdd());
                if (_tmp5 == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, _tmp5);
                }
                // Both font sizes are nullable Integers. NULL keeps "not set" apart from a size of
                // 0 when the row is read back.
                if (value.getHeaderFontSize() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindLong(28, value.getHeaderFontSize().intValue());
                }
                if (value.getTextFontSize() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindLong(29, value.getTextFontSize().intValue());
                }
                if (value.getTextColor() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getTextColor());
                }
                // alarmRepeatType, the last column, has no null branch either. Like reminderId it
                // must be set on every note written. updateReminderDateTimeType rewrites it later
                // without going through this adapter.
                stmt.bindString(31, value.getAlarmRepeatType());
            }
        };
        // Binds every column of a note and targets the row with the same id. A note whose id is
        // not in the table changes nothing and raises no error.
        this.__updateAdapterOfMyNotes = new EntityDeletionOrUpdateAdapter<MyNotes>(database) {
            @Override
            public String createQuery() {
                // The SET list mirrors the insert's column order, so bind indexes 1 to 31 line up
                // the same way. Placeholder 32 feeds the WHERE clause. Column 1 is set to the id
                // the row already has, so the row keeps its key.
                return "UPDATE OR ABORT `notes` SET `id` = ?,`title` = ?,`date` = ?,`time` = ?,`type` = ?,`notes` = ?,`categoryId` = ?,`background` = ?,`imageAdd` = ?,`isPin` = ?,`isArchived` = ?,`isLock` = ?,`reminderDateTime` = ?,`checklist` = ?,`reminderId` = ?,`fontStyle` = ?,`fontName` = ?,`imageAndTextData` = ?,`isBold` = ?,`isItalic` = ?,`isUnderLine` = ?,`isStrikeThrow` = ?,`textGravity` = ?,`backgroundColor` = ?,`linkAdd` = ?,`documentAdd` = ?,`audioAdd` = ?,`headerFontSize` = ?,`textFontSize` = ?,`textColor` = ?,`alarmRepeatType` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MyNotes value) {
                // Index 1 sets id to itself. There is no nullif here, unlike the insert, so an id
                // of 0 is written as 0 and only matches a row whose id is 0.
                stmt.bindLong(1, value.getId());
                // The update writes every column, not just the changed ones. A null title in the
                // object therefore erases the stored title.
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                stmt.bindLong(3, value.getDate());
                stmt.bindLong(4, value.getTime());
                // Uses the same enum conversion as the insert, so an update with a null type fails
                // before it touches the row.
                stmt.bindString(5, NotesDao_Impl.this.__NoteType_enumToString(value.getType()));
                if (value.getNotes() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getNotes());
                }
                // categoryId is written from the object. Any change made in between by
                // updateCategoryMyCategoryId is overwritten if this copy of the note is older.
                if (value.getCategoryId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getCategoryId().intValue());
                }
                if (value.getBackground() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getBackground().intValue());
                }
                // Each list column is converted again in full on every update. The stored string
                // is replaced, not merged with what was there.
                String _tmp = NotesDao_Impl.this.listOfStringConverter.fromArrayList(value.getImageAdd());
                if (_tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp);
                }
                // The pin, archive and lock flags are written with every update. Toggling one of
                // them means writing the whole note.
                stmt.bindLong(10, value.isPin() ? 1L : 0L);
                stmt.bindLong(11, value.isArchived() ? 1L : 0L);
                stmt.bindLong(12, value.isLock() ? 1L : 0L);
                if (value.getReminderDateTime() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getReminderDateTime());
                }
                // As on insert, a null checklist skips CheckListConverter and sets the stored
                // checklist to NULL. Updating with a null list therefore erases any saved items.
                String _tmp2 = value.getChecklist() == null ? null : CheckListConverter.fromList(value.getChecklist());
                if (_tmp2 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp2);
                }
                // reminderId must be non-null here too. Changing it on a note detaches that note
                // from later reminder updates keyed on the old value.
                stmt.bindString(15, value.getReminderId());
                if (value.getFontStyle() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, value.getFontStyle().intValue());
                }
                if (value.getFontName() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getFontName());
                }
                if (value.getImageAndTextData() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getImageAndTextData());
                }
                stmt.bindLong(19, value.isBold() ? 1L : 0L);
                stmt.bindLong(20, value.isItalic() ? 1L : 0L);
                stmt.bindLong(21, value.isUnderLine() ? 1L : 0L);
                stmt.bindLong(22, value.isStrikeThrow() ? 1L : 0L);
                if (value.getTextGravity() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getTextGravity());
                }
                if (value.getBackgroundColor() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getBackgroundColor());
                }
                String _tmp3 = NotesDao_Impl.this.listOfStringConverter.fromArrayList(value.getLinkAdd());
                if (_tmp3 == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, _tmp3);
                }
                String _tmp4 = NotesDao_Impl.this.listOfStringConverter.fromArrayList(value.getDocumentAdd());
                if (_tmp4 == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, _tmp4);
                }
                String _tmp5 = NotesDao_Impl.this.listOfStringConverter.fromArrayList(value.getAudioAdd());
                if (_tmp5 == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, _tmp5);
                }
                if (value.getHeaderFontSize() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindLong(28, value.getHeaderFontSize().intValue());
                }
                if (value.getTextFontSize() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindLong(29, value.getTextFontSize().intValue());
                }
                if (value.getTextColor() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getTextColor());
                }
                // alarmRepeatType is overwritten from the object. Saving an older copy of a note
                // undoes a change made through updateReminderDateTimeType in between.
                stmt.bindString(31, value.getAlarmRepeatType());
                // Placeholder 32 is the WHERE id and repeats index 1. An update therefore never
                // changes a note's id; it only rewrites the rest of that row.
                stmt.bindLong(32, value.getId());
            }
        };
        this.__preparedStmtOfDeletedNotes = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Deletes by id. An id with no row deletes nothing and is not an error.
                return "DELETE FROM notes WHERE id = ?";
            }
        };
        this.__preparedStmtOfUpdateReminderDateTime = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Matches on reminderId, not id, so every note sharing one reminderId gets the new
                // date-time in the same statement.
                return "UPDATE notes SET reminderDateTime = ? WHERE reminderId = ?";
            }
        };
        this.__preparedStmtOfUpdateReminderDateTimeType = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Matches on reminderId like the statement above, but also rewrites
                // alarmRepeatType in the same row change, so the two columns are never left
                // half-updated.
                return "UPDATE notes SET reminderDateTime = ?, alarmRepeatType = ? WHERE reminderId = ?";
            }
        };
        this.__preparedStmtOfUpdateCategoryMyCategoryId = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Changes the category of the note whose id matches. The category id is not
                // checked against anything before it is stored.
                return "UPDATE notes SET categoryId = ? WHERE id = ?";
            }
        };
    }

    /**
     * Turns a NoteType into the text stored in the type column. These strings must stay identical
     * to the ones __NoteType_stringToEnum accepts, or notes written now cannot be read back.
     */
    private String __NoteType_enumToString(NoteType _value) {
        // A null _value throws NullPointerException at the switch itself, before any case is
        // tried.
        switch (_value) {
            case NOTE:
                return "NOTE";
            case CHECKLIST:
                return "CHECKLIST";
            // Reached only by a NoteType constant other than NOTE and CHECKLIST. Adding such a
            // constant without a case here makes every write of that type throw.
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Reverses __NoteType_enumToString for one cursor value. Matching is exact and case-sensitive,
     * so "note" in the column throws instead of mapping to NOTE.
     */
    private NoteType __NoteType_stringToEnum(String _value) {
        // getClass() serves only to throw NullPointerException when the type column holds NULL. A
        // row without a type fails the read instead of yielding a null type.
        _value.getClass();
        if (_value.equals("CHECKLIST")) {
            return NoteType.CHECKLIST;
        }
        if (_value.equals("NOTE")) {
            return NoteType.NOTE;
        }
        // Any other stored text throws IllegalArgumentException. Because the readers call this
        // inside their row loops, one bad row makes the whole query fail, not just that note.
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }

    /**
     * Adds one note in its own transaction. The new row id is not returned.
     */
    @Override
    public void insert(MyNotes item) {
        // Throws IllegalStateException when the current thread is inside one of Room's suspending
        // transactions, where this blocking write is not allowed.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // With OR ABORT, a duplicate id throws here. setTransactionSuccessful is then skipped
            // and endTransaction rolls the insert back.
            this.__insertionAdapterOfMyNotes.insert(item);
            // The transaction is marked successful only after the insert returns. Without this
            // line, endTransaction would roll the insert back even though nothing threw.
            this.__db.setTransactionSuccessful();
        } finally {
            // Sits in finally so a thrown insert still ends the transaction. Ending without the
            // success mark discards the change.
            this.__db.endTransaction();
        }
    }

    /**
     * Rewrites an existing note by id in its own transaction. The count of changed rows is
     * dropped, so saving a note that is no longer in the table does nothing and reports nothing.
     */
    @Override
    public void update(MyNotes item) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle binds the note through the update adapter and runs the statement. It returns
            // the row count, which this method ignores.
            this.__updateAdapterOfMyNotes.handle(item);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Removes the note with the given id. It returns nothing, so a missing id and a successful
     * delete look the same to the caller.
     */
    @Override
    public void deletedNotes(long id) {
        this.__db.assertNotSuspendingTransaction();
        // Takes the shared DELETE. If another thread holds it at that moment, Room creates a
        // separate statement for this call, so the two calls never overwrite each other's
        // bindings.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeletedNotes.acquire();
        // Binding happens before the transaction opens. The try blocks are nested so the statement
        // is released even if beginTransaction itself throws.
        _stmt.bindLong(1, id);
        try {
            this.__db.beginTransaction();
            try {
                // executeUpdateDelete returns the number of deleted rows, which is not passed on.
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            // Releasing in the outer finally hands the statement back for reuse. If it were
            // skipped, later calls would find it still taken and build a new statement each time.
            this.__preparedStmtOfDeletedNotes.release(_stmt);
        }
    }

    /**
     * Moves one note into another category. notesId selects the row and noteCategoryId becomes its
     * categoryId.
     */
    @Override
    public void updateCategoryMyCategoryId(long notesId, int noteCategoryId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateCategoryMyCategoryId.acquire();
        // Slot 1 is categoryId = ? and slot 2 is WHERE id = ?. For notesId 12 and noteCategoryId
        // 3, the statement runs as UPDATE notes SET categoryId = 3 WHERE id = 12. Swapping the two
        // binds would update the wrong note.
        _stmt.bindLong(1, noteCategoryId);
        _stmt.bindLong(2, notesId);
        try {
            this.__db.beginTransaction();
            try {
                // A notesId with no row changes nothing, and the row count is not returned.
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfUpdateCategoryMyCategoryId.release(_stmt);
        }
    }

    /**
     * Watches all non-archived notes, locked ones included. Pinned notes come first, then larger
     * time values. The LiveData queries again after every change to notes.
     */
    @Override
    public LiveData<List<MyNotes>> getAllNotes() {
        // acquire takes a pooled query object with no arguments. It stays with this LiveData and
        // is only returned to the pool in finalize below, because every refresh reruns the same
        // query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notes WHERE isArchived = 0 ORDER BY isPin DESC, time DESC", 0);
        // The table array tells the invalidation tracker which writes refresh this LiveData. Any
        // insert, update or delete on notes, including the shared statements above, reruns call().
        // The false argument means the query is not wrapped in a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"notes"}, false, new Callable<List<MyNotes>>() {
            @Override
            public List<MyNotes> call() throws Exception {
                // These per-row locals are declared once outside the loop and reassigned for each
                // row. Every branch below assigns them, so a NULL in one row never leaves the
                // previous row's value behind.
                String _tmpTitle;
                String _tmpNotes;
                String _tmpReminderDateTime;
                String _tmpFontName;
                String _tmpImageAndTextData;
                String _tmpTextGravity;
                String _tmpBackgroundColor;
                Integer _tmpHeaderFontSize;
                Integer _tmpTextFontSize;
                String _tmpTextColor;
                // Runs on whichever thread the LiveData refresh uses. false asks DBUtil not to
                // copy the cursor into memory, and null passes no cancellation signal.
                Cursor _cursor = DBUtil.query(NotesDao_Impl.this.__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per query, not once per row.
                    // getColumnIndexOrThrow throws IllegalArgumentException if any of the
                    // thirty-one columns is missing from the result.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                    int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
                    int _cursorIndexOfImageAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAdd");
                    int _cursorIndexOfIsPin = CursorUtil.getColumnIndexOrThrow(_cursor, "isPin");
                    int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
                    int _cursorIndexOfIsLock = CursorUtil.getColumnIndexOrThrow(_cursor, "isLock");
                    int _cursorIndexOfReminderDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDateTime");
                    int _cursorIndexOfChecklist = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist");
                    int _cursorIndexOfReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderId");
                    int _cursorIndexOfFontStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "fontStyle");
                    int _cursorIndexOfFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "fontName");
                    int _cursorIndexOfImageAndTextData = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAndTextData");
                    int _cursorIndexOfIsBold = CursorUtil.getColumnIndexOrThrow(_cursor, "isBold");
                    int _cursorIndexOfIsItalic = CursorUtil.getColumnIndexOrThrow(_cursor, "isItalic");
                    int _cursorIndexOfIsUnderLine = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnderLine");
                    int _cursorIndexOfIsStrikeThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "isStrikeThrow");
                    int _cursorIndexOfTextGravity = CursorUtil.getColumnIndexOrThrow(_cursor, "textGravity");
                    int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
                    int _cursorIndexOfLinkAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "linkAdd");
                    int _cursorIndexOfDocumentAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "documentAdd");
                    int _cursorIndexOfAudioAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "audioAdd");
                    int _cursorIndexOfHeaderFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "headerFontSize");
                    int _cursorIndexOfTextFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "textFontSize");
                    int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
                    int _cursorIndexOfAlarmRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmRepeatType");
                    // The list is presized to the cursor's row count so it does not grow while
                    // filling. An empty table gives an empty list, never null.
                    List<MyNotes> _result = new ArrayList<>(_cursor.getCount());
                    // The cursor starts before the first row, so the loop body runs once per row
                    // and not at all for an empty result.
                    while (_cursor.moveToNext()) {
                        // id, date and time are read with getLong and no null test, matching the
                        // primitive longs the adapters bind.
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        // The type text is converted for each row. A NULL or unknown value throws,
                        // and the whole refresh fails with it.
                        NoteType _tmpType = NotesDao_Impl.this.__NoteType_stringToEnum(_cursor.getString(_cursorIndexOfType));
                        if (_cursor.isNull(_cursorIndexOfNotes)) {
                            _tmpNotes = null;
                        } else {
                            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        }
                        // isNull is checked before getInt because getInt yields 0 for a NULL
                        // column, which would turn "no category" into category 0.
                        Integer _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfCategoryId));
                        Integer _tmpBackground = _cursor.isNull(_cursorIndexOfBackground) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBackground));
                        // A NULL image column reaches the converter as null. fromString must
                        // therefore accept null, and whatever it returns, null or a list, goes
                        // straight into the note.
                        String _tmp = _cursor.isNull(_cursorIndexOfImageAdd) ? null : _cursor.getString(_cursorIndexOfImageAdd);
                        ArrayList<String> _tmpImageAdd = NotesDao_Impl.this.listOfStringConverter.fromString(_tmp);
                        // Any nonzero value reads as true, so a flag stored as 2 would still count
                        // as pinned. The adapters only ever write 1 or 0.
                        boolean _tmpIsPin = _cursor.getInt(_cursorIndexOfIsPin) != 0;
                        boolean _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
                        boolean _tmpIsLock = _cursor.getInt(_cursorIndexOfIsLock) != 0;
                        if (_cursor.isNull(_cursorIndexOfReminderDateTime)) {
                            _tmpReminderDateTime = null;
                        } else {
                            _tmpReminderDateTime = _cursor.getString(_cursorIndexOfReminderDateTime);
                        }
                        String _tmp2 = _cursor.isNull(_cursorIndexOfChecklist) ? null : _cursor.getString(_cursorIndexOfChecklist);
                        // The checklist converter only runs on non-null text. A NULL column yields
                        // a null checklist without calling it.
                        List<CheckItem> _tmpChecklist2 = _tmp2 == null ? null : CheckListConverter.fromString(_tmp2);
                        // reminderId is read without an isNull check, mirroring the adapters,
                        // which never bind it as NULL.
                        String _tmpReminderId = _cursor.getString(_cursorIndexOfReminderId);
                        Integer _tmpFontStyle = _cursor.isNull(_cursorIndexOfFontStyle) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfFontStyle));
                        if (_cursor.isNull(_cursorIndexOfFontName)) {
                            _tmpFontName = null;
                        } else {
                            _tmpFontName = _cursor.getString(_cursorIndexOfFontName);
                        }
                        if (_cursor.isNull(_cursorIndexOfImageAndTextData)) {
                            _tmpImageAndTextData = null;
                        } else {
                            _tmpImageAndTextData = _cursor.getString(_cursorIndexOfImageAndTextData);
                        }
                        // The four style flags are decoded like isPin, so bold, italic, underline
                        // and strike-through survive a save and reload unchanged.
                        boolean _tmpIsBold = _cursor.getInt(_cursorIndexOfIsBold) != 0;
                        boolean _tmpIsItalic = _cursor.getInt(_cursorIndexOfIsItalic) != 0;
                        boolean _tmpIsUnderLine = _cursor.getInt(_cursorIndexOfIsUnderLine) != 0;
                        boolean _tmpIsStrikeThrow = _cursor.getInt(_cursorIndexOfIsStrikeThrow) != 0;
                        if (_cursor.isNull(_cursorIndexOfTextGravity)) {
                            _tmpTextGravity = null;
                        } else {
                            _tmpTextGravity = _cursor.getString(_cursorIndexOfTextGravity);
                        }
                        if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
                            _tmpBackgroundColor = null;
                        } else {
                            _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
                        }
                        // The other three list columns are decoded inline. Each NULL reaches
                        // fromString as null, exactly like the image list.
                        ArrayList<String> _tmpLinkAdd = NotesDao_Impl.this.listOfStringConverter.fromString(_cursor.isNull(_cursorIndexOfLinkAdd) ? null : _cursor.getString(_cursorIndexOfLinkAdd));
                        ArrayList<String> _tmpDocumentAdd = NotesDao_Impl.this.listOfStringConverter.fromString(_cursor.isNull(_cursorIndexOfDocumentAdd) ? null : _cursor.getString(_cursorIndexOfDocumentAdd));
                        ArrayList<String> _tmpAudioAdd = NotesDao_Impl.this.listOfStringConverter.fromString(_cursor.isNull(_cursorIndexOfAudioAdd) ? null : _cursor.getString(_cursorIndexOfAudioAdd));
                        // Header and text sizes keep NULL apart from 0, the same way categoryId
                        // does.
                        if (_cursor.isNull(_cursorIndexOfHeaderFontSize)) {
                            _tmpHeaderFontSize = null;
                        } else {
                            int i = _cursor.getInt(_cursorIndexOfHeaderFontSize);
                            _tmpHeaderFontSize = Integer.valueOf(i);
                        }
                        if (_cursor.isNull(_cursorIndexOfTextFontSize)) {
                            _tmpTextFontSize = null;
                        } else {
                            int i2 = _cursor.getInt(_cursorIndexOfTextFontSize);
                            _tmpTextFontSize = Integer.valueOf(i2);
                        }
                        if (_cursor.isNull(_cursorIndexOfTextColor)) {
                            _tmpTextColor = null;
                        } else {
                            _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
                        }
                        // alarmRepeatType is read as plain text with no isNull check, matching the
                        // non-null bind on the write side.
                        String _tmpAlarmRepeatType = _cursor.getString(_cursorIndexOfAlarmRepeatType);
                        // The arguments must follow the MyNotes constructor order exactly. Several
                        // neighbours share a type, such as the four style booleans and the run of
                        // string fields, so a swap still compiles but mixes up fields.
                        MyNotes _item = new MyNotes(_tmpId, _tmpTitle, _tmpDate, _tmpTime, _tmpType, _tmpNotes, _tmpCategoryId, _tmpBackground, _tmpImageAdd, _tmpIsPin, _tmpIsArchived, _tmpIsLock, _tmpReminderDateTime, _tmpChecklist2, _tmpReminderId, _tmpFontStyle, _tmpFontName, _tmpImageAndTextData, _tmpIsBold, _tmpIsItalic, _tmpIsUnderLine, _tmpIsStrikeThrow, _tmpTextGravity, _tmpBackgroundColor, _tmpLinkAdd, _tmpDocumentAdd, _tmpAudioAdd, _tmpHeaderFontSize, _tmpTextFontSize, _tmpTextColor, _tmpAlarmRepeatType);
                        // Rows are appended in cursor order, so the list keeps the query's
                        // ordering: pinned first, then larger time values first.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every exit, normal or thrown. The query object stays
                    // acquired for the next refresh.
                    _cursor.close();
                }
            }

            // Returns the pooled query once this Callable is garbage-collected. That cannot happen
            // while the LiveData holding it is still reachable, so every refresh until then reuses
            // the same query object.
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Watches every note with isLock set, archived or not. Pinned notes come first, then larger
     * time values.
     */
    @Override
    public LiveData<List<MyNotes>> getAllLockNotes() {
        // isLock = 1 matches the 1 that the adapters bind for true, so every locked note written
        // through this class is found.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notes WHERE isLock = 1 ORDER BY isPin DESC, time DESC", 0);
        // Refreshes on any change to notes. Locking or unlocking a note through update() adds it
        // to this list or drops it on the next run.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"notes"}, false, new Callable<List<MyNotes>>() {
            @Override
            public List<MyNotes> call() throws Exception {
                String _tmpTitle;
                String _tmpNotes;
                String _tmpReminderDateTime;
                String _tmpFontName;
                String _tmpImageAndTextData;
                String _tmpTextGravity;
                String _tmpBackgroundColor;
                Integer _tmpHeaderFontSize;
                Integer _tmpTextFontSize;
                String _tmpTextColor;
                // Each refresh opens a new cursor on the same pooled query, so the list reflects
                // the table as it stands at that moment.
                Cursor _cursor = DBUtil.query(NotesDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                    int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
                    int _cursorIndexOfImageAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAdd");
                    int _cursorIndexOfIsPin = CursorUtil.getColumnIndexOrThrow(_cursor, "isPin");
                    int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
                    // isLock is still read back, so every note in this list comes out with isLock
                    // true.
                    int _cursorIndexOfIsLock = CursorUtil.getColumnIndexOrThrow(_cursor, "isLock");
                    int _cursorIndexOfReminderDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDateTime");
                    int _cursorIndexOfChecklist = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist");
                    int _cursorIndexOfReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderId");
                    int _cursorIndexOfFontStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "fontStyle");
                    int _cursorIndexOfFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "fontName");
                    int _cursorIndexOfImageAndTextData = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAndTextData");
                    int _cursorIndexOfIsBold = CursorUtil.getColumnIndexOrThrow(_cursor, "isBold");
                    int _cursorIndexOfIsItalic = CursorUtil.getColumnIndexOrThrow(_cursor, "isItalic");
                    int _cursorIndexOfIsUnderLine = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnderLine");
                    int _cursorIndexOfIsStrikeThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "isStrikeThrow");
                    int _cursorIndexOfTextGravity = CursorUtil.getColumnIndexOrThrow(_cursor, "textGravity");
                    int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
                    int _cursorIndexOfLinkAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "linkAdd");
                    int _cursorIndexOfDocumentAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "documentAdd");
                    int _cursorIndexOfAudioAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "audioAdd");
                    int _cursorIndexOfHeaderFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "headerFontSize");
                    int _cursorIndexOfTextFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "textFontSize");
                    int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
                    int _cursorIndexOfAlarmRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmRepeatType");
                    List<MyNotes> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        // A row whose type text is neither NOTE nor CHECKLIST throws here, and the
                        // locked list does not refresh at all.
                        NoteType _tmpType = NotesDao_Impl.this.__NoteType_stringToEnum(_cursor.getString(_cursorIndexOfType));
                        if (_cursor.isNull(_cursorIndexOfNotes)) {
                            _tmpNotes = null;
                        } else {
                            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        }
                        Integer _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfCategoryId));
                        Integer _tmpBackground = _cursor.isNull(_cursorIndexOfBackground) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBackground));
                        String _tmp = _cursor.isNull(_cursorIndexOfImageAdd) ? null : _cursor.getString(_cursorIndexOfImageAdd);
                        ArrayList<String> _tmpImageAdd = NotesDao_Impl.this.listOfStringConverter.fromString(_tmp);
                        boolean _tmpIsPin = _cursor.getInt(_cursorIndexOfIsPin) != 0;
                        // isArchived can be true for notes in this list, because the locked query
                        // does not filter on it.
                        boolean _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
                        boolean _tmpIsLock = _cursor.getInt(_cursorIndexOfIsLock) != 0;
                        if (_cursor.isNull(_cursorIndexOfReminderDateTime)) {
                            _tmpReminderDateTime = null;
                        } else {
                            _tmpReminderDateTime = _cursor.getString(_cursorIndexOfReminderDateTime);
                        }
                        String _tmp2 = _cursor.isNull(_cursorIndexOfChecklist) ? null : _cursor.getString(_cursorIndexOfChecklist);
                        List<CheckItem> _tmpChecklist2 = _tmp2 == null ? null : CheckListConverter.fromString(_tmp2);
                        String _tmpReminderId = _cursor.getString(_cursorIndexOfReminderId);
                        Integer _tmpFontStyle = _cursor.isNull(_cursorIndexOfFontStyle) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfFontStyle));
                        if (_cursor.isNull(_cursorIndexOfFontName)) {
                            _tmpFontName = null;
                        } else {
                            _tmpFontName = _cursor.getString(_cursorIndexOfFontName);
                        }
                        if (_cursor.isNull(_cursorIndexOfImageAndTextData)) {
                            _tmpImageAndTextData = null;
                        } else {
                            _tmpImageAndTextData = _cursor.getString(_cursorIndexOfImageAndTextData);
                        }
                        boolean _tmpIsBold = _cursor.getInt(_cursorIndexOfIsBold) != 0;
                        boolean _tmpIsItalic = _cursor.getInt(_cursorIndexOfIsItalic) != 0;
                        boolean _tmpIsUnderLine = _cursor.getInt(_cursorIndexOfIsUnderLine) != 0;
                        boolean _tmpIsStrikeThrow = _cursor.getInt(_cursorIndexOfIsStrikeThrow) != 0;
                        if (_cursor.isNull(_cursorIndexOfTextGravity)) {
                            _tmpTextGravity = null;
                        } else {
                            _tmpTextGravity = _cursor.getString(_cursorIndexOfTextGravity);
                        }
                        if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
                            _tmpBackgroundColor = null;
                        } else {
                            _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
                        }
                        ArrayList<String> _tmpLinkAdd = NotesDao_Impl.this.listOfStringConverter.fromString(_cursor.isNull(_cursorIndexOfLinkAdd) ? null : _cursor.getString(_cursorIndexOfLinkAdd));
                        ArrayList<String> _tmpDocumentAdd = NotesDao_Impl.this.listOfStringConverter.fromString(_cursor.isNull(_cursorIndexOfDocumentAdd) ? null : _cursor.getString(_cursorIndexOfDocumentAdd));
                        ArrayList<String> _tmpAudioAdd = NotesDao_Impl.this.listOfStringConverter.fromString(_cursor.isNull(_cursorIndexOfAudioAdd) ? null : _cursor.getString(_cursorIndexOfAudioAdd));
                        if (_cursor.isNull(_cursorIndexOfHeaderFontSize)) {
                            _tmpHeaderFontSize = null;
                        } else {
                            int i = _cursor.getInt(_cursorIndexOfHeaderFontSize);
                            _tmpHeaderFontSize = Integer.valueOf(i);
                        }
                        if (_cursor.isNull(_cursorIndexOfTextFontSize)) {
                            _tmpTextFontSize = null;
                        } else {
                            int i2 = _cursor.getInt(_cursorIndexOfTextFontSize);
                            _tmpTextFontSize = Integer.valueOf(i2);
                        }
                        if (_cursor.isNull(_cursorIndexOfTextColor)) {
                            _tmpTextColor = null;
                        } else {
                            _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
                        }
                        String _tmpAlarmRepeatType = _cursor.getString(_cursorIndexOfAlarmRepeatType);
                        // Each row becomes a new MyNotes object. Nothing is cached between
                        // refreshes, so observers receive new objects on every change.
                        MyNotes _item = new MyNotes(_tmpId, _tmpTitle, _tmpDate, _tmpTime, _tmpType, _tmpNotes, _tmpCategoryId, _tmpBackground, _tmpImageAdd, _tmpIsPin, _tmpIsArchived, _tmpIsLock, _tmpReminderDateTime, _tmpChecklist2, _tmpReminderId, _tmpFontStyle, _tmpFontName, _tmpImageAndTextData, _tmpIsBold, _tmpIsItalic, _tmpIsUnderLine, _tmpIsStrikeThrow, _tmpTextGravity, _tmpBackgroundColor, _tmpLinkAdd, _tmpDocumentAdd, _tmpAudioAdd, _tmpHeaderFontSize, _tmpTextFontSize, _tmpTextColor, _tmpAlarmRepeatType);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query has the same lifetime as in getAllNotes: it is released only when
            // this Callable is collected.
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Watches the non-archived notes of one category, pinned first, then larger time values first.
     * Both placeholders take the same categoryId. For categoryId 3 the filter becomes (3 IS 1 OR
     * categoryId = 3). A null categoryId binds NULL twice. NULL IS 1 is false and categoryId =
     * NULL is never true, so the list comes out empty rather than showing everything.
     */
    @Override
    public LiveData<List<MyNotes>> getAllMyNotes(Long categoryId) {
        // A category id of 1 matches every category
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notes WHERE (? IS 1 OR categoryId = ?) AND isArchived = 0 ORDER BY isPin DESC, time DESC", 2);
        // Placeholder 1 feeds the ? IS 1 test. IS gives a plain false for a NULL argument, where =
        // would give NULL.
        if (categoryId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, categoryId.longValue());
        }
        // Placeholder 2 is the actual category match. It is bound from the same value as
        // placeholder 1, so the two slots cannot disagree.
        if (categoryId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, categoryId.longValue());
        }
        // This LiveData is tied to the categoryId it was created with. Showing another category
        // needs a new call and a new LiveData.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"notes"}, false, new Callable<List<MyNotes>>() {
            @Override
            public List<MyNotes> call() throws Exception {
                String _tmpTitle;
                String _tmpNotes;
                String _tmpReminderDateTime;
                String _tmpFontName;
                String _tmpImageAndTextData;
                String _tmpTextGravity;
                String _tmpBackgroundColor;
                Integer _tmpHeaderFontSize;
                Integer _tmpTextFontSize;
                String _tmpTextColor;
                // The bound category id stays in the pooled query, so each refresh filters on the
                // value given when the LiveData was made.
                Cursor _cursor = DBUtil.query(NotesDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                    int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
                    int _cursorIndexOfImageAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAdd");
                    int _cursorIndexOfIsPin = CursorUtil.getColumnIndexOrThrow(_cursor, "isPin");
                    int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
                    int _cursorIndexOfIsLock = CursorUtil.getColumnIndexOrThrow(_cursor, "isLock");
                    int _cursorIndexOfReminderDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDateTime");
                    int _cursorIndexOfChecklist = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist");
                    int _cursorIndexOfReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderId");
                    int _cursorIndexOfFontStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "fontStyle");
                    int _cursorIndexOfFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "fontName");
                    int _cursorIndexOfImageAndTextData = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAndTextData");
                    int _cursorIndexOfIsBold = CursorUtil.getColumnIndexOrThrow(_cursor, "isBold");
                    int _cursorIndexOfIsItalic = CursorUtil.getColumnIndexOrThrow(_cursor, "isItalic");
                    int _cursorIndexOfIsUnderLine = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnderLine");
                    int _cursorIndexOfIsStrikeThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "isStrikeThrow");
                    int _cursorIndexOfTextGravity = CursorUtil.getColumnIndexOrThrow(_cursor, "textGravity");
                    int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
                    int _cursorIndexOfLinkAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "linkAdd");
                    int _cursorIndexOfDocumentAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "documentAdd");
                    int _cursorIndexOfAudioAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "audioAdd");
                    int _cursorIndexOfHeaderFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "headerFontSize");
                    int _cursorIndexOfTextFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "textFontSize");
                    int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
                    int _cursorIndexOfAlarmRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmRepeatType");
                    List<MyNotes> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        NoteType _tmpType = NotesDao_Impl.this.__NoteType_stringToEnum(_cursor.getString(_cursorIndexOfType));
                        if (_cursor.isNull(_cursorIndexOfNotes)) {
                            _tmpNotes = null;
                        } else {
                            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        }
                        // A note with no category holds NULL here. It is only listed when the
                        // argument is 1, because categoryId = ? is not true for NULL.
                        Integer _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfCategoryId));
                        Integer _tmpBackground = _cursor.isNull(_cursorIndexOfBackground) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBackground));
                        String _tmp = _cursor.isNull(_cursorIndexOfImageAdd) ? null : _cursor.getString(_cursorIndexOfImageAdd);
                        ArrayList<String> _tmpImageAdd = NotesDao_Impl.this.listOfStringConverter.fromString(_tmp);
                        boolean _tmpIsPin = _cursor.getInt(_cursorIndexOfIsPin) != 0;
                        boolean _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
                        boolean _tmpIsLock = _cursor.getInt(_cursorIndexOfIsLock) != 0;
                        if (_cursor.isNull(_cursorIndexOfReminderDateTime)) {
                            _tmpReminderDateTime = null;
                        } else {
                            _tmpReminderDateTime = _cursor.getString(_cursorIndexOfReminderDateTime);
                        }
                        String _tmp2 = _cursor.isNull(_cursorIndexOfChecklist) ? null : _cursor.getString(_cursorIndexOfChecklist);
                        List<CheckItem> _tmpChecklist2 = _tmp2 == null ? null : CheckListConverter.fromString(_tmp2);
                        String _tmpReminderId = _cursor.getString(_cursorIndexOfReminderId);
                        Integer _tmpFontStyle = _cursor.isNull(_cursorIndexOfFontStyle) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfFontStyle));
                        if (_cursor.isNull(_cursorIndexOfFontName)) {
                            _tmpFontName = null;
                        } else {
                            _tmpFontName = _cursor.getString(_cursorIndexOfFontName);
                        }
                        if (_cursor.isNull(_cursorIndexOfImageAndTextData)) {
                            _tmpImageAndTextData = null;
                        } else {
                            _tmpImageAndTextData = _cursor.getString(_cursorIndexOfImageAndTextData);
                        }
                        boolean _tmpIsBold = _cursor.getInt(_cursorIndexOfIsBold) != 0;
                        boolean _tmpIsItalic = _cursor.getInt(_cursorIndexOfIsItalic) != 0;
                        boolean _tmpIsUnderLine = _cursor.getInt(_cursorIndexOfIsUnderLine) != 0;
                        boolean _tmpIsStrikeThrow = _cursor.getInt(_cursorIndexOfIsStrikeThrow) != 0;
                        if (_cursor.isNull(_cursorIndexOfTextGravity)) {
                            _tmpTextGravity = null;
                        } else {
                            _tmpTextGravity = _cursor.getString(_cursorIndexOfTextGravity);
                        }
                        if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
                            _tmpBackgroundColor = null;
                        } else {
                            _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
                        }
                        ArrayList<String> _tmpLinkAdd = NotesDao_Impl.this.listOfStringConverter.fromString(_cursor.isNull(_cursorIndexOfLinkAdd) ? null : _cursor.getString(_cursorIndexOfLinkAdd));
                        ArrayList<String> _tmpDocumentAdd = NotesDao_Impl.this.listOfStringConverter.fromString(_cursor.isNull(_cursorIndexOfDocumentAdd) ? null : _cursor.getString(_cursorIndexOfDocumentAdd));
                        ArrayList<String> _tmpAudioAdd = NotesDao_Impl.this.listOfStringConverter.fromString(_cursor.isNull(_cursorIndexOfAudioAdd) ? null : _cursor.getString(_cursorIndexOfAudioAdd));
                        if (_cursor.isNull(_cursorIndexOfHeaderFontSize)) {
                            _tmpHeaderFontSize = null;
                        } else {
                            int i = _cursor.getInt(_cursorIndexOfHeaderFontSize);
                            _tmpHeaderFontSize = Integer.valueOf(i);
                        }
                        if (_cursor.isNull(_cursorIndexOfTextFontSize)) {
                            _tmpTextFontSize = null;
                        } else {
                            int i2 = _cursor.getInt(_cursorIndexOfTextFontSize);
                            _tmpTextFontSize = Integer.valueOf(i2);
                        }
                        if (_cursor.isNull(_cursorIndexOfTextColor)) {
                            _tmpTextColor = null;
                        } else {
                            _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
                        }
                        String _tmpAlarmRepeatType = _cursor.getString(_cursorIndexOfAlarmRepeatType);
                        MyNotes _item = new MyNotes(_tmpId, _tmpTitle, _tmpDate, _tmpTime, _tmpType, _tmpNotes, _tmpCategoryId, _tmpBackground, _tmpImageAdd, _tmpIsPin, _tmpIsArchived, _tmpIsLock, _tmpReminderDateTime, _tmpChecklist2, _tmpReminderId, _tmpFontStyle, _tmpFontName, _tmpImageAndTextData, _tmpIsBold, _tmpIsItalic, _tmpIsUnderLine, _tmpIsStrikeThrow, _tmpTextGravity, _tmpBackgroundColor, _tmpLinkAdd, _tmpDocumentAdd, _tmpAudioAdd, _tmpHeaderFontSize, _tmpTextFontSize, _tmpTextColor, _tmpAlarmRepeatType);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The bound category value lives in the query until this release.
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Watches archived notes only, the counterpart of getAllNotes, locked ones included. It uses
     * the same pinned-then-time ordering.
     */
    @Override
    public LiveData<List<MyNotes>> getArchiveData() {
        // isArchived = 1 is the value the adapters bind for true. Archiving a note through
        // update() moves it from getAllNotes to this list on the next refresh of each.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notes WHERE isArchived = 1 ORDER BY isPin DESC, time DESC", 0);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"notes"}, false, new Callable<List<MyNotes>>() {
            @Override
            public List<MyNotes> call() throws Exception {
                String _tmpTitle;
                String _tmpNotes;
                String _tmpReminderDateTime;
                String _tmpFontName;
                String _tmpImageAndTextData;
                String _tmpTextGravity;
                String _tmpBackgroundColor;
                Integer _tmpHeaderFontSize;
                Integer _tmpTextFontSize;
                String _tmpTextColor;
                // A new cursor is opened on each refresh, so archiving or restoring a note shows
                // up on the next run.
                Cursor _cursor = DBUtil.query(NotesDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                    int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
                    int _cursorIndexOfImageAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAdd");
                    int _cursorIndexOfIsPin = CursorUtil.getColumnIndexOrThrow(_cursor, "isPin");
                    int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
                    int _cursorIndexOfIsLock = CursorUtil.getColumnIndexOrThrow(_cursor, "isLock");
                    int _cursorIndexOfReminderDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDateTime");
                    int _cursorIndexOfChecklist = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist");
                    int _cursorIndexOfReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderId");
                    int _cursorIndexOfFontStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "fontStyle");
                    int _cursorIndexOfFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "fontName");
                    int _cursorIndexOfImageAndTextData = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAndTextData");
                    int _cursorIndexOfIsBold = CursorUtil.getColumnIndexOrThrow(_cursor, "isBold");
                    int _cursorIndexOfIsItalic = CursorUtil.getColumnIndexOrThrow(_cursor, "isItalic");
                    int _cursorIndexOfIsUnderLine = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnderLine");
                    int _cursorIndexOfIsStrikeThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "isStrikeThrow");
                    int _cursorIndexOfTextGravity = CursorUtil.getColumnIndexOrThrow(_cursor, "textGravity");
                    int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
                    int _cursorIndexOfLinkAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "linkAdd");
                    int _cursorIndexOfDocumentAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "documentAdd");
                    int _cursorIndexOfAudioAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "audioAdd");
                    int _cursorIndexOfHeaderFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "headerFontSize");
                    int _cursorIndexOfTextFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "textFontSize");
                    int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
                    int _cursorIndexOfAlarmRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmRepeatType");
                    List<MyNotes> _result = new ArrayList<>(_cursor.getCount());
                    // Every note in this result has isArchived true, since that is the filter.
                    while (_cursor.moveToNext()) {
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        NoteType _tmpType = NotesDao_Impl.this.__NoteType_stringToEnum(_cursor.getString(_cursorIndexOfType));
                        if (_cursor.isNull(_cursorIndexOfNotes)) {
                            _tmpNotes = null;
                        } else {
                            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        }
                        Integer _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfCategoryId));
                        Integer _tmpBackground = _cursor.isNull(_cursorIndexOfBackground) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBackground));
                        String _tmp = _cursor.isNull(_cursorIndexOfImageAdd) ? null : _cursor.getString(_cursorIndexOfImageAdd);
                        ArrayList<String> _tmpImageAdd = NotesDao_Impl.this.listOfStringConverter.fromString(_tmp);
                        boolean _tmpIsPin = _cursor.getInt(_cursorIndexOfIsPin) != 0;
                        boolean _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
                        boolean _tmpIsLock = _cursor.getInt(_cursorIndexOfIsLock) != 0;
                        if (_cursor.isNull(_cursorIndexOfReminderDateTime)) {
                            _tmpReminderDateTime = null;
                        } else {
                            _tmpReminderDateTime = _cursor.getString(_cursorIndexOfReminderDateTime);
                        }
                        String _tmp2 = _cursor.isNull(_cursorIndexOfChecklist) ? null : _cursor.getString(_cursorIndexOfChecklist);
                        List<CheckItem> _tmpChecklist2 = _tmp2 == null ? null : CheckListConverter.fromString(_tmp2);
                        String _tmpReminderId = _cursor.getString(_cursorIndexOfReminderId);
                        Integer _tmpFontStyle = _cursor.isNull(_cursorIndexOfFontStyle) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfFontStyle));
                        if (_cursor.isNull(_cursorIndexOfFontName)) {
                            _tmpFontName = null;
                        } else {
                            _tmpFontName = _cursor.getString(_cursorIndexOfFontName);
                        }
                        if (_cursor.isNull(_cursorIndexOfImageAndTextData)) {
                            _tmpImageAndTextData = null;
                        } else {
                            _tmpImageAndTextData = _cursor.getString(_cursorIndexOfImageAndTextData);
                        }
                        boolean _tmpIsBold = _cursor.getInt(_cursorIndexOfIsBold) != 0;
                        boolean _tmpIsItalic = _cursor.getInt(_cursorIndexOfIsItalic) != 0;
                        boolean _tmpIsUnderLine = _cursor.getInt(_cursorIndexOfIsUnderLine) != 0;
                        boolean _tmpIsStrikeThrow = _cursor.getInt(_cursorIndexOfIsStrikeThrow) != 0;
                        if (_cursor.isNull(_cursorIndexOfTextGravity)) {
                            _tmpTextGravity = null;
                        } else {
                            _tmpTextGravity = _cursor.getString(_cursorIndexOfTextGravity);
                        }
                        if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
                            _tmpBackgroundColor = null;
                        } else {
                            _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
                        }
                        ArrayList<String> _tmpLinkAdd = NotesDao_Impl.this.listOfStringConverter.fromString(_cursor.isNull(_cursorIndexOfLinkAdd) ? null : _cursor.getString(_cursorIndexOfLinkAdd));
                        ArrayList<String> _tmpDocumentAdd = NotesDao_Impl.this.listOfStringConverter.fromString(_cursor.isNull(_cursorIndexOfDocumentAdd) ? null : _cursor.getString(_cursorIndexOfDocumentAdd));
                        ArrayList<String> _tmpAudioAdd = NotesDao_Impl.this.listOfStringConverter.fromString(_cursor.isNull(_cursorIndexOfAudioAdd) ? null : _cursor.getString(_cursorIndexOfAudioAdd));
                        if (_cursor.isNull(_cursorIndexOfHeaderFontSize)) {
                            _tmpHeaderFontSize = null;
                        } else {
                            int i = _cursor.getInt(_cursorIndexOfHeaderFontSize);
                            _tmpHeaderFontSize = Integer.valueOf(i);
                        }
                        if (_cursor.isNull(_cursorIndexOfTextFontSize)) {
                            _tmpTextFontSize = null;
                        } else {
                            int i2 = _cursor.getInt(_cursorIndexOfTextFontSize);
                            _tmpTextFontSize = Integer.valueOf(i2);
                        }
                        if (_cursor.isNull(_cursorIndexOfTextColor)) {
                            _tmpTextColor = null;
                        } else {
                            _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
                        }
                        String _tmpAlarmRepeatType = _cursor.getString(_cursorIndexOfAlarmRepeatType);
                        MyNotes _item = new MyNotes(_tmpId, _tmpTitle, _tmpDate, _tmpTime, _tmpType, _tmpNotes, _tmpCategoryId, _tmpBackground, _tmpImageAdd, _tmpIsPin, _tmpIsArchived, _tmpIsLock, _tmpReminderDateTime, _tmpChecklist2, _tmpReminderId, _tmpFontStyle, _tmpFontName, _tmpImageAndTextData, _tmpIsBold, _tmpIsItalic, _tmpIsUnderLine, _tmpIsStrikeThrow, _tmpTextGravity, _tmpBackgroundColor, _tmpLinkAdd, _tmpDocumentAdd, _tmpAudioAdd, _tmpHeaderFontSize, _tmpTextFontSize, _tmpTextColor, _tmpAlarmRepeatType);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Looks up a note by its exact time value, running at once on the calling thread. Returns null
     * when nothing matches.
     */
    @Override
    public MyNotes getNoteByTime(long time) {
        // There is no ORDER BY and no LIMIT. When several notes share a time, moveToFirst below
        // takes whichever row SQLite returns first, which this query does not define.
        // countNotesWithSameTime reports how many such notes exist.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notes WHERE time = ?", 1);
        _statement.bindLong(1, time);
        // Runs after the bind and before the query. It throws on a thread inside a suspending
        // transaction, where this blocking read must not run.
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
            int _cursorIndexOfImageAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAdd");
            int _cursorIndexOfIsPin = CursorUtil.getColumnIndexOrThrow(_cursor, "isPin");
            int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
            int _cursorIndexOfIsLock = CursorUtil.getColumnIndexOrThrow(_cursor, "isLock");
            int _cursorIndexOfReminderDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDateTime");
            int _cursorIndexOfChecklist = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist");
            int _cursorIndexOfReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderId");
            int _cursorIndexOfFontStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "fontStyle");
            int _cursorIndexOfFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "fontName");
            int _cursorIndexOfImageAndTextData = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAndTextData");
            int _cursorIndexOfIsBold = CursorUtil.getColumnIndexOrThrow(_cursor, "isBold");
            int _cursorIndexOfIsItalic = CursorUtil.getColumnIndexOrThrow(_cursor, "isItalic");
            int _cursorIndexOfIsUnderLine = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnderLine");
            int _cursorIndexOfIsStrikeThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "isStrikeThrow");
            int _cursorIndexOfTextGravity = CursorUtil.getColumnIndexOrThrow(_cursor, "textGravity");
            int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
            int _cursorIndexOfLinkAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "linkAdd");
            int _cursorIndexOfDocumentAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "documentAdd");
            int _cursorIndexOfAudioAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "audioAdd");
            int _cursorIndexOfHeaderFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "headerFontSize");
            int _cursorIndexOfTextFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "textFontSize");
            int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
            int _cursorIndexOfAlarmRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmRepeatType");
            // Stays null when the cursor is empty, which is how the caller learns that no note has
            // this time.
            MyNotes _result = null;
            // Only one row is read. Any further matches are ignored.
            if (_cursor.moveToFirst()) {
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                // The single-row readers write nullable columns as inline conditionals, but the
                // rule is the same as in the list readers: isNull first, then the typed getter.
                String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                // An unknown or NULL type throws here, out of getNoteByTime, instead of making the
                // method return null.
                NoteType _tmpType = __NoteType_stringToEnum(_cursor.getString(_cursorIndexOfType));
                String _tmpNotes = _cursor.isNull(_cursorIndexOfNotes) ? null : _cursor.getString(_cursorIndexOfNotes);
                Integer _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfCategoryId));
                Integer _tmpBackground = _cursor.isNull(_cursorIndexOfBackground) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBackground));
                String _tmp = _cursor.isNull(_cursorIndexOfImageAdd) ? null : _cursor.getString(_cursorIndexOfImageAdd);
                ArrayList<String> _tmpImageAdd = this.listOfStringConverter.fromString(_tmp);
                boolean _tmpIsPin = _cursor.getInt(_cursorIndexOfIsPin) != 0;
                boolean _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
                boolean _tmpIsLock = _cursor.getInt(_cursorIndexOfIsLock) != 0;
                String _tmpReminderDateTime = _cursor.isNull(_cursorIndexOfReminderDateTime) ? null : _cursor.getString(_cursorIndexOfReminderDateTime);
                String _tmp2 = _cursor.isNull(_cursorIndexOfChecklist) ? null : _cursor.getString(_cursorIndexOfChecklist);
                // A checklist found this way comes back with its items. NULL text gives a null
                // list without calling the converter.
                List<CheckItem> _tmpChecklist = _tmp2 == null ? null : CheckListConverter.fromString(_tmp2);
                String _tmpReminderId = _cursor.getString(_cursorIndexOfReminderId);
                Integer _tmpFontStyle = _cursor.isNull(_cursorIndexOfFontStyle) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfFontStyle));
                String _tmpFontName = _cursor.isNull(_cursorIndexOfFontName) ? null : _cursor.getString(_cursorIndexOfFontName);
                String _tmpImageAndTextData = _cursor.isNull(_cursorIndexOfImageAndTextData) ? null : _cursor.getString(_cursorIndexOfImageAndTextData);
                boolean _tmpIsBold = _cursor.getInt(_cursorIndexOfIsBold) != 0;
                boolean _tmpIsItalic = _cursor.getInt(_cursorIndexOfIsItalic) != 0;
                boolean _tmpIsUnderLine = _cursor.getInt(_cursorIndexOfIsUnderLine) != 0;
                boolean _tmpIsStrikeThrow = _cursor.getInt(_cursorIndexOfIsStrikeThrow) != 0;
                String _tmpTextGravity = _cursor.isNull(_cursorIndexOfTextGravity) ? null : _cursor.getString(_cursorIndexOfTextGravity);
                String _tmpBackgroundColor = _cursor.isNull(_cursorIndexOfBackgroundColor) ? null : _cursor.getString(_cursorIndexOfBackgroundColor);
                ArrayList<String> _tmpLinkAdd = this.listOfStringConverter.fromString(_cursor.isNull(_cursorIndexOfLinkAdd) ? null : _cursor.getString(_cursorIndexOfLinkAdd));
                ArrayList<String> _tmpDocumentAdd = this.listOfStringConverter.fromString(_cursor.isNull(_cursorIndexOfDocumentAdd) ? null : _cursor.getString(_cursorIndexOfDocumentAdd));
                ArrayList<String> _tmpAudioAdd = this.listOfStringConverter.fromString(_cursor.isNull(_cursorIndexOfAudioAdd) ? null : _cursor.getString(_cursorIndexOfAudioAdd));
                Integer _tmpHeaderFontSize = _cursor.isNull(_cursorIndexOfHeaderFontSize) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHeaderFontSize));
                Integer _tmpTextFontSize = _cursor.isNull(_cursorIndexOfTextFontSize) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfTextFontSize));
                String _tmpTextColor = _cursor.isNull(_cursorIndexOfTextColor) ? null : _cursor.getString(_cursorIndexOfTextColor);
                String _tmpAlarmRepeatType = _cursor.getString(_cursorIndexOfAlarmRepeatType);
                _result = new MyNotes(_tmpId, _tmpTitle, _tmpDate, _tmpTime, _tmpType, _tmpNotes, _tmpCategoryId, _tmpBackground, _tmpImageAdd, _tmpIsPin, _tmpIsArchived, _tmpIsLock, _tmpReminderDateTime, _tmpChecklist, _tmpReminderId, _tmpFontStyle, _tmpFontName, _tmpImageAndTextData, _tmpIsBold, _tmpIsItalic, _tmpIsUnderLine, _tmpIsStrikeThrow, _tmpTextGravity, _tmpBackgroundColor, _tmpLinkAdd, _tmpDocumentAdd, _tmpAudioAdd, _tmpHeaderFontSize, _tmpTextFontSize, _tmpTextColor, _tmpAlarmRepeatType);
            }
            return _result;
        } finally {
            // Both the cursor and the pooled query are released here, unlike in the LiveData
            // readers, because this query runs once and is never rerun.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Finds a note whose date and time both equal the arguments. Returns null when none does.
     */
    @Override
    public MyNotes getNoteByDateAndTime(long date, long time) {
        // Two placeholders in order, date then time. As in getNoteByTime, there is no ORDER BY, so
        // with duplicates the returned row is not defined by the query.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notes WHERE date = ? AND time = ?", 2);
        _statement.bindLong(1, date);
        _statement.bindLong(2, time);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
            int _cursorIndexOfImageAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAdd");
            int _cursorIndexOfIsPin = CursorUtil.getColumnIndexOrThrow(_cursor, "isPin");
            int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
            int _cursorIndexOfIsLock = CursorUtil.getColumnIndexOrThrow(_cursor, "isLock");
            int _cursorIndexOfReminderDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDateTime");
            int _cursorIndexOfChecklist = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist");
            int _cursorIndexOfReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderId");
            int _cursorIndexOfFontStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "fontStyle");
            int _cursorIndexOfFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "fontName");
            int _cursorIndexOfImageAndTextData = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAndTextData");
            int _cursorIndexOfIsBold = CursorUtil.getColumnIndexOrThrow(_cursor, "isBold");
            int _cursorIndexOfIsItalic = CursorUtil.getColumnIndexOrThrow(_cursor, "isItalic");
            int _cursorIndexOfIsUnderLine = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnderLine");
            int _cursorIndexOfIsStrikeThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "isStrikeThrow");
            int _cursorIndexOfTextGravity = CursorUtil.getColumnIndexOrThrow(_cursor, "textGravity");
            int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
            int _cursorIndexOfLinkAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "linkAdd");
            int _cursorIndexOfDocumentAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "documentAdd");
            int _cursorIndexOfAudioAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "audioAdd");
            int _cursorIndexOfHeaderFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "headerFontSize");
            int _cursorIndexOfTextFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "textFontSize");
            int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
            int _cursorIndexOfAlarmRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmRepeatType");
            MyNotes _result = null;
            // Only the first matching row becomes a note. A second note with the same date and
            // time is never seen here.
            if (_cursor.moveToFirst()) {
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                NoteType _tmpType = __NoteType_stringToEnum(_cursor.getString(_cursorIndexOfType));
                String _tmpNotes = _cursor.isNull(_cursorIndexOfNotes) ? null : _cursor.getString(_cursorIndexOfNotes);
                Integer _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfCategoryId));
                Integer _tmpBackground = _cursor.isNull(_cursorIndexOfBackground) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBackground));
                String _tmp = _cursor.isNull(_cursorIndexOfImageAdd) ? null : _cursor.getString(_cursorIndexOfImageAdd);
                ArrayList<String> _tmpImageAdd = this.listOfStringConverter.fromString(_tmp);
                boolean _tmpIsPin = _cursor.getInt(_cursorIndexOfIsPin) != 0;
                boolean _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
                boolean _tmpIsLock = _cursor.getInt(_cursorIndexOfIsLock) != 0;
                String _tmpReminderDateTime = _cursor.isNull(_cursorIndexOfReminderDateTime) ? null : _cursor.getString(_cursorIndexOfReminderDateTime);
                String _tmp2 = _cursor.isNull(_cursorIndexOfChecklist) ? null : _cursor.getString(_cursorIndexOfChecklist);
                List<CheckItem> _tmpChecklist = _tmp2 == null ? null : CheckListConverter.fromString(_tmp2);
                String _tmpReminderId = _cursor.getString(_cursorIndexOfReminderId);
                Integer _tmpFontStyle = _cursor.isNull(_cursorIndexOfFontStyle) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfFontStyle));
                String _tmpFontName = _cursor.isNull(_cursorIndexOfFontName) ? null : _cursor.getString(_cursorIndexOfFontName);
                String _tmpImageAndTextData = _cursor.isNull(_cursorIndexOfImageAndTextData) ? null : _cursor.getString(_cursorIndexOfImageAndTextData);
                boolean _tmpIsBold = _cursor.getInt(_cursorIndexOfIsBold) != 0;
                boolean _tmpIsItalic = _cursor.getInt(_cursorIndexOfIsItalic) != 0;
                boolean _tmpIsUnderLine = _cursor.getInt(_cursorIndexOfIsUnderLine) != 0;
                boolean _tmpIsStrikeThrow = _cursor.getInt(_cursorIndexOfIsStrikeThrow) != 0;
                String _tmpTextGravity = _cursor.isNull(_cursorIndexOfTextGravity) ? null : _cursor.getString(_cursorIndexOfTextGravity);
                String _tmpBackgroundColor = _cursor.isNull(_cursorIndexOfBackgroundColor) ? null : _cursor.getString(_cursorIndexOfBackgroundColor);
                ArrayList<String> _tmpLinkAdd = this.listOfStringConverter.fromString(_cursor.isNull(_cursorIndexOfLinkAdd) ? null : _cursor.getString(_cursorIndexOfLinkAdd));
                ArrayList<String> _tmpDocumentAdd = this.listOfStringConverter.fromString(_cursor.isNull(_cursorIndexOfDocumentAdd) ? null : _cursor.getString(_cursorIndexOfDocumentAdd));
                ArrayList<String> _tmpAudioAdd = this.listOfStringConverter.fromString(_cursor.isNull(_cursorIndexOfAudioAdd) ? null : _cursor.getString(_cursorIndexOfAudioAdd));
                Integer _tmpHeaderFontSize = _cursor.isNull(_cursorIndexOfHeaderFontSize) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHeaderFontSize));
                Integer _tmpTextFontSize = _cursor.isNull(_cursorIndexOfTextFontSize) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfTextFontSize));
                String _tmpTextColor = _cursor.isNull(_cursorIndexOfTextColor) ? null : _cursor.getString(_cursorIndexOfTextColor);
                String _tmpAlarmRepeatType = _cursor.getString(_cursorIndexOfAlarmRepeatType);
                _result = new MyNotes(_tmpId, _tmpTitle, _tmpDate, _tmpTime, _tmpType, _tmpNotes, _tmpCategoryId, _tmpBackground, _tmpImageAdd, _tmpIsPin, _tmpIsArchived, _tmpIsLock, _tmpReminderDateTime, _tmpChecklist, _tmpReminderId, _tmpFontStyle, _tmpFontName, _tmpImageAndTextData, _tmpIsBold, _tmpIsItalic, _tmpIsUnderLine, _tmpIsStrikeThrow, _tmpTextGravity, _tmpBackgroundColor, _tmpLinkAdd, _tmpDocumentAdd, _tmpAudioAdd, _tmpHeaderFontSize, _tmpTextFontSize, _tmpTextColor, _tmpAlarmRepeatType);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released on every exit, including a throw
            // from the type conversion.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Watches the non-archived notes of one date value, pinned first. There is no second sort key,
     * so notes with the same pin state come in whatever order SQLite returns them.
     */
    @Override
    public LiveData<List<MyNotes>> getNotesForTime(long date) {
        // The argument is compared with the date column by exact equality. A row with date 20
        // matches only the argument 20, so callers must pass the same date value the notes were
        // written with.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notes WHERE date = ? AND isArchived = 0 ORDER BY isPin DESC", 1);
        _statement.bindLong(1, date);
        // Bound once. The LiveData keeps showing that date until another call creates a new one.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"notes"}, false, new Callable<List<MyNotes>>() {
            @Override
            public List<MyNotes> call() throws Exception {
                String _tmpTitle;
                String _tmpNotes;
                String _tmpReminderDateTime;
                String _tmpFontName;
                String _tmpImageAndTextData;
                String _tmpTextGravity;
                String _tmpBackgroundColor;
                Integer _tmpHeaderFontSize;
                Integer _tmpTextFontSize;
                String _tmpTextColor;
                Cursor _cursor = DBUtil.query(NotesDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                    int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
                    int _cursorIndexOfImageAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAdd");
                    int _cursorIndexOfIsPin = CursorUtil.getColumnIndexOrThrow(_cursor, "isPin");
                    int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
                    int _cursorIndexOfIsLock = CursorUtil.getColumnIndexOrThrow(_cursor, "isLock");
                    int _cursorIndexOfReminderDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDateTime");
                    int _cursorIndexOfChecklist = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist");
                    int _cursorIndexOfReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderId");
                    int _cursorIndexOfFontStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "fontStyle");
                    int _cursorIndexOfFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "fontName");
                    int _cursorIndexOfImageAndTextData = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAndTextData");
                    int _cursorIndexOfIsBold = CursorUtil.getColumnIndexOrThrow(_cursor, "isBold");
                    int _cursorIndexOfIsItalic = CursorUtil.getColumnIndexOrThrow(_cursor, "isItalic");
                    int _cursorIndexOfIsUnderLine = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnderLine");
                    int _cursorIndexOfIsStrikeThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "isStrikeThrow");
                    int _cursorIndexOfTextGravity = CursorUtil.getColumnIndexOrThrow(_cursor, "textGravity");
                    int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
                    int _cursorIndexOfLinkAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "linkAdd");
                    int _cursorIndexOfDocumentAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "documentAdd");
                    int _cursorIndexOfAudioAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "audioAdd");
                    int _cursorIndexOfHeaderFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "headerFontSize");
                    int _cursorIndexOfTextFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "textFontSize");
                    int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
                    int _cursorIndexOfAlarmRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmRepeatType");
                    List<MyNotes> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        NoteType _tmpType = NotesDao_Impl.this.__NoteType_stringToEnum(_cursor.getString(_cursorIndexOfType));
                        if (_cursor.isNull(_cursorIndexOfNotes)) {
                            _tmpNotes = null;
                        } else {
                            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        }
                        Integer _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfCategoryId));
                        Integer _tmpBackground = _cursor.isNull(_cursorIndexOfBackground) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBackground));
                        String _tmp = _cursor.isNull(_cursorIndexOfImageAdd) ? null : _cursor.getString(_cursorIndexOfImageAdd);
                        ArrayList<String> _tmpImageAdd = NotesDao_Impl.this.listOfStringConverter.fromString(_tmp);
                        // Pinned notes are the rows with isPin true, which ORDER BY isPin DESC
                        // places at the start of this list.
                        boolean _tmpIsPin = _cursor.getInt(_cursorIndexOfIsPin) != 0;
                        boolean _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
                        boolean _tmpIsLock = _cursor.getInt(_cursorIndexOfIsLock) != 0;
                        if (_cursor.isNull(_cursorIndexOfReminderDateTime)) {
                            _tmpReminderDateTime = null;
                        } else {
                            _tmpReminderDateTime = _cursor.getString(_cursorIndexOfReminderDateTime);
                        }
                        String _tmp2 = _cursor.isNull(_cursorIndexOfChecklist) ? null : _cursor.getString(_cursorIndexOfChecklist);
                        List<CheckItem> _tmpChecklist2 = _tmp2 == null ? null : CheckListConverter.fromString(_tmp2);
                        String _tmpReminderId = _cursor.getString(_cursorIndexOfReminderId);
                        Integer _tmpFontStyle = _cursor.isNull(_cursorIndexOfFontStyle) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfFontStyle));
                        if (_cursor.isNull(_cursorIndexOfFontName)) {
                            _tmpFontName = null;
                        } else {
                            _tmpFontName = _cursor.getString(_cursorIndexOfFontName);
                        }
                        if (_cursor.isNull(_cursorIndexOfImageAndTextData)) {
                            _tmpImageAndTextData = null;
                        } else {
                            _tmpImageAndTextData = _cursor.getString(_cursorIndexOfImageAndTextData);
                        }
                        boolean _tmpIsBold = _cursor.getInt(_cursorIndexOfIsBold) != 0;
                        boolean _tmpIsItalic = _cursor.getInt(_cursorIndexOfIsItalic) != 0;
                        boolean _tmpIsUnderLine = _cursor.getInt(_cursorIndexOfIsUnderLine) != 0;
                        boolean _tmpIsStrikeThrow = _cursor.getInt(_cursorIndexOfIsStrikeThrow) != 0;
                        if (_cursor.isNull(_cursorIndexOfTextGravity)) {
                            _tmpTextGravity = null;
                        } else {
                            _tmpTextGravity = _cursor.getString(_cursorIndexOfTextGravity);
                        }
                        if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
                            _tmpBackgroundColor = null;
                        } else {
                            _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
                        }
                        ArrayList<String> _tmpLinkAdd = NotesDao_Impl.this.listOfStringConverter.fromString(_cursor.isNull(_cursorIndexOfLinkAdd) ? null : _cursor.getString(_cursorIndexOfLinkAdd));
                        ArrayList<String> _tmpDocumentAdd = NotesDao_Impl.this.listOfStringConverter.fromString(_cursor.isNull(_cursorIndexOfDocumentAdd) ? null : _cursor.getString(_cursorIndexOfDocumentAdd));
                        ArrayList<String> _tmpAudioAdd = NotesDao_Impl.this.listOfStringConverter.fromString(_cursor.isNull(_cursorIndexOfAudioAdd) ? null : _cursor.getString(_cursorIndexOfAudioAdd));
                        if (_cursor.isNull(_cursorIndexOfHeaderFontSize)) {
                            _tmpHeaderFontSize = null;
                        } else {
                            int i = _cursor.getInt(_cursorIndexOfHeaderFontSize);
                            _tmpHeaderFontSize = Integer.valueOf(i);
                        }
                        if (_cursor.isNull(_cursorIndexOfTextFontSize)) {
                            _tmpTextFontSize = null;
                        } else {
                            int i2 = _cursor.getInt(_cursorIndexOfTextFontSize);
                            _tmpTextFontSize = Integer.valueOf(i2);
                        }
                        if (_cursor.isNull(_cursorIndexOfTextColor)) {
                            _tmpTextColor = null;
                        } else {
                            _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
                        }
                        String _tmpAlarmRepeatType = _cursor.getString(_cursorIndexOfAlarmRepeatType);
                        MyNotes _item = new MyNotes(_tmpId, _tmpTitle, _tmpDate, _tmpTime, _tmpType, _tmpNotes, _tmpCategoryId, _tmpBackground, _tmpImageAdd, _tmpIsPin, _tmpIsArchived, _tmpIsLock, _tmpReminderDateTime, _tmpChecklist2, _tmpReminderId, _tmpFontStyle, _tmpFontName, _tmpImageAndTextData, _tmpIsBold, _tmpIsItalic, _tmpIsUnderLine, _tmpIsStrikeThrow, _tmpTextGravity, _tmpBackgroundColor, _tmpLinkAdd, _tmpDocumentAdd, _tmpAudioAdd, _tmpHeaderFontSize, _tmpTextFontSize, _tmpTextColor, _tmpAlarmRepeatType);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Watches every note with a non-empty reminderDateTime, archived and locked ones included.
     * Pinned notes come first, then larger time values.
     */
    @Override
    public LiveData<List<MyNotes>> getNotesWithReminder() {
        // Both tests are needed. IS NOT NULL drops notes whose reminder is NULL, and != '' drops
        // notes whose reminder is an empty string. updateReminderDateTime can leave either: it
        // binds NULL for a null argument and the empty string for "".
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notes WHERE reminderDateTime IS NOT NULL AND reminderDateTime != '' ORDER BY isPin DESC, time DESC", 0);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"notes"}, false, new Callable<List<MyNotes>>() {
            @Override
            public List<MyNotes> call() throws Exception {
                String _tmpTitle;
                String _tmpNotes;
                String _tmpReminderDateTime;
                String _tmpFontName;
                String _tmpImageAndTextData;
                String _tmpTextGravity;
                String _tmpBackgroundColor;
                Integer _tmpHeaderFontSize;
                Integer _tmpTextFontSize;
                String _tmpTextColor;
                Cursor _cursor = DBUtil.query(NotesDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                    int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
                    int _cursorIndexOfImageAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAdd");
                    int _cursorIndexOfIsPin = CursorUtil.getColumnIndexOrThrow(_cursor, "isPin");
                    int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
                    int _cursorIndexOfIsLock = CursorUtil.getColumnIndexOrThrow(_cursor, "isLock");
                    int _cursorIndexOfReminderDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDateTime");
                    int _cursorIndexOfChecklist = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist");
                    int _cursorIndexOfReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderId");
                    int _cursorIndexOfFontStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "fontStyle");
                    int _cursorIndexOfFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "fontName");
                    int _cursorIndexOfImageAndTextData = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAndTextData");
                    int _cursorIndexOfIsBold = CursorUtil.getColumnIndexOrThrow(_cursor, "isBold");
                    int _cursorIndexOfIsItalic = CursorUtil.getColumnIndexOrThrow(_cursor, "isItalic");
                    int _cursorIndexOfIsUnderLine = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnderLine");
                    int _cursorIndexOfIsStrikeThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "isStrikeThrow");
                    int _cursorIndexOfTextGravity = CursorUtil.getColumnIndexOrThrow(_cursor, "textGravity");
                    int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
                    int _cursorIndexOfLinkAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "linkAdd");
                    int _cursorIndexOfDocumentAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "documentAdd");
                    int _cursorIndexOfAudioAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "audioAdd");
                    int _cursorIndexOfHeaderFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "headerFontSize");
                    int _cursorIndexOfTextFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "textFontSize");
                    int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
                    int _cursorIndexOfAlarmRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmRepeatType");
                    List<MyNotes> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        NoteType _tmpType = NotesDao_Impl.this.__NoteType_stringToEnum(_cursor.getString(_cursorIndexOfType));
                        if (_cursor.isNull(_cursorIndexOfNotes)) {
                            _tmpNotes = null;
                        } else {
                            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        }
                        Integer _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfCategoryId));
                        Integer _tmpBackground = _cursor.isNull(_cursorIndexOfBackground) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBackground));
                        String _tmp = _cursor.isNull(_cursorIndexOfImageAdd) ? null : _cursor.getString(_cursorIndexOfImageAdd);
                        ArrayList<String> _tmpImageAdd = NotesDao_Impl.this.listOfStringConverter.fromString(_tmp);
                        boolean _tmpIsPin = _cursor.getInt(_cursorIndexOfIsPin) != 0;
                        boolean _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
                        boolean _tmpIsLock = _cursor.getInt(_cursorIndexOfIsLock) != 0;
                        // The isNull branch cannot be taken for rows of this query, because the
                        // WHERE clause excludes NULL reminderDateTime. The reader simply keeps the
                        // nullable pattern used everywhere else.
                        if (_cursor.isNull(_cursorIndexOfReminderDateTime)) {
                            _tmpReminderDateTime = null;
                        } else {
                            _tmpReminderDateTime = _cursor.getString(_cursorIndexOfReminderDateTime);
                        }
                        String _tmp2 = _cursor.isNull(_cursorIndexOfChecklist) ? null : _cursor.getString(_cursorIndexOfChecklist);
                        List<CheckItem> _tmpChecklist2 = _tmp2 == null ? null : CheckListConverter.fromString(_tmp2);
                        String _tmpReminderId = _cursor.getString(_cursorIndexOfReminderId);
                        Integer _tmpFontStyle = _cursor.isNull(_cursorIndexOfFontStyle) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfFontStyle));
                        if (_cursor.isNull(_cursorIndexOfFontName)) {
                            _tmpFontName = null;
                        } else {
                            _tmpFontName = _cursor.getString(_cursorIndexOfFontName);
                        }
                        if (_cursor.isNull(_cursorIndexOfImageAndTextData)) {
                            _tmpImageAndTextData = null;
                        } else {
                            _tmpImageAndTextData = _cursor.getString(_cursorIndexOfImageAndTextData);
                        }
                        boolean _tmpIsBold = _cursor.getInt(_cursorIndexOfIsBold) != 0;
                        boolean _tmpIsItalic = _cursor.getInt(_cursorIndexOfIsItalic) != 0;
                        boolean _tmpIsUnderLine = _cursor.getInt(_cursorIndexOfIsUnderLine) != 0;
                        boolean _tmpIsStrikeThrow = _cursor.getInt(_cursorIndexOfIsStrikeThrow) != 0;
                        if (_cursor.isNull(_cursorIndexOfTextGravity)) {
                            _tmpTextGravity = null;
                        } else {
                            _tmpTextGravity = _cursor.getString(_cursorIndexOfTextGravity);
                        }
                        if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
                            _tmpBackgroundColor = null;
                        } else {
                            _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
                        }
                        ArrayList<String> _tmpLinkAdd = NotesDao_Impl.this.listOfStringConverter.fromString(_cursor.isNull(_cursorIndexOfLinkAdd) ? null : _cursor.getString(_cursorIndexOfLinkAdd));
                        ArrayList<String> _tmpDocumentAdd = NotesDao_Impl.this.listOfStringConverter.fromString(_cursor.isNull(_cursorIndexOfDocumentAdd) ? null : _cursor.getString(_cursorIndexOfDocumentAdd));
                        ArrayList<String> _tmpAudioAdd = NotesDao_Impl.this.listOfStringConverter.fromString(_cursor.isNull(_cursorIndexOfAudioAdd) ? null : _cursor.getString(_cursorIndexOfAudioAdd));
                        if (_cursor.isNull(_cursorIndexOfHeaderFontSize)) {
                            _tmpHeaderFontSize = null;
                        } else {
                            int i = _cursor.getInt(_cursorIndexOfHeaderFontSize);
                            _tmpHeaderFontSize = Integer.valueOf(i);
                        }
                        if (_cursor.isNull(_cursorIndexOfTextFontSize)) {
                            _tmpTextFontSize = null;
                        } else {
                            int i2 = _cursor.getInt(_cursorIndexOfTextFontSize);
                            _tmpTextFontSize = Integer.valueOf(i2);
                        }
                        if (_cursor.isNull(_cursorIndexOfTextColor)) {
                            _tmpTextColor = null;
                        } else {
                            _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
                        }
                        String _tmpAlarmRepeatType = _cursor.getString(_cursorIndexOfAlarmRepeatType);
                        MyNotes _item = new MyNotes(_tmpId, _tmpTitle, _tmpDate, _tmpTime, _tmpType, _tmpNotes, _tmpCategoryId, _tmpBackground, _tmpImageAdd, _tmpIsPin, _tmpIsArchived, _tmpIsLock, _tmpReminderDateTime, _tmpChecklist2, _tmpReminderId, _tmpFontStyle, _tmpFontName, _tmpImageAndTextData, _tmpIsBold, _tmpIsItalic, _tmpIsUnderLine, _tmpIsStrikeThrow, _tmpTextGravity, _tmpBackgroundColor, _tmpLinkAdd, _tmpDocumentAdd, _tmpAudioAdd, _tmpHeaderFontSize, _tmpTextFontSize, _tmpTextColor, _tmpAlarmRepeatType);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Carries no SQL of its own. The call goes to the default body that NotesDao keeps in its
     * DefaultImpls class, passing this DAO so that body can use the queries defined here.
     */
    @Override
    public Long getNextNoteId() {
        return NotesDao.DefaultImpls.getNextNoteId(this);
    }

    /**
     * Watches non-archived notes whose title contains the search text anywhere. The results are
     * not ordered.
     */
    @Override
    public LiveData<List<MyNotes>> searchByTitle(String searchTitle) {
        // The pattern is built in SQL as '%' || ? || '%', so the argument is not escaped: a % or _
        // in the text acts as a wildcard. SQLite's default LIKE ignores case for ASCII letters, so
        // "shop" finds "Shopping". Notes with a NULL title never match.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notes WHERE title LIKE '%' || ? || '%' AND isArchived = 0", 1);
        // An empty search text gives the pattern '%%', which matches every non-archived note that
        // has a non-null title.
        _statement.bindString(1, searchTitle);
        // Each search creates its own LiveData, and the bound text is fixed for its lifetime. A
        // new search text means a new call.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"notes"}, false, new Callable<List<MyNotes>>() {
            @Override
            public List<MyNotes> call() throws Exception {
                String _tmpTitle;
                String _tmpNotes;
                String _tmpReminderDateTime;
                String _tmpFontName;
                String _tmpImageAndTextData;
                String _tmpTextGravity;
                String _tmpBackgroundColor;
                Integer _tmpHeaderFontSize;
                Integer _tmpTextFontSize;
                String _tmpTextColor;
                Cursor _cursor = DBUtil.query(NotesDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                    int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
                    int _cursorIndexOfImageAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAdd");
                    int _cursorIndexOfIsPin = CursorUtil.getColumnIndexOrThrow(_cursor, "isPin");
                    int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
                    int _cursorIndexOfIsLock = CursorUtil.getColumnIndexOrThrow(_cursor, "isLock");
                    int _cursorIndexOfReminderDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDateTime");
                    int _cursorIndexOfChecklist = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist");
                    int _cursorIndexOfReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderId");
                    int _cursorIndexOfFontStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "fontStyle");
                    int _cursorIndexOfFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "fontName");
                    int _cursorIndexOfImageAndTextData = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAndTextData");
                    int _cursorIndexOfIsBold = CursorUtil.getColumnIndexOrThrow(_cursor, "isBold");
                    int _cursorIndexOfIsItalic = CursorUtil.getColumnIndexOrThrow(_cursor, "isItalic");
                    int _cursorIndexOfIsUnderLine = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnderLine");
                    int _cursorIndexOfIsStrikeThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "isStrikeThrow");
                    int _cursorIndexOfTextGravity = CursorUtil.getColumnIndexOrThrow(_cursor, "textGravity");
                    int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
                    int _cursorIndexOfLinkAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "linkAdd");
                    int _cursorIndexOfDocumentAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "documentAdd");
                    int _cursorIndexOfAudioAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "audioAdd");
                    int _cursorIndexOfHeaderFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "headerFontSize");
                    int _cursorIndexOfTextFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "textFontSize");
                    int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
                    int _cursorIndexOfAlarmRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmRepeatType");
                    List<MyNotes> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        NoteType _tmpType = NotesDao_Impl.this.__NoteType_stringToEnum(_cursor.getString(_cursorIndexOfType));
                        if (_cursor.isNull(_cursorIndexOfNotes)) {
                            _tmpNotes = null;
                        } else {
                            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        }
                        Integer _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfCategoryId));
                        Integer _tmpBackground = _cursor.isNull(_cursorIndexOfBackground) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBackground));
                        String _tmp = _cursor.isNull(_cursorIndexOfImageAdd) ? null : _cursor.getString(_cursorIndexOfImageAdd);
                        ArrayList<String> _tmpImageAdd = NotesDao_Impl.this.listOfStringConverter.fromString(_tmp);
                        boolean _tmpIsPin = _cursor.getInt(_cursorIndexOfIsPin) != 0;
                        boolean _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
                        boolean _tmpIsLock = _cursor.getInt(_cursorIndexOfIsLock) != 0;
                        if (_cursor.isNull(_cursorIndexOfReminderDateTime)) {
                            _tmpReminderDateTime = null;
                        } else {
                            _tmpReminderDateTime = _cursor.getString(_cursorIndexOfReminderDateTime);
                        }
                        String _tmp2 = _cursor.isNull(_cursorIndexOfChecklist) ? null : _cursor.getString(_cursorIndexOfChecklist);
                        List<CheckItem> _tmpChecklist2 = _tmp2 == null ? null : CheckListConverter.fromString(_tmp2);
                        String _tmpReminderId = _cursor.getString(_cursorIndexOfReminderId);
                        Integer _tmpFontStyle = _cursor.isNull(_cursorIndexOfFontStyle) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfFontStyle));
                        if (_cursor.isNull(_cursorIndexOfFontName)) {
                            _tmpFontName = null;
                        } else {
                            _tmpFontName = _cursor.getString(_cursorIndexOfFontName);
                        }
                        if (_cursor.isNull(_cursorIndexOfImageAndTextData)) {
                            _tmpImageAndTextData = null;
                        } else {
                            _tmpImageAndTextData = _cursor.getString(_cursorIndexOfImageAndTextData);
                        }
                        boolean _tmpIsBold = _cursor.getInt(_cursorIndexOfIsBold) != 0;
                        boolean _tmpIsItalic = _cursor.getInt(_cursorIndexOfIsItalic) != 0;
                        boolean _tmpIsUnderLine = _cursor.getInt(_cursorIndexOfIsUnderLine) != 0;
                        boolean _tmpIsStrikeThrow = _cursor.getInt(_cursorIndexOfIsStrikeThrow) != 0;
                        if (_cursor.isNull(_cursorIndexOfTextGravity)) {
                            _tmpTextGravity = null;
                        } else {
                            _tmpTextGravity = _cursor.getString(_cursorIndexOfTextGravity);
                        }
                        if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
                            _tmpBackgroundColor = null;
                        } else {
                            _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
                        }
                        ArrayList<String> _tmpLinkAdd = NotesDao_Impl.this.listOfStringConverter.fromString(_cursor.isNull(_cursorIndexOfLinkAdd) ? null : _cursor.getString(_cursorIndexOfLinkAdd));
                        ArrayList<String> _tmpDocumentAdd = NotesDao_Impl.this.listOfStringConverter.fromString(_cursor.isNull(_cursorIndexOfDocumentAdd) ? null : _cursor.getString(_cursorIndexOfDocumentAdd));
                        ArrayList<String> _tmpAudioAdd = NotesDao_Impl.this.listOfStringConverter.fromString(_cursor.isNull(_cursorIndexOfAudioAdd) ? null : _cursor.getString(_cursorIndexOfAudioAdd));
                        if (_cursor.isNull(_cursorIndexOfHeaderFontSize)) {
                            _tmpHeaderFontSize = null;
                        } else {
                            int i = _cursor.getInt(_cursorIndexOfHeaderFontSize);
                            _tmpHeaderFontSize = Integer.valueOf(i);
                        }
                        if (_cursor.isNull(_cursorIndexOfTextFontSize)) {
                            _tmpTextFontSize = null;
                        } else {
                            int i2 = _cursor.getInt(_cursorIndexOfTextFontSize);
                            _tmpTextFontSize = Integer.valueOf(i2);
                        }
                        if (_cursor.isNull(_cursorIndexOfTextColor)) {
                            _tmpTextColor = null;
                        } else {
                            _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
                        }
                        String _tmpAlarmRepeatType = _cursor.getString(_cursorIndexOfAlarmRepeatType);
                        MyNotes _item = new MyNotes(_tmpId, _tmpTitle, _tmpDate, _tmpTime, _tmpType, _tmpNotes, _tmpCategoryId, _tmpBackground, _tmpImageAdd, _tmpIsPin, _tmpIsArchived, _tmpIsLock, _tmpReminderDateTime, _tmpChecklist2, _tmpReminderId, _tmpFontStyle, _tmpFontName, _tmpImageAndTextData, _tmpIsBold, _tmpIsItalic, _tmpIsUnderLine, _tmpIsStrikeThrow, _tmpTextGravity, _tmpBackgroundColor, _tmpLinkAdd, _tmpDocumentAdd, _tmpAudioAdd, _tmpHeaderFontSize, _tmpTextFontSize, _tmpTextColor, _tmpAlarmRepeatType);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * The blocking twin of searchByTitle. It uses the same WHERE clause and returns the matches
     * once, as a plain list, on the calling thread.
     */
    @Override
    public List<MyNotes> searchNotes(String searchTitle) {
        // Locals are declared before the query and reused for each row, as in the watched readers.
        // Every branch assigns them, so no value carries over between rows.
        String _tmpTitle;
        String _tmpNotes;
        String _tmpReminderDateTime;
        String _tmpFontName;
        String _tmpImageAndTextData;
        String _tmpTextGravity;
        String _tmpBackgroundColor;
        Integer _tmpHeaderFontSize;
        Integer _tmpTextFontSize;
        String _tmpTextColor;
        // Uses the same pattern as searchByTitle: the text sits between two % signs, so "list"
        // matches both "Checklist" and "Lists".
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notes WHERE title LIKE '%' || ? || '%' AND isArchived = 0", 1);
        _statement.bindString(1, searchTitle);
        // Guards against running this blocking read inside a suspending transaction on the current
        // thread.
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
            int _cursorIndexOfImageAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAdd");
            int _cursorIndexOfIsPin = CursorUtil.getColumnIndexOrThrow(_cursor, "isPin");
            int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
            int _cursorIndexOfIsLock = CursorUtil.getColumnIndexOrThrow(_cursor, "isLock");
            int _cursorIndexOfReminderDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDateTime");
            int _cursorIndexOfChecklist = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist");
            int _cursorIndexOfReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderId");
            int _cursorIndexOfFontStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "fontStyle");
            int _cursorIndexOfFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "fontName");
            int _cursorIndexOfImageAndTextData = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAndTextData");
            int _cursorIndexOfIsBold = CursorUtil.getColumnIndexOrThrow(_cursor, "isBold");
            int _cursorIndexOfIsItalic = CursorUtil.getColumnIndexOrThrow(_cursor, "isItalic");
            int _cursorIndexOfIsUnderLine = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnderLine");
            int _cursorIndexOfIsStrikeThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "isStrikeThrow");
            int _cursorIndexOfTextGravity = CursorUtil.getColumnIndexOrThrow(_cursor, "textGravity");
            int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
            int _cursorIndexOfLinkAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "linkAdd");
            int _cursorIndexOfDocumentAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "documentAdd");
            int _cursorIndexOfAudioAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "audioAdd");
            int _cursorIndexOfHeaderFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "headerFontSize");
            int _cursorIndexOfTextFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "textFontSize");
            int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
            int _cursorIndexOfAlarmRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmRepeatType");
            // The result is an empty list when nothing matches, never null, so callers can iterate
            // it directly.
            List<MyNotes> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                NoteType _tmpType = __NoteType_stringToEnum(_cursor.getString(_cursorIndexOfType));
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                Integer _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfCategoryId));
                Integer _tmpBackground = _cursor.isNull(_cursorIndexOfBackground) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBackground));
                String _tmp = _cursor.isNull(_cursorIndexOfImageAdd) ? null : _cursor.getString(_cursorIndexOfImageAdd);
                ArrayList<String> _tmpImageAdd = this.listOfStringConverter.fromString(_tmp);
                boolean _tmpIsPin = _cursor.getInt(_cursorIndexOfIsPin) != 0;
                boolean _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
                boolean _tmpIsLock = _cursor.getInt(_cursorIndexOfIsLock) != 0;
                if (_cursor.isNull(_cursorIndexOfReminderDateTime)) {
                    _tmpReminderDateTime = null;
                } else {
                    _tmpReminderDateTime = _cursor.getString(_cursorIndexOfReminderDateTime);
                }
                String _tmp2 = _cursor.isNull(_cursorIndexOfChecklist) ? null : _cursor.getString(_cursorIndexOfChecklist);
                List<CheckItem> _tmpChecklist2 = _tmp2 == null ? null : CheckListConverter.fromString(_tmp2);
                String _tmpReminderId = _cursor.getString(_cursorIndexOfReminderId);
                Integer _tmpFontStyle = _cursor.isNull(_cursorIndexOfFontStyle) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfFontStyle));
                if (_cursor.isNull(_cursorIndexOfFontName)) {
                    _tmpFontName = null;
                } else {
                    _tmpFontName = _cursor.getString(_cursorIndexOfFontName);
                }
                if (_cursor.isNull(_cursorIndexOfImageAndTextData)) {
                    _tmpImageAndTextData = null;
                } else {
                    _tmpImageAndTextData = _cursor.getString(_cursorIndexOfImageAndTextData);
                }
                boolean _tmpIsBold = _cursor.getInt(_cursorIndexOfIsBold) != 0;
                boolean _tmpIsItalic = _cursor.getInt(_cursorIndexOfIsItalic) != 0;
                boolean _tmpIsUnderLine = _cursor.getInt(_cursorIndexOfIsUnderLine) != 0;
                boolean _tmpIsStrikeThrow = _cursor.getInt(_cursorIndexOfIsStrikeThrow) != 0;
                if (_cursor.isNull(_cursorIndexOfTextGravity)) {
                    _tmpTextGravity = null;
                } else {
                    _tmpTextGravity = _cursor.getString(_cursorIndexOfTextGravity);
                }
                if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
                    _tmpBackgroundColor = null;
                } else {
                    _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
                }
                ArrayList<String> _tmpLinkAdd = this.listOfStringConverter.fromString(_cursor.isNull(_cursorIndexOfLinkAdd) ? null : _cursor.getString(_cursorIndexOfLinkAdd));
                ArrayList<String> _tmpDocumentAdd = this.listOfStringConverter.fromString(_cursor.isNull(_cursorIndexOfDocumentAdd) ? null : _cursor.getString(_cursorIndexOfDocumentAdd));
                ArrayList<String> _tmpAudioAdd = this.listOfStringConverter.fromString(_cursor.isNull(_cursorIndexOfAudioAdd) ? null : _cursor.getString(_cursorIndexOfAudioAdd));
                if (_cursor.isNull(_cursorIndexOfHeaderFontSize)) {
                    _tmpHeaderFontSize = null;
                } else {
                    int i = _cursor.getInt(_cursorIndexOfHeaderFontSize);
                    _tmpHeaderFontSize = Integer.valueOf(i);
                }
                if (_cursor.isNull(_cursorIndexOfTextFontSize)) {
                    _tmpTextFontSize = null;
                } else {
                    int i2 = _cursor.getInt(_cursorIndexOfTextFontSize);
                    _tmpTextFontSize = Integer.valueOf(i2);
                }
                if (_cursor.isNull(_cursorIndexOfTextColor)) {
                    _tmpTextColor = null;
                } else {
                    _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
                }
                String _tmpAlarmRepeatType = _cursor.getString(_cursorIndexOfAlarmRepeatType);
                MyNotes _item = new MyNotes(_tmpId, _tmpTitle, _tmpDate, _tmpTime, _tmpType, _tmpNotes, _tmpCategoryId, _tmpBackground, _tmpImageAdd, _tmpIsPin, _tmpIsArchived, _tmpIsLock, _tmpReminderDateTime, _tmpChecklist2, _tmpReminderId, _tmpFontStyle, _tmpFontName, _tmpImageAndTextData, _tmpIsBold, _tmpIsItalic, _tmpIsUnderLine, _tmpIsStrikeThrow, _tmpTextGravity, _tmpBackgroundColor, _tmpLinkAdd, _tmpDocumentAdd, _tmpAudioAdd, _tmpHeaderFontSize, _tmpTextFontSize, _tmpTextColor, _tmpAlarmRepeatType);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The pooled query goes back at once, since nothing reruns this search.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Watches the total number of notes, counting archived and locked ones alike.
     */
    @Override
    public LiveData<Integer> getNotesCount() {
        // COUNT(*) over the whole table returns exactly one row, with 0 for an empty table, so
        // observers receive 0 rather than no value.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM notes", 0);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"notes"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor _cursor = DBUtil.query(NotesDao_Impl.this.__db, _statement, false, null);
                try {
                    Integer _result = null;
                    // These checks follow the general single-value pattern. For COUNT(*) the first
                    // row exists and is not NULL, so _result gets set on each refresh.
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = Integer.valueOf(_cursor.getInt(0));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Reads one note by id at once. The int argument is widened to long for binding, so ids beyond
     * the int range cannot be requested through this method.
     */
    @Override
    public MyNotes getNoteById(int id) {
        // LIMIT 1 keeps the cursor to a single row even if more rows matched.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notes WHERE id = ? LIMIT 1", 1);
        _statement.bindLong(1, id);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
            int _cursorIndexOfImageAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAdd");
            int _cursorIndexOfIsPin = CursorUtil.getColumnIndexOrThrow(_cursor, "isPin");
            int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
            int _cursorIndexOfIsLock = CursorUtil.getColumnIndexOrThrow(_cursor, "isLock");
            int _cursorIndexOfReminderDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDateTime");
            int _cursorIndexOfChecklist = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist");
            int _cursorIndexOfReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderId");
            int _cursorIndexOfFontStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "fontStyle");
            int _cursorIndexOfFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "fontName");
            int _cursorIndexOfImageAndTextData = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAndTextData");
            int _cursorIndexOfIsBold = CursorUtil.getColumnIndexOrThrow(_cursor, "isBold");
            int _cursorIndexOfIsItalic = CursorUtil.getColumnIndexOrThrow(_cursor, "isItalic");
            int _cursorIndexOfIsUnderLine = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnderLine");
            int _cursorIndexOfIsStrikeThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "isStrikeThrow");
            int _cursorIndexOfTextGravity = CursorUtil.getColumnIndexOrThrow(_cursor, "textGravity");
            int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
            int _cursorIndexOfLinkAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "linkAdd");
            int _cursorIndexOfDocumentAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "documentAdd");
            int _cursorIndexOfAudioAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "audioAdd");
            int _cursorIndexOfHeaderFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "headerFontSize");
            int _cursorIndexOfTextFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "textFontSize");
            int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
            int _cursorIndexOfAlarmRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmRepeatType");
            MyNotes _result = null;
            // The result stays null when no note has this id, for example after deletedNotes
            // removed it.
            if (_cursor.moveToFirst()) {
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                NoteType _tmpType = __NoteType_stringToEnum(_cursor.getString(_cursorIndexOfType));
                String _tmpNotes = _cursor.isNull(_cursorIndexOfNotes) ? null : _cursor.getString(_cursorIndexOfNotes);
                Integer _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfCategoryId));
                Integer _tmpBackground = _cursor.isNull(_cursorIndexOfBackground) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBackground));
                String _tmp = _cursor.isNull(_cursorIndexOfImageAdd) ? null : _cursor.getString(_cursorIndexOfImageAdd);
                ArrayList<String> _tmpImageAdd = this.listOfStringConverter.fromString(_tmp);
                boolean _tmpIsPin = _cursor.getInt(_cursorIndexOfIsPin) != 0;
                boolean _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
                boolean _tmpIsLock = _cursor.getInt(_cursorIndexOfIsLock) != 0;
                String _tmpReminderDateTime = _cursor.isNull(_cursorIndexOfReminderDateTime) ? null : _cursor.getString(_cursorIndexOfReminderDateTime);
                String _tmp2 = _cursor.isNull(_cursorIndexOfChecklist) ? null : _cursor.getString(_cursorIndexOfChecklist);
                List<CheckItem> _tmpChecklist = _tmp2 == null ? null : CheckListConverter.fromString(_tmp2);
                String _tmpReminderId = _cursor.getString(_cursorIndexOfReminderId);
                Integer _tmpFontStyle = _cursor.isNull(_cursorIndexOfFontStyle) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfFontStyle));
                String _tmpFontName = _cursor.isNull(_cursorIndexOfFontName) ? null : _cursor.getString(_cursorIndexOfFontName);
                String _tmpImageAndTextData = _cursor.isNull(_cursorIndexOfImageAndTextData) ? null : _cursor.getString(_cursorIndexOfImageAndTextData);
                boolean _tmpIsBold = _cursor.getInt(_cursorIndexOfIsBold) != 0;
                boolean _tmpIsItalic = _cursor.getInt(_cursorIndexOfIsItalic) != 0;
                boolean _tmpIsUnderLine = _cursor.getInt(_cursorIndexOfIsUnderLine) != 0;
                boolean _tmpIsStrikeThrow = _cursor.getInt(_cursorIndexOfIsStrikeThrow) != 0;
                String _tmpTextGravity = _cursor.isNull(_cursorIndexOfTextGravity) ? null : _cursor.getString(_cursorIndexOfTextGravity);
                String _tmpBackgroundColor = _cursor.isNull(_cursorIndexOfBackgroundColor) ? null : _cursor.getString(_cursorIndexOfBackgroundColor);
                ArrayList<String> _tmpLinkAdd = this.listOfStringConverter.fromString(_cursor.isNull(_cursorIndexOfLinkAdd) ? null : _cursor.getString(_cursorIndexOfLinkAdd));
                ArrayList<String> _tmpDocumentAdd = this.listOfStringConverter.fromString(_cursor.isNull(_cursorIndexOfDocumentAdd) ? null : _cursor.getString(_cursorIndexOfDocumentAdd));
                ArrayList<String> _tmpAudioAdd = this.listOfStringConverter.fromString(_cursor.isNull(_cursorIndexOfAudioAdd) ? null : _cursor.getString(_cursorIndexOfAudioAdd));
                Integer _tmpHeaderFontSize = _cursor.isNull(_cursorIndexOfHeaderFontSize) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHeaderFontSize));
                Integer _tmpTextFontSize = _cursor.isNull(_cursorIndexOfTextFontSize) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfTextFontSize));
                String _tmpTextColor = _cursor.isNull(_cursorIndexOfTextColor) ? null : _cursor.getString(_cursorIndexOfTextColor);
                String _tmpAlarmRepeatType = _cursor.getString(_cursorIndexOfAlarmRepeatType);
                _result = new MyNotes(_tmpId, _tmpTitle, _tmpDate, _tmpTime, _tmpType, _tmpNotes, _tmpCategoryId, _tmpBackground, _tmpImageAdd, _tmpIsPin, _tmpIsArchived, _tmpIsLock, _tmpReminderDateTime, _tmpChecklist, _tmpReminderId, _tmpFontStyle, _tmpFontName, _tmpImageAndTextData, _tmpIsBold, _tmpIsItalic, _tmpIsUnderLine, _tmpIsStrikeThrow, _tmpTextGravity, _tmpBackgroundColor, _tmpLinkAdd, _tmpDocumentAdd, _tmpAudioAdd, _tmpHeaderFontSize, _tmpTextFontSize, _tmpTextColor, _tmpAlarmRepeatType);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns how many notes have this id, not a boolean. 0 means absent, and any positive value
     * means present.
     */
    @Override
    public int isNoteExists(int id) {
        // COUNT(*) yields one row even when nothing matches, so moveToFirst succeeds and the 0
        // comes from the count itself.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM notes WHERE id = ?", 1);
        _statement.bindLong(1, id);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Defaults to 0, which would also be the answer if the cursor had no row.
            int _result = 0;
            if (_cursor.moveToFirst()) {
                int _result2 = _cursor.getInt(0);
                _result = _result2;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Picks the id of the note with the largest time value, not the largest id. Two notes with the
     * same largest time make the choice undefined, and an empty table gives null.
     */
    @Override
    public Long getLastInsertedNoteId() {
        // ORDER BY time DESC LIMIT 1 covers archived and locked notes too. A note inserted with a
        // smaller time than an existing note is not the one returned.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM notes ORDER BY time DESC LIMIT 1", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            Long _result = null;
            // Both an empty table and a NULL id column leave the result null rather than 0.
            if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                _result = Long.valueOf(_cursor.getLong(0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts the notes at one exact time value. It is the companion check to getNoteByTime, which
     * returns only the first of them; a count above 1 means that lookup is ambiguous.
     */
    @Override
    public int countNotesWithSameTime(long time) {
        // Counts every matching row, archived included. The result is 0 when no row has this time.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM notes WHERE time = ?", 1);
        _statement.bindLong(1, time);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int i = 0;
            if (_cursor.moveToFirst()) {
                int _result = _cursor.getInt(0);
                i = _result;
            }
            return i;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Sets reminderDateTime on every note carrying reminderId and returns how many rows changed. 0
     * means no note uses that reminder.
     */
    @Override
    public int updateReminderDateTime(String reminderId, String reminderDateTime) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateReminderDateTime.acquire();
        // A null reminderDateTime is stored as SQL NULL, which getNotesWithReminder filters out.
        // Passing null therefore removes the note from that list.
        if (reminderDateTime == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, reminderDateTime);
        }
        // reminderId is bound with bindString directly, with no null branch, so the caller must
        // pass a non-null id. Notes with any other reminderId are not touched.
        _stmt.bindString(2, reminderId);
        try {
            this.__db.beginTransaction();
            try {
                // executeUpdateDelete counts the changed rows. For two notes sharing reminderId R,
                // a call with R returns 2.
                int _result = _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
                // Returning from inside the inner try still runs both finally blocks: the
                // transaction ends as successful and the statement is released.
                return _result;
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfUpdateReminderDateTime.release(_stmt);
        }
    }

    /**
     * Works like updateReminderDateTime but also rewrites alarmRepeatType for the same reminderId,
     * both in one UPDATE. Returns the number of rows changed.
     */
    @Override
    public int updateReminderDateTimeType(String reminderId, String reminderDateTime, String alarmRepeatType) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateReminderDateTimeType.acquire();
        // The slot order follows the SQL: 1 is reminderDateTime, 2 is alarmRepeatType, and 3 is
        // the reminderId in the WHERE clause.
        if (reminderDateTime == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, reminderDateTime);
        }
        // alarmRepeatType has no null branch, matching the insert and update adapters, which also
        // bind it without one.
        _stmt.bindString(2, alarmRepeatType);
        _stmt.bindString(3, reminderId);
        try {
            this.__db.beginTransaction();
            try {
                // Returns the changed-row count. A later update() with an older copy of one of
                // these notes would overwrite both columns again.
                int _result = _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
                return _result;
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfUpdateReminderDateTimeType.release(_stmt);
        }
    }

    /**
     * Lists the converter classes that would have to be supplied from outside this DAO. The list
     * is empty because Converters is created directly in a field and CheckListConverter is called
     * statically.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
