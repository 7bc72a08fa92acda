/*
 * Defines the Room database for notes, categories and deleted notes, and hands out one shared
 * instance per process. getInstance builds it lazily under a lock through createDatabase.
 * createDatabase registers two migrations, so a version 1 or 2 file is upgraded step by step to
 * version 3. Any version gap those migrations don't cover falls back to dropping the tables. The
 * second migration adds the same sixteen columns to both notes and deleted_notes.
 */
package notes.notepad.checklist.calendar.todolist.database

import android.annotation.SuppressLint
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import notes.notepad.checklist.calendar.todolist.dataModel.CategoryName
import notes.notepad.checklist.calendar.todolist.dataModel.DeletedNotes
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import java.util.UUID

/**
 * Raising the version needs a matching Migration ending at the new number, or the destructive
 * fallback below wipes existing data.
 */
@Database(
    entities = [MyNotes::class, CategoryName::class, DeletedNotes::class],
    version = 3,
    exportSchema = false
)
@TypeConverters(CheckListConverter::class, Converters::class)
abstract class NotesDatabase : RoomDatabase() {

    // DAOs
    abstract fun noteDao(): NotesDao
    abstract fun categoryDao(): CategoryDao
    abstract fun deletedNotesDao(): DeletedNotesDao

    companion object {
        /**
         * Volatile makes a write to instance visible to threads that read it outside the lock.
         */
        @Volatile
        private var instance: NotesDatabase? = null
        /**
         * Monitor object used only by getInstance to serialise creation.
         */
        private val LOCK = Any()

        // Migration from version 1 to 2
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            // Lint flags getColumnIndex because it can return -1; the query below always selects
            // id, so the column is found.
            @SuppressLint("Range")
            override fun migrate(db: SupportSQLiteDatabase) {
                // Adding new column to 'notes' table
                db.execSQL("ALTER TABLE notes ADD COLUMN reminderId TEXT NOT NULL DEFAULT ''")

                // Giving each existing row in 'notes' a random reminderId
                val cursor = db.query("SELECT id FROM notes")
                // Visits every existing row; on an empty table the loop body never runs.
                while (cursor.moveToNext()) {
                    val id = cursor.getInt(cursor.getColumnIndex("id"))
                    val randomUUID = UUID.randomUUID().toString()
                    // Overwrites the empty default from the ALTER with a fresh UUID for each row,
                    // so no two existing notes share a reminderId.
                    db.execSQL("UPDATE notes SET reminderId = '$randomUUID' WHERE id = $id")
                }
                // The cursor is closed before Room goes on to validate the migrated schema.
                cursor.close()
            }
        }

        // Migration from version 2 to 3
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            // Plain nullable columns leave existing rows null; each NOT NULL column needs a
            // DEFAULT, because SQLite rejects adding a NOT NULL column without one.
            override fun migrate(db: SupportSQLiteDatabase) {
                // Fields to Add for 'notes' table
                db.execSQL("ALTER TABLE notes ADD COLUMN fontStyle INTEGER")
                db.execSQL("ALTER TABLE notes ADD COLUMN fontName TEXT")
                db.execSQL("ALTER TABLE notes ADD COLUMN textGravity TEXT")
                db.execSQL("ALTER TABLE notes ADD COLUMN isBold INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE notes ADD COLUMN isUnderLine INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE notes ADD COLUMN isItalic INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE notes ADD COLUMN isStrikeThrow INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE notes ADD COLUMN backgroundColor TEXT")
                db.execSQL("ALTER TABLE notes ADD COLUMN imageAndTextData TEXT")
                db.execSQL("ALTER TABLE notes ADD COLUMN linkAdd TEXT")
                db.execSQL("ALTER TABLE notes ADD COLUMN documentAdd TEXT")
                db.execSQL("ALTER TABLE notes ADD COLUMN audioAdd TEXT")
                db.execSQL("ALTER TABLE notes ADD COLUMN headerFontSize INTEGER")
                db.execSQL("ALTER TABLE notes ADD COLUMN textFontSize INTEGER")
                db.execSQL("ALTER TABLE notes ADD COLUMN textColor TEXT")
                // Existing notes get the text 'None' as their repeat type.
                db.execSQL("ALTER TABLE notes ADD COLUMN alarmRepeatType TEXT NOT NULL DEFAULT 'None'")

                // Fields to Add for 'deleted_notes' table
                db.execSQL("ALTER TABLE deleted_notes ADD COLUMN fontStyle INTEGER")
                db.execSQL("ALTER TABLE deleted_notes ADD COLUMN fontName TEXT")
                db.execSQL("ALTER TABLE deleted_notes ADD COLUMN textGravity TEXT")
                db.execSQL("ALTER TABLE deleted_notes ADD COLUMN isBold INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE deleted_notes ADD COLUMN isUnderLine INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE deleted_notes ADD COLUMN isItalic INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE deleted_notes ADD COLUMN isStrikeThrow INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE deleted_notes ADD COLUMN backgroundColor TEXT")
                db.execSQL("ALTER TABLE deleted_notes ADD COLUMN imageAndTextData TEXT")
                db.execSQL("ALTER TABLE deleted_notes ADD COLUMN linkAdd TEXT")
                db.execSQL("ALTER TABLE deleted_notes ADD COLUMN documentAdd TEXT")
                db.execSQL("ALTER TABLE deleted_notes ADD COLUMN audioAdd TEXT")
                db.execSQL("ALTER TABLE deleted_notes ADD COLUMN headerFontSize INTEGER")
                db.execSQL("ALTER TABLE deleted_notes ADD COLUMN textFontSize INTEGER")
                db.execSQL("ALTER TABLE deleted_notes ADD COLUMN textColor TEXT")
                db.execSQL("ALTER TABLE deleted_notes ADD COLUMN alarmRepeatType TEXT NOT NULL DEFAULT 'None'")

            }
        }

        // Create the database instance
        private fun createDatabase(context: Context): NotesDatabase {
            // Using the application context keeps the singleton from holding an Activity alive.
            return Room.databaseBuilder(
                context.applicationContext,
                NotesDatabase::class.java,
                "RUNotesDatabaseNew"
            )
                .fallbackToDestructiveMigration()
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3) // Include both migrations
                .allowMainThreadQueries()
                .build()
        }

        // Singleton accessor
        fun getInstance(context: Context): NotesDatabase {
            // The first check skips the lock once the database exists.
            return instance ?: synchronized(LOCK) {
                // The second check inside the lock stops two racing threads from each building a
                // database.
                instance ?: createDatabase(context).also { instance = it }
            }
        }
    }
}
