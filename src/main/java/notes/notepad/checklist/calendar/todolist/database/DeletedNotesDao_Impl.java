/*
 * Stores, lists, looks up and removes rows of the `deleted_notes` table, which holds one
 * `DeletedNotes` record per row across thirty columns. Writes go through a cached insert adapter
 * or one of two shared delete statements, and each runs inside its own transaction on the shared
 * `RoomDatabase`. Reads map cursor rows back to `DeletedNotes` by column name. The two enum
 * helpers and the list converters translate the values in between. `getAllDeletedNotes` returns a
 * `LiveData` that re-runs its query whenever the table is invalidated, while the other reads run
 * once, synchronously, on the calling thread.
 */
package notes.notepad.checklist.calendar.todolist.database;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import notes.notepad.checklist.calendar.todolist.dataModel.CheckItem;
import notes.notepad.checklist.calendar.todolist.dataModel.DeletedNotes;

/**
 * Implements `DeletedNotesDao` over a single `RoomDatabase`. All statement objects are built once
 * in the constructor and reused by every call, so one instance should live as long as its
 * database. Reads and writes convert booleans to 0/1 integers, the note type to its enum name, and
 * list-valued fields to strings through `Converters` or `CheckListConverter`.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeletedNotesDao_Impl implements DeletedNotesDao {
  // Database every statement and query runs against; it also supplies the transactions and the
  // invalidation tracker used by the live query.
  private final RoomDatabase __db;

  // Holds a compiled INSERT for `deleted_notes`; `insert` binds one entity into it and executes
  // it.
  private final EntityInsertionAdapter<DeletedNotes> __insertionAdapterOfDeletedNotes;

  // Reusable "delete by id" statement; callers must pair each `acquire` with a `release`, as
  // `deletedNotes` does in its outer `finally`.
  private final SharedSQLiteStatement __preparedStmtOfDeletedNotes;

  // Reusable "delete by date and time" statement, acquired and released around each call of
  // `deleteByDateAndTime`.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByDateAndTime;

  // Instance-based converter for the four string-list columns (images, links, documents, audio).
  // It is used in both directions, so the string form it writes must be one its `fromString` can
  // read back.
  private final Converters __converters = new Converters();

  // Builds the three statement objects against the given database. Their SQL is produced lazily by
  // `createQuery`, so nothing is compiled until the first call that uses each one.
  public DeletedNotesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeletedNotes = new EntityInsertionAdapter<DeletedNotes>(__db) {
      @Override
      public String createQuery() {
        // Thirty placeholders, one per listed column; the positional indices in `bind` must follow
        // this exact column order. OR ABORT means a row whose `id` already exists fails the insert
        // with a constraint error instead of replacing the stored note.
        return "INSERT OR ABORT INTO `deleted_notes` (`id`,`title`,`date`,`time`,`type`,`notes`,`categoryId`,`background`,`imageAdd`,`isPin`,`isArchived`,`isLock`,`reminderDateTime`,`checklist`,`fontStyle`,`fontName`,`imageAndTextData`,`isBold`,`isItalic`,`isUnderLine`,`isStrikeThrow`,`textGravity`,`backgroundColor`,`linkAdd`,`documentAdd`,`audioAdd`,`headerFontSize`,`textFontSize`,`textColor`,`alarmRepeatType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeletedNotes value) {
        // Fills placeholders 1–30 in column order. Nullable object fields bind SQL NULL when
        // absent; primitive longs and booleans are always bound as values.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getDate());
        stmt.bindLong(4, value.getTime());
        // The type column always stores the enum name, e.g. `NoteType.CHECKLIST` becomes
        // "CHECKLIST", and reading maps that text back the same way.
        final String _tmp = __NoteType_enumToString(value.getType());
        stmt.bindString(5, _tmp);
        if (value.getNotes() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNotes());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getCategoryId());
        }
        if (value.getBackground() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getBackground());
        }
        // The converter's result decides whether NULL or a string is stored, so an image list
        // becomes NULL only if `fromArrayList` returns null for it.
        final String _tmp_1 = __converters.fromArrayList(value.getImageAdd());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        // Booleans are stored as integers: true binds 1 and false binds 0. The read side treats
        // any nonzero value as true.
        final int _tmp_2 = value.isPin() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3 = value.isArchived() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final int _tmp_4 = value.isLock() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        if (value.getReminderDateTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getReminderDateTime());
        }
        // Unlike the `Converters` lists, the checklist is null-checked here, so
        // `CheckListConverter.fromList` is never called with null and a missing checklist is
        // stored as SQL NULL.
        final String _tmp_5 = value.getChecklist() == null ? null : CheckListConverter.fromList(value.getChecklist());
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_5);
        }
        if (value.getFontStyle() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getFontStyle());
        }
        if (value.getFontName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFontName());
        }
        if (value.getImageAndTextData() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getImageAndTextData());
        }
        final int _tmp_6 = value.isBold() ? 1 : 0;
        stmt.bindLong(18, _tmp_6);
        final int _tmp_7 = value.isItalic() ? 1 : 0;
        stmt.bindLong(19, _tmp_7);
        final int _tmp_8 = value.isUnderLine() ? 1 : 0;
        stmt.bindLong(20, _tmp_8);
        final int _tmp_9 = value.isStrikeThrow() ? 1 : 0;
        stmt.bindLong(21, _tmp_9);
        if (value.getTextGravity() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getTextGravity());
        }
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getBackgroundColor());
        }
        final String _tmp_10 = __converters.fromArrayList(value.getLinkAdd());
        if (_tmp_10 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_10);
        }
        final String _tmp_11 = __converters.fromArrayList(value.getDocumentAdd());
        if (_tmp_11 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_11);
        }
        final String _tmp_12 = __converters.fromArrayList(value.getAudioAdd());
        if (_tmp_12 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_12);
        }
        if (value.getHeaderFontSize() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getHeaderFontSize());
        }
        if (value.getTextFontSize() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getTextFontSize());
        }
        if (value.getTextColor() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getTextColor());
        }
        // The last placeholder; it is bound with `bindString` directly, with no NULL branch as the
        // other string columns have.
        stmt.bindString(30, value.getAlarmRepeatType());
      }
    };
    this.__preparedStmtOfDeletedNotes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on the primary key, so at most one row is removed; an id with no row deletes
        // nothing and raises no error.
        final String _query = "DELETE FROM deleted_notes WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByDateAndTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both values must match the same row; every row sharing that exact date and time pair is
        // deleted, which may be zero, one or many.
        final String _query = "DELETE FROM deleted_notes WHERE date = ? AND time = ?";
        return _query;
      }
    };
  }

  // Wraps the single insert in an explicit transaction. If `insert` throws, for example on a
  // duplicate id under OR ABORT, `setTransactionSuccessful` is skipped and `endTransaction` rolls
  // the write back before the exception propagates.
  @Override
  public void insertDeletedNotes(final DeletedNotes deletedNotes) {
    // Rejects a call made from inside a suspending transaction, where this blocking call on the
    // current thread would not be part of that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeletedNotes.insert(deletedNotes);
      // Must come after the insert and before `endTransaction`; without it the transaction ends in
      // a rollback and the row is discarded.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row with the given id, using the shared statement so the SQL is compiled only once
  // across calls.
  @Override
  public void deletedNotes(final long id) {
    __db.assertNotSuspendingTransaction();
    // `acquire` hands out the cached statement, or a fresh one if the cached one is in use. The id
    // is bound before the transaction starts, so a binding failure leaves no transaction open.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletedNotes.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    // Two nested `finally` blocks: the inner one always ends the transaction, and the outer one
    // always returns the statement even if ending the transaction throws.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returning the statement lets the next caller reuse it; skipping this would make every
      // later call compile a new statement.
      __preparedStmtOfDeletedNotes.release(_stmt);
    }
  }

  // Deletes by the composite date and time pair, following the same acquire, bind, transact and
  // release order as `deletedNotes`.
  @Override
  public void deleteByDateAndTime(final long date, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDateAndTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, date);
    _argIndex = 2;
    // Indices follow the order of `?` in the SQL: date is 1 and time is 2. Swapping them would
    // match the wrong columns.
    _stmt.bindLong(_argIndex, time);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByDateAndTime.release(_stmt);
    }
  }

  // Returns an observable of the whole table, with no ordering clause. The query is not run here;
  // it runs when the `LiveData` is active and again after any write that invalidates
  // `deleted_notes`, including the insert and both deletes in this class.
  @Override
  public LiveData<List<DeletedNotes>> getAllDeletedNotes() {
    final String _sql = "SELECT * FROM deleted_notes";
    // Zero bound arguments. This one query object is kept for the life of the returned `LiveData`
    // and reused on every re-run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells the invalidation tracker which table changes trigger a re-query.
    // `false` means the callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"deleted_notes"}, false, new Callable<List<DeletedNotes>>() {
      @Override
      public List<DeletedNotes> call() throws Exception {
        // Runs the query without copying the cursor and without a cancellation signal. The cursor
        // is closed in the `finally` below, whether mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the order `SELECT *` returns them in does not matter. A
          // missing column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
          final int _cursorIndexOfImageAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAdd");
          final int _cursorIndexOfIsPin = CursorUtil.getColumnIndexOrThrow(_cursor, "isPin");
          final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfIsLock = CursorUtil.getColumnIndexOrThrow(_cursor, "isLock");
          final int _cursorIndexOfReminderDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDateTime");
          final int _cursorIndexOfChecklist = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist");
          final int _cursorIndexOfFontStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "fontStyle");
          final int _cursorIndexOfFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "fontName");
          final int _cursorIndexOfImageAndTextData = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAndTextData");
          final int _cursorIndexOfIsBold = CursorUtil.getColumnIndexOrThrow(_cursor, "isBold");
          final int _cursorIndexOfIsItalic = CursorUtil.getColumnIndexOrThrow(_cursor, "isItalic");
          final int _cursorIndexOfIsUnderLine = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnderLine");
          final int _cursorIndexOfIsStrikeThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "isStrikeThrow");
          final int _cursorIndexOfTextGravity = CursorUtil.getColumnIndexOrThrow(_cursor, "textGravity");
          final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
          final int _cursorIndexOfLinkAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "linkAdd");
          final int _cursorIndexOfDocumentAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "documentAdd");
          final int _cursorIndexOfAudioAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "audioAdd");
          final int _cursorIndexOfHeaderFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "headerFontSize");
          final int _cursorIndexOfTextFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "textFontSize");
          final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
          final int _cursorIndexOfAlarmRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmRepeatType");
          // Row count is used only as the list's initial capacity. An empty table yields an empty
          // list, never null.
          final List<DeletedNotes> _result = new ArrayList<DeletedNotes>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DeletedNotes _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final NoteType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            // Any stored type other than "NOTE" or "CHECKLIST" throws during mapping, and that
            // fails the whole result list rather than skipping the row.
            _tmpType = __NoteType_stringToEnum(_tmp);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final Integer _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            }
            final Integer _tmpBackground;
            if (_cursor.isNull(_cursorIndexOfBackground)) {
              _tmpBackground = null;
            } else {
              _tmpBackground = _cursor.getInt(_cursorIndexOfBackground);
            }
            final ArrayList<String> _tmpImageAdd;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfImageAdd)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfImageAdd);
            }
            // The converter receives null when the column is NULL, so what an absent image list
            // reads back as depends on `Converters.fromString`.
            _tmpImageAdd = __converters.fromString(_tmp_1);
            final boolean _tmpIsPin;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsPin);
            // Any nonzero integer counts as true: 1 → true, 0 → false. This mirrors the 1/0
            // binding on insert.
            _tmpIsPin = _tmp_2 != 0;
            final boolean _tmpIsArchived;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsArchived);
            _tmpIsArchived = _tmp_3 != 0;
            final boolean _tmpIsLock;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsLock);
            _tmpIsLock = _tmp_4 != 0;
            final String _tmpReminderDateTime;
            if (_cursor.isNull(_cursorIndexOfReminderDateTime)) {
              _tmpReminderDateTime = null;
            } else {
              _tmpReminderDateTime = _cursor.getString(_cursorIndexOfReminderDateTime);
            }
            final List<CheckItem> _tmpChecklist;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfChecklist)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfChecklist);
            }
            // NULL reads back as a null checklist without calling the converter, matching the null
            // guard used when binding.
            _tmpChecklist = _tmp_5 == null ? null : CheckListConverter.fromString(_tmp_5);
            final Integer _tmpFontStyle;
            if (_cursor.isNull(_cursorIndexOfFontStyle)) {
              _tmpFontStyle = null;
            } else {
              _tmpFontStyle = _cursor.getInt(_cursorIndexOfFontStyle);
            }
            final String _tmpFontName;
            if (_cursor.isNull(_cursorIndexOfFontName)) {
              _tmpFontName = null;
            } else {
              _tmpFontName = _cursor.getString(_cursorIndexOfFontName);
            }
            final String _tmpImageAndTextData;
            if (_cursor.isNull(_cursorIndexOfImageAndTextData)) {
              _tmpImageAndTextData = null;
            } else {
              _tmpImageAndTextData = _cursor.getString(_cursorIndexOfImageAndTextData);
            }
            final boolean _tmpIsBold;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsBold);
            _tmpIsBold = _tmp_6 != 0;
            final boolean _tmpIsItalic;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsItalic);
            _tmpIsItalic = _tmp_7 != 0;
            final boolean _tmpIsUnderLine;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsUnderLine);
            _tmpIsUnderLine = _tmp_8 != 0;
            final boolean _tmpIsStrikeThrow;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsStrikeThrow);
            _tmpIsStrikeThrow = _tmp_9 != 0;
            final String _tmpTextGravity;
            if (_cursor.isNull(_cursorIndexOfTextGravity)) {
              _tmpTextGravity = null;
            } else {
              _tmpTextGravity = _cursor.getString(_cursorIndexOfTextGravity);
            }
            final String _tmpBackgroundColor;
            if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
              _tmpBackgroundColor = null;
            } else {
              _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
            }
            final ArrayList<String> _tmpLinkAdd;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLinkAdd)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfLinkAdd);
            }
            _tmpLinkAdd = __converters.fromString(_tmp_10);
            final ArrayList<String> _tmpDocumentAdd;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfDocumentAdd)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfDocumentAdd);
            }
            _tmpDocumentAdd = __converters.fromString(_tmp_11);
            final ArrayList<String> _tmpAudioAdd;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfAudioAdd)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfAudioAdd);
            }
            _tmpAudioAdd = __converters.fromString(_tmp_12);
            final Integer _tmpHeaderFontSize;
            if (_cursor.isNull(_cursorIndexOfHeaderFontSize)) {
              _tmpHeaderFontSize = null;
            } else {
              _tmpHeaderFontSize = _cursor.getInt(_cursorIndexOfHeaderFontSize);
            }
            final Integer _tmpTextFontSize;
            if (_cursor.isNull(_cursorIndexOfTextFontSize)) {
              _tmpTextFontSize = null;
            } else {
              _tmpTextFontSize = _cursor.getInt(_cursorIndexOfTextFontSize);
            }
            final String _tmpTextColor;
            if (_cursor.isNull(_cursorIndexOfTextColor)) {
              _tmpTextColor = null;
            } else {
              _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
            }
            final String _tmpAlarmRepeatType;
            // Read without an `isNull` check, so a NULL here reaches the constructor as whatever
            // `getString` returns for NULL.
            _tmpAlarmRepeatType = _cursor.getString(_cursorIndexOfAlarmRepeatType);
            // Arguments are passed positionally in the same order as the table columns; the
            // constructor's parameter order must stay aligned with that list.
            _item = new DeletedNotes(_tmpId,_tmpTitle,_tmpDate,_tmpTime,_tmpType,_tmpNotes,_tmpCategoryId,_tmpBackground,_tmpImageAdd,_tmpIsPin,_tmpIsArchived,_tmpIsLock,_tmpReminderDateTime,_tmpChecklist,_tmpFontStyle,_tmpFontName,_tmpImageAndTextData,_tmpIsBold,_tmpIsItalic,_tmpIsUnderLine,_tmpIsStrikeThrow,_tmpTextGravity,_tmpBackgroundColor,_tmpLinkAdd,_tmpDocumentAdd,_tmpAudioAdd,_tmpHeaderFontSize,_tmpTextFontSize,_tmpTextColor,_tmpAlarmRepeatType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing here releases the cursor after every run of the live query, including runs
          // that throw during mapping.
          _cursor.close();
        }
      }

      // Releases the pooled query object when the callable is finalized, since it is reused across
      // re-runs and cannot be released after each one.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Synchronous existence check by id that runs on the caller's thread and builds no entity.
  @Override
  public boolean isNoteInDeletedNotes(final long noteId) {
    // EXISTS always yields exactly one row holding 1 or 0. For example, an id with a stored row
    // gives 1, so the method returns true.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM deleted_notes WHERE id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, noteId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // The `else` branch is only a fallback for an empty cursor and yields false.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Synchronous lookup by the time column alone. It returns null when no row matches; when several
  // rows share the time, only the first the query returns is mapped, and without an ORDER BY that
  // row is not fixed by the SQL.
  @Override
  public DeletedNotes getDeletedNoteByTime(final long time) {
    // Filters on time only, unlike `deleteByDateAndTime`, which also requires the date to match.
    final String _sql = "SELECT * FROM deleted_notes WHERE time = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
      final int _cursorIndexOfImageAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAdd");
      final int _cursorIndexOfIsPin = CursorUtil.getColumnIndexOrThrow(_cursor, "isPin");
      final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
      final int _cursorIndexOfIsLock = CursorUtil.getColumnIndexOrThrow(_cursor, "isLock");
      final int _cursorIndexOfReminderDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDateTime");
      final int _cursorIndexOfChecklist = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist");
      final int _cursorIndexOfFontStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "fontStyle");
      final int _cursorIndexOfFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "fontName");
      final int _cursorIndexOfImageAndTextData = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAndTextData");
      final int _cursorIndexOfIsBold = CursorUtil.getColumnIndexOrThrow(_cursor, "isBold");
      final int _cursorIndexOfIsItalic = CursorUtil.getColumnIndexOrThrow(_cursor, "isItalic");
      final int _cursorIndexOfIsUnderLine = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnderLine");
      final int _cursorIndexOfIsStrikeThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "isStrikeThrow");
      final int _cursorIndexOfTextGravity = CursorUtil.getColumnIndexOrThrow(_cursor, "textGravity");
      final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
      final int _cursorIndexOfLinkAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "linkAdd");
      final int _cursorIndexOfDocumentAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "documentAdd");
      final int _cursorIndexOfAudioAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "audioAdd");
      final int _cursorIndexOfHeaderFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "headerFontSize");
      final int _cursorIndexOfTextFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "textFontSize");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
      final int _cursorIndexOfAlarmRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmRepeatType");
      final DeletedNotes _result;
      // Reads a single row with `moveToFirst`; any further matching rows are ignored.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final NoteType _tmpType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfType);
        _tmpType = __NoteType_stringToEnum(_tmp);
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        final Integer _tmpBackground;
        if (_cursor.isNull(_cursorIndexOfBackground)) {
          _tmpBackground = null;
        } else {
          _tmpBackground = _cursor.getInt(_cursorIndexOfBackground);
        }
        final ArrayList<String> _tmpImageAdd;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfImageAdd)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfImageAdd);
        }
        _tmpImageAdd = __converters.fromString(_tmp_1);
        final boolean _tmpIsPin;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPin);
        _tmpIsPin = _tmp_2 != 0;
        final boolean _tmpIsArchived;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsArchived);
        _tmpIsArchived = _tmp_3 != 0;
        final boolean _tmpIsLock;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsLock);
        _tmpIsLock = _tmp_4 != 0;
        final String _tmpReminderDateTime;
        if (_cursor.isNull(_cursorIndexOfReminderDateTime)) {
          _tmpReminderDateTime = null;
        } else {
          _tmpReminderDateTime = _cursor.getString(_cursorIndexOfReminderDateTime);
        }
        final List<CheckItem> _tmpChecklist;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfChecklist)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfChecklist);
        }
        _tmpChecklist = _tmp_5 == null ? null : CheckListConverter.fromString(_tmp_5);
        final Integer _tmpFontStyle;
        if (_cursor.isNull(_cursorIndexOfFontStyle)) {
          _tmpFontStyle = null;
        } else {
          _tmpFontStyle = _cursor.getInt(_cursorIndexOfFontStyle);
        }
        final String _tmpFontName;
        if (_cursor.isNull(_cursorIndexOfFontName)) {
          _tmpFontName = null;
        } else {
          _tmpFontName = _cursor.getString(_cursorIndexOfFontName);
        }
        final String _tmpImageAndTextData;
        if (_cursor.isNull(_cursorIndexOfImageAndTextData)) {
          _tmpImageAndTextData = null;
        } else {
          _tmpImageAndTextData = _cursor.getString(_cursorIndexOfImageAndTextData);
        }
        final boolean _tmpIsBold;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsBold);
        _tmpIsBold = _tmp_6 != 0;
        final boolean _tmpIsItalic;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsItalic);
        _tmpIsItalic = _tmp_7 != 0;
        final boolean _tmpIsUnderLine;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsUnderLine);
        _tmpIsUnderLine = _tmp_8 != 0;
        final boolean _tmpIsStrikeThrow;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsStrikeThrow);
        _tmpIsStrikeThrow = _tmp_9 != 0;
        final String _tmpTextGravity;
        if (_cursor.isNull(_cursorIndexOfTextGravity)) {
          _tmpTextGravity = null;
        } else {
          _tmpTextGravity = _cursor.getString(_cursorIndexOfTextGravity);
        }
        final String _tmpBackgroundColor;
        if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
          _tmpBackgroundColor = null;
        } else {
          _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
        }
        final ArrayList<String> _tmpLinkAdd;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfLinkAdd)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfLinkAdd);
        }
        _tmpLinkAdd = __converters.fromString(_tmp_10);
        final ArrayList<String> _tmpDocumentAdd;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfDocumentAdd)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfDocumentAdd);
        }
        _tmpDocumentAdd = __converters.fromString(_tmp_11);
        final ArrayList<String> _tmpAudioAdd;
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfAudioAdd)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfAudioAdd);
        }
        _tmpAudioAdd = __converters.fromString(_tmp_12);
        final Integer _tmpHeaderFontSize;
        if (_cursor.isNull(_cursorIndexOfHeaderFontSize)) {
          _tmpHeaderFontSize = null;
        } else {
          _tmpHeaderFontSize = _cursor.getInt(_cursorIndexOfHeaderFontSize);
        }
        final Integer _tmpTextFontSize;
        if (_cursor.isNull(_cursorIndexOfTextFontSize)) {
          _tmpTextFontSize = null;
        } else {
          _tmpTextFontSize = _cursor.getInt(_cursorIndexOfTextFontSize);
        }
        final String _tmpTextColor;
        if (_cursor.isNull(_cursorIndexOfTextColor)) {
          _tmpTextColor = null;
        } else {
          _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
        }
        final String _tmpAlarmRepeatType;
        _tmpAlarmRepeatType = _cursor.getString(_cursorIndexOfAlarmRepeatType);
        _result = new DeletedNotes(_tmpId,_tmpTitle,_tmpDate,_tmpTime,_tmpType,_tmpNotes,_tmpCategoryId,_tmpBackground,_tmpImageAdd,_tmpIsPin,_tmpIsArchived,_tmpIsLock,_tmpReminderDateTime,_tmpChecklist,_tmpFontStyle,_tmpFontName,_tmpImageAndTextData,_tmpIsBold,_tmpIsItalic,_tmpIsUnderLine,_tmpIsStrikeThrow,_tmpTextGravity,_tmpBackgroundColor,_tmpLinkAdd,_tmpDocumentAdd,_tmpAudioAdd,_tmpHeaderFontSize,_tmpTextFontSize,_tmpTextColor,_tmpAlarmRepeatType);
      } else {
        // No matching row is reported as null rather than an exception, so callers must check for
        // it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Both the cursor and the pooled query object are released on every path, including when
      // mapping throws.
      _statement.release();
    }
  }

  // Maps each known constant to its name text; any other value throws `IllegalArgumentException`,
  // so a new `NoteType` constant cannot be stored until a case is added here.
  private String __NoteType_enumToString(final NoteType _value) {
    switch (_value) {
      case NOTE: return "NOTE";
      case CHECKLIST: return "CHECKLIST";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of `__NoteType_enumToString`; matching is exact and case-sensitive, so "note" or any
  // unlisted text throws `IllegalArgumentException`.
  private NoteType __NoteType_stringToEnum(final String _value) {
    switch (_value) {
      case "NOTE": return NoteType.NOTE;
      case "CHECKLIST": return NoteType.CHECKLIST;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Empty, so no converter instance needs to be supplied from outside. `Converters` is created in
  // a field here, and `CheckListConverter` is only used through static calls.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
