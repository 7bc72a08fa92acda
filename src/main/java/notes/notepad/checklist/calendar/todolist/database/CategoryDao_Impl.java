/*
 * Room implementation of CategoryDao that turns each declared operation into SQLite work on the
 * category and notes tables through one RoomDatabase. The constructor builds the insert, delete
 * and update adapters and three shared statements once, and each write method reuses them inside
 * its own transaction, which commits only if setTransactionSuccessful is reached. Single-shot
 * reads acquire a pooled RoomSQLiteQuery, map cursor rows into a CategoryName or an int, and
 * release the cursor and query in finally. getAllCategories instead hands its query to the
 * invalidation tracker, so the LiveData re-runs it after the category table changes.
 */
package notes.notepad.checklist.calendar.todolist.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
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

import notes.notepad.checklist.calendar.todolist.dataModel.CategoryName;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryDao_Impl implements CategoryDao {
    // Every statement and transaction in this DAO runs against this database, and all adapters
    // below are bound to it.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<CategoryName> __insertionAdapterOfCategoryName;

    private final EntityDeletionOrUpdateAdapter<CategoryName> __deletionAdapterOfCategoryName;

    private final EntityDeletionOrUpdateAdapter<CategoryName> __updateAdapterOfCategoryName;

    // Shared statements are compiled once and handed out by acquire and release, so each method
    // must release exactly what it acquired.
    private final SharedSQLiteStatement __preparedStmtOfDeletedCategory;

    private final SharedSQLiteStatement __preparedStmtOfUpdateNotesCategory;

    private final SharedSQLiteStatement __preparedStmtOfDeleteNotesByCategory;

    public CategoryDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCategoryName = new EntityInsertionAdapter<CategoryName>(__db) {
            @NonNull
            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL when the bound id is 0, which lets SQLite assign the
                // key. For example, id 0 with title Work gets a new id, while id 5 is kept as 5,
                // and OR ABORT fails the insert if 5 already exists.
                return "INSERT OR ABORT INTO `category` (`id`,`title`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final CategoryName entity) {
                statement.bindLong(1, entity.getId());
                // A null title must go through bindNull, and the readers below map NULL back to a
                // null title.
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }
            }
        };
        this.__deletionAdapterOfCategoryName = new EntityDeletionOrUpdateAdapter<CategoryName>(__db) {
            @NonNull
            @Override
            public String createQuery() {
                return "DELETE FROM `category` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final CategoryName entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.__updateAdapterOfCategoryName = new EntityDeletionOrUpdateAdapter<CategoryName>(__db) {
            @NonNull
            @Override
            public String createQuery() {
                // The id is bound twice. Position 1 rewrites id to the same value and position 3
                // selects the row, so in effect only the title changes for the row whose id
                // matches.
                return "UPDATE OR ABORT `category` SET `id` = ?,`title` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final CategoryName entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }
                statement.bindLong(3, entity.getId());
            }
        };
        this.__preparedStmtOfDeletedCategory = new SharedSQLiteStatement(__db) {
            @NonNull
            @Override
            public String createQuery() {
                return "DELETE FROM category WHERE id = ?";
            }
        };
        this.__preparedStmtOfUpdateNotesCategory = new SharedSQLiteStatement(__db) {
            @NonNull
            @Override
            public String createQuery() {
                return "UPDATE notes SET categoryId = ? WHERE categoryId = ?";
            }
        };
        this.__preparedStmtOfDeleteNotesByCategory = new SharedSQLiteStatement(__db) {
            @NonNull
            @Override
            public String createQuery() {
                return "DELETE FROM notes WHERE categoryId = ?";
            }
        };
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, because id and title map straight to SQLite integer and
        // text.
        return Collections.emptyList();
    }

    @Override
    public void insert(@NonNull final CategoryName model) {
        // Throws if called inside a suspending transaction. Otherwise a plain transaction wraps
        // the adapter, so a thrown error skips setTransactionSuccessful and endTransaction rolls
        // the insert back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCategoryName.insert(model);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(@NonNull final CategoryName model) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Matches on id only, ignoring the title; an id with no row deletes nothing and raises
            // no error.
            __deletionAdapterOfCategoryName.handle(model);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(@NonNull final CategoryName model) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfCategoryName.handle(model);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public CategoryName checkCatId(final long id) {
        final String _sql = "SELECT * FROM category WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final CategoryName _result;
            // Only the first matching row is read. When no row has this id the method returns
            // null, so callers must check for it.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result = new CategoryName(_tmpId,_tmpTitle);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor and the pooled query are released even when column lookup or mapping
            // throws.
            _statement.release();
        }
    }

    @Override
    public LiveData<List<CategoryName>> getAllCategories() {
        final String _sql = "SELECT * FROM category";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The LiveData watches the category table. Each change to that table re-runs call() and
        // delivers a freshly built list.
        return __db.getInvalidationTracker().createLiveData(new String[]{"category"}, false, new Callable<List<CategoryName>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<CategoryName> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    // Presized from the row count. An empty table yields an empty list, never
                    // null.
                    final List<CategoryName> _result = new ArrayList<CategoryName>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CategoryName _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _item = new CategoryName(_tmpId,_tmpTitle);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public void updateItemPositions(@NonNull final List<CategoryName> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Every entity in the list is updated inside one transaction, so an exception on any
            // row rolls back the whole batch.
            __updateAdapterOfCategoryName.handleMultiple(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deletedCategory(final long noteId) {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in the outer finally, so
        // it returns to its pool even when execution or commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletedCategory.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, noteId);
        try {
            __db.beginTransaction();
            try {
                // Deletes only the category row; notes pointing at this id are left unchanged
                // here.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeletedCategory.release(_stmt);
        }
    }

    @Override
    public void deleteNotesByCategory(final int categoryId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotesByCategory.acquire();
        int _argIndex = 1;
        // The int id is widened to long for binding.
        _stmt.bindLong(_argIndex, categoryId);
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteNotesByCategory.release(_stmt);
        }
    }

    @Override
    public void updateNotesCategory(final String oldTitle, final String newTitle) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNotesCategory.acquire();
        int _argIndex = 1;
        // Bind order follows the SQL: newTitle fills the SET at position 1 and oldTitle fills the
        // WHERE at position 2. Swapping them would move notes in the opposite direction.
        _stmt.bindString(_argIndex, newTitle);
        _argIndex = 2;
        _stmt.bindString(_argIndex, oldTitle);
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdateNotesCategory.release(_stmt);
        }
    }

    @Override
    public int getTotalNotesCount() {
        final String _sql = "SELECT COUNT(*) FROM notes";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) returns exactly one row, so the 0 branch is only a fallback; an empty notes
            // table also yields 0 through the first branch.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getNotesCountForCategory(final long categoryId) {
        final String _sql = "SELECT COUNT(*) FROM notes WHERE categoryId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Counts only notes whose categoryId equals this id, so a category with no notes gives 0.
        _statement.bindLong(_argIndex, categoryId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
