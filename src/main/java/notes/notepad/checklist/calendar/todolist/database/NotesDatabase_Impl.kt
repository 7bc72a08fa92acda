/*
 * Builds the Room database for the notes, category and deleted_notes tables and hands out one
 * cached DAO per table. createOpenHelper wraps a RoomOpenHelper delegate at schema version 3
 * around the configured SQLite helper factory. When the file is opened, that delegate creates or
 * drops tables, forwards lifecycle events to registered callbacks, records the open connection and
 * starts invalidation tracking. It also checks the columns on disk against the expected layout,
 * and any mismatch stops the open. createInvalidationTracker watches the same three table names,
 * and clearAllTables empties them in one transaction before checkpointing and vacuuming the file.
 */
package notes.notepad.checklist.calendar.todolist.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.DBUtil
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import java.util.HashMap
import java.util.HashSet

/**
 * Concrete NotesDatabase whose three DAO implementations are each built with this database
 * instance, and whose open, validation and clearing logic all refer to the same three table names,
 * which must stay in step across createAllTables, dropAllTables, onValidateSchema, the
 * invalidation tracker and clearAllTables.
 */
class NotesDatabase_Impl : NotesDatabase() {
  /**
   * Built on the first noteDao() call and reused afterwards; Kotlin's default lazy mode is
   * synchronized, so concurrent first calls still create only one NotesDao_Impl.
   */
  private val _notesDao: Lazy<NotesDao> = lazy {
    NotesDao_Impl(this)
  }

  /**
   * Same single, lazily created instance rule as _notesDao, for categoryDao().
   */
  private val _categoryDao: Lazy<CategoryDao> = lazy {
    CategoryDao_Impl(this)
  }

  /**
   * Same single, lazily created instance rule as _notesDao, for deletedNotesDao().
   */
  private val _deletedNotesDao: Lazy<DeletedNotesDao> = lazy {
    DeletedNotesDao_Impl(this)
  }

  /**
   * RoomDatabase calls this during initialisation with the builder's configuration. The returned
   * helper opens the file lazily, and RoomOpenHelper as its callback runs version checks,
   * migrations and schema validation at that point.
   */
  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 3 given to Delegate is the schema version. The first hash after the delegate must equal
    // the one createAllTables writes into room_master_table, and the second is accepted as a
    // legacy identity for files written earlier; changing a table without changing the version and
    // the hash makes opening an existing file fail.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(3) {
      // Runs on a new, empty file. IF NOT EXISTS keeps a rerun harmless. deleted_notes repeats the
      // notes columns except reminderId, and its id is a primary key without AUTOINCREMENT.
      override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `notes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `date` INTEGER NOT NULL, `time` INTEGER NOT NULL, `type` TEXT NOT NULL, `notes` TEXT, `categoryId` INTEGER, `background` INTEGER, `imageAdd` TEXT, `isPin` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, `isLock` INTEGER NOT NULL, `reminderDateTime` TEXT, `checklist` TEXT, `reminderId` TEXT NOT NULL, `fontStyle` INTEGER, `fontName` TEXT, `imageAndTextData` TEXT, `isBold` INTEGER NOT NULL, `isItalic` INTEGER NOT NULL, `isUnderLine` INTEGER NOT NULL, `isStrikeThrow` INTEGER NOT NULL, `textGravity` TEXT, `backgroundColor` TEXT, `linkAdd` TEXT, `documentAdd` TEXT, `audioAdd` TEXT, `headerFontSize` INTEGER, `textFontSize` INTEGER, `textColor` TEXT, `alarmRepeatType` TEXT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `deleted_notes` (`id` INTEGER NOT NULL, `title` TEXT, `date` INTEGER NOT NULL, `time` INTEGER NOT NULL, `type` TEXT NOT NULL, `notes` TEXT, `categoryId` INTEGER, `background` INTEGER, `imageAdd` TEXT, `isPin` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, `isLock` INTEGER NOT NULL, `reminderDateTime` TEXT, `checklist` TEXT, `fontStyle` INTEGER, `fontName` TEXT, `imageAndTextData` TEXT, `isBold` INTEGER NOT NULL, `isItalic` INTEGER NOT NULL, `isUnderLine` INTEGER NOT NULL, `isStrikeThrow` INTEGER NOT NULL, `textGravity` TEXT, `backgroundColor` TEXT, `linkAdd` TEXT, `documentAdd` TEXT, `audioAdd` TEXT, `headerFontSize` INTEGER, `textFontSize` INTEGER, `textColor` TEXT, `alarmRepeatType` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // RoomOpenHelper reads this row on later opens and compares the stored hash with the
        // expected one; INSERT OR REPLACE keeps exactly one row under the fixed id.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4291fc25a3cd0db35026db8f5a312259')")
      }

      // Used when Room falls back to destructive migration: drops the three entity tables, leaving
      // room_master_table alone, and only then tells each registered callback, so callbacks see
      // the tables already gone.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `notes`")
        db.execSQL("DROP TABLE IF EXISTS `category`")
        db.execSQL("DROP TABLE IF EXISTS `deleted_notes`")
        // mCallbacks may be null, so every forwarding loop in this delegate is guarded.
        val _callbacks = this@NotesDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Runs after the tables exist on a new file and forwards to each callback's onCreate in the
      // order the callbacks are stored.
      override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = this@NotesDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      // Order matters: mDatabase is assigned and the invalidation tracker set up on this
      // connection before any callback's onOpen runs, so a callback that queries through this
      // database already finds both in place.
      override fun onOpen(db: SupportSQLiteDatabase) {
        this@NotesDatabase_Impl.mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = this@NotesDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      // Before migrations run, removes any full-text-search sync triggers so migration SQL can
      // change tables; none of the three tables created here is a full-text table.
      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        DBUtil.dropFtsSyncTriggers(db)
      }

      // Nothing runs after migrations; the resulting layout is checked separately by
      // onValidateSchema.
      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Builds the expected TableInfo for each table and compares it with what TableInfo.read
      // finds on disk, in the order notes, category, deleted_notes. The first mismatch returns at
      // once with both descriptions, and RoomOpenHelper turns an invalid result into an exception.
      // Only when all three match is the result valid.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Capacity 31 matches the notes column count. Each Column gives name, type affinity, NOT
        // NULL flag, primary-key position (1 for id, 0 for the rest), no default value and
        // CREATED_FROM_ENTITY. The flags must agree with the CREATE TABLE text above: a column
        // added to one place but not the other fails validation.
        val _columnsNotes: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(31)
        _columnsNotes.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("time", TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("notes", TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("categoryId", TableInfo.Column("categoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("background", TableInfo.Column("background", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("imageAdd", TableInfo.Column("imageAdd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("isPin", TableInfo.Column("isPin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("isArchived", TableInfo.Column("isArchived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("isLock", TableInfo.Column("isLock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("reminderDateTime", TableInfo.Column("reminderDateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("checklist", TableInfo.Column("checklist", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // reminderId is NOT NULL and exists only in notes, which is why the deleted_notes map
        // below holds one column fewer.
        _columnsNotes.put("reminderId", TableInfo.Column("reminderId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("fontStyle", TableInfo.Column("fontStyle", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("fontName", TableInfo.Column("fontName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("imageAndTextData", TableInfo.Column("imageAndTextData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("isBold", TableInfo.Column("isBold", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("isItalic", TableInfo.Column("isItalic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("isUnderLine", TableInfo.Column("isUnderLine", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("isStrikeThrow", TableInfo.Column("isStrikeThrow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("textGravity", TableInfo.Column("textGravity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("backgroundColor", TableInfo.Column("backgroundColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("linkAdd", TableInfo.Column("linkAdd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("documentAdd", TableInfo.Column("documentAdd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("audioAdd", TableInfo.Column("audioAdd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("headerFontSize", TableInfo.Column("headerFontSize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("textFontSize", TableInfo.Column("textFontSize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("textColor", TableInfo.Column("textColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("alarmRepeatType", TableInfo.Column("alarmRepeatType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Both sets stay empty, so the table on disk must carry no foreign keys or indices either;
        // adding one there without adding it here counts as a mismatch.
        val _foreignKeysNotes: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesNotes: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoNotes: TableInfo = TableInfo("notes", _columnsNotes, _foreignKeysNotes, _indicesNotes)
        // TableInfo.read asks SQLite for the table's current layout; a missing table comes back
        // with no columns and so fails the comparison.
        val _existingNotes: TableInfo = TableInfo.read(db, "notes")
        if (!_infoNotes.equals(_existingNotes)) {
          // The message names the table and the entity class it maps to, then the expected and
          // found layouts; trimMargin strips the leading margin bars.
          return RoomOpenHelper.ValidationResult(false, """
              |notes(notes.notepad.checklist.calendar.todolist.dataModel.MyNotes).
              | Expected:
              |""".trimMargin() + _infoNotes + """
              |
              | Found:
              |""".trimMargin() + _existingNotes)
        }
        // category has only id, at primary-key position 1, and a nullable title, so capacity 2
        // matches.
        val _columnsCategory: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsCategory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategory.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCategory: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCategory: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCategory: TableInfo = TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory)
        val _existingCategory: TableInfo = TableInfo.read(db, "category")
        if (!_infoCategory.equals(_existingCategory)) {
          return RoomOpenHelper.ValidationResult(false, """
              |category(notes.notepad.checklist.calendar.todolist.dataModel.CategoryName).
              | Expected:
              |""".trimMargin() + _infoCategory + """
              |
              | Found:
              |""".trimMargin() + _existingCategory)
        }
        // Capacity 30 is the notes layout minus reminderId; every other name, type and NOT NULL
        // flag repeats the notes entries.
        val _columnsDeletedNotes: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(30)
        _columnsDeletedNotes.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeletedNotes.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeletedNotes.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeletedNotes.put("time", TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeletedNotes.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeletedNotes.put("notes", TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeletedNotes.put("categoryId", TableInfo.Column("categoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeletedNotes.put("background", TableInfo.Column("background", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeletedNotes.put("imageAdd", TableInfo.Column("imageAdd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeletedNotes.put("isPin", TableInfo.Column("isPin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeletedNotes.put("isArchived", TableInfo.Column("isArchived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeletedNotes.put("isLock", TableInfo.Column("isLock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeletedNotes.put("reminderDateTime", TableInfo.Column("reminderDateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeletedNotes.put("checklist", TableInfo.Column("checklist", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeletedNotes.put("fontStyle", TableInfo.Column("fontStyle", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeletedNotes.put("fontName", TableInfo.Column("fontName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeletedNotes.put("imageAndTextData", TableInfo.Column("imageAndTextData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeletedNotes.put("isBold", TableInfo.Column("isBold", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeletedNotes.put("isItalic", TableInfo.Column("isItalic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeletedNotes.put("isUnderLine", TableInfo.Column("isUnderLine", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeletedNotes.put("isStrikeThrow", TableInfo.Column("isStrikeThrow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeletedNotes.put("textGravity", TableInfo.Column("textGravity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeletedNotes.put("backgroundColor", TableInfo.Column("backgroundColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeletedNotes.put("linkAdd", TableInfo.Column("linkAdd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeletedNotes.put("documentAdd", TableInfo.Column("documentAdd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeletedNotes.put("audioAdd", TableInfo.Column("audioAdd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeletedNotes.put("headerFontSize", TableInfo.Column("headerFontSize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeletedNotes.put("textFontSize", TableInfo.Column("textFontSize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeletedNotes.put("textColor", TableInfo.Column("textColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeletedNotes.put("alarmRepeatType", TableInfo.Column("alarmRepeatType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDeletedNotes: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDeletedNotes: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoDeletedNotes: TableInfo = TableInfo("deleted_notes", _columnsDeletedNotes, _foreignKeysDeletedNotes, _indicesDeletedNotes)
        val _existingDeletedNotes: TableInfo = TableInfo.read(db, "deleted_notes")
        if (!_infoDeletedNotes.equals(_existingDeletedNotes)) {
          return RoomOpenHelper.ValidationResult(false, """
              |deleted_notes(notes.notepad.checklist.calendar.todolist.dataModel.DeletedNotes).
              | Expected:
              |""".trimMargin() + _infoDeletedNotes + """
              |
              | Found:
              |""".trimMargin() + _existingDeletedNotes)
        }
        // Reached only when all three tables matched their expected layout.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "4291fc25a3cd0db35026db8f5a312259", "d7f9c8d49456d450c4e4260b4f0b0b33")
    // Passes the builder's context and file name, with RoomOpenHelper as the callback; a null name
    // gives an in-memory database. The factory from config decides which concrete helper is built.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
            .callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * The two empty maps mean no shadow tables and no views, so observers are matched only against
   * these three table names, which must equal the names used in the SQL above.
   */
  override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this,
      HashMap<String, String>(0), HashMap<String, Set<String>>(0), "notes", "category",
      "deleted_notes")

  /**
   * Must not run on the main thread: assertNotMainThread throws there unless the builder allowed
   * main-thread queries. The three DELETEs share one transaction, so a failure part-way rolls all
   * of them back.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // Beginning the transaction through RoomDatabase rather than _db directly lets the
      // invalidation tracker see these writes and notify observers of all three tables once the
      // transaction ends.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `notes`")
      _db.execSQL("DELETE FROM `category`")
      _db.execSQL("DELETE FROM `deleted_notes`")
      super.setTransactionSuccessful()
    } finally {
      // The finally block runs even when a DELETE throws; without setTransactionSuccessful, ending
      // the transaction rolls the deletes back.
      super.endTransaction()
      // A full WAL checkpoint moves logged changes into the main file. VACUUM then rebuilds the
      // file to release freed pages, but SQLite rejects VACUUM inside a transaction, so it is
      // skipped while a caller's outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation needs; Room checks this
   * map against the converters supplied to the builder when the database is initialised.
   */
  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(NotesDao::class.java, NotesDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CategoryDao::class.java, CategoryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DeletedNotesDao::class.java, DeletedNotesDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * With this set and getAutoMigrations both empty, any version change has to be handled by
   * migrations added to the builder or by destructive fallback.
   */
  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each of the three accessors returns the single cached DAO from its lazy field, creating it on
   * first use.
   */
  override fun noteDao(): NotesDao = _notesDao.value

  override fun categoryDao(): CategoryDao = _categoryDao.value

  override fun deletedNotesDao(): DeletedNotesDao = _deletedNotesDao.value
}
