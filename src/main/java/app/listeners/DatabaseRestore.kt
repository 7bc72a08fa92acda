/*
 * Merges notes and categories from a backup SQLite file into the app's live database. The backup
 * is opened read-only. If it has a notes table, each row is read using only the columns its schema
 * has, and absent columns get defaults. Each note is matched to the live data by its date and time
 * pair, which decides between insert, update or no change. Categories whose id is not yet present
 * are then added, and SyncRestoreToastJob runs on the main dispatcher. A backup without a notes
 * table runs SyncBackupToastJob instead, and the finally block closes the backup on every exit,
 * including exceptions.
 */
package app.listeners

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.checklist.html.AppDefaults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notes.notepad.checklist.calendar.todolist.activity.SyncBackupActivity
import notes.notepad.checklist.calendar.todolist.dataModel.CategoryName
import notes.notepad.checklist.calendar.todolist.dataModel.CheckItem
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.database.NoteType
import notes.notepad.checklist.calendar.todolist.database.CategoryDao
import notes.notepad.checklist.calendar.todolist.database.DeletedNotesDao
import notes.notepad.checklist.calendar.todolist.database.NotesDao
import java.io.File

/**
 * Must be called from a coroutine. It moves to Dispatchers.Main only for the closing job, so every
 * read and write here runs on the caller's dispatcher.
 */
suspend fun databaseRestore(file: File, activity: SyncBackupActivity) {
    // openDatabase sits before the try, so if opening fails the error propagates with nothing to
    // close.
    val cloneDb = SQLiteDatabase.openDatabase(file.absolutePath, null, SQLiteDatabase.OPEN_READONLY)
    try {

    val table = "notes"
    // sqlite_master lists the schema objects; the table name is bound as a parameter, and any
    // returned row means the notes table exists.
    val cursorCheck = cloneDb.rawQuery(
        "SELECT name FROM sqlite_master WHERE type='table' AND name=?",
        arrayOf(table)
    )
    var tableExists = false
    if (cursorCheck.moveToFirst()) {
        tableExists = true
    }
    cursorCheck.close()
    if (tableExists) {
        // Column names reported by getTableColumns drive the filter below, so the query never asks
        // for a column this backup does not have.
        val tableColumns = SyncBackupActivity.getTableColumns(activity, cloneDb)
        // Only read the columns that exist in the backup's schema
        val columnsToRead = listOf(
            "id",
            "title",
            "date",
            "time",
            "type",
            "notes",
            "categoryId",
            "background",
            "imageAdd",
            "isPin",
            "isArchived",
            "isLock",
            "reminderDateTime",
            "checklist",
            "fontStyle",
            "fontName",
            "isBold",
            "isItalic",
            "isUnderLine",
            "textGravity",
            "backgroundColor",
            "imageAndTextData",
            "linkAdd",
            "documentAdd",
            "audioAdd",
            "headerFontSize",
            "textFontSize",
            "textColor",
            "alarmRepeatType",
            "isStrikeThrow",
        ).filter { it in tableColumns }.toTypedArray()

        // use closes the cursor even when a row throws part way through the loop.
        val cursor = cloneDb.query("notes", columnsToRead, null, null, null, null, null)
        cursor.use {
        if (cursor.moveToFirst()) {
            do {
                cursor.getLong(cursor.getColumnIndex("id"))
                // Date and time together are the key that links a backup note to a local note; the
                // backup's own id is not used for matching.
                val date = cursor.getLong(cursor.getColumnIndex("date"))
                val time = cursor.getLong(cursor.getColumnIndex("time"))

                (activity.folderViewModel.value.repository.primaryLazy.value as DeletedNotesDao).deleteByDateAndTime(date, time)

                // Looked up after the DeletedNotesDao row with the same date and time has been
                // removed. The lookup result decides between insert and update further down.
                val dbNote = (activity.backupViewModel.repository.primaryLazy.value as NotesDao).getNoteByDateAndTime(date, time)

                val title = cursor.getString(cursor.getColumnIndex("title"))
                val type = cursor.getString(cursor.getColumnIndex("type"))
                val notes = cursor.getString(cursor.getColumnIndex("notes"))
                val categoryId = cursor.getInt(cursor.getColumnIndex("categoryId"))
                val background = cursor.getInt(cursor.getColumnIndex("background"))

                val imageAddString = cursor.getString(cursor.getColumnIndex("imageAdd"))
                val isPin = cursor.getInt(cursor.getColumnIndex("isPin")) == 1
                val isArchived = cursor.getInt(cursor.getColumnIndex("isArchived")) == 1
                val isLock = cursor.getInt(cursor.getColumnIndex("isLock")) == 1
                cursor.getString(cursor.getColumnIndex("reminderDateTime"))
                val checklistJson = cursor.getString(cursor.getColumnIndex("checklist"))

                // Gson returns null for a null checklist column, so the note then gets a null
                // checklist.
                val checklistType = object : TypeToken<List<CheckItem>?>() {}.type
                val checklist = Gson().fromJson<List<CheckItem>?>(checklistJson, checklistType)
                // Parsed only when the column is non-null; otherwise imageAdd stays null.
                val imageAdd = imageAddString?.let {
                    val imageAddType = object : TypeToken<ArrayList<String?>?>() {}.type
                    Gson().fromJson<ArrayList<String>>(it, imageAddType)
                }
                // Each optional column is read only if it survived the schema filter; otherwise a
                // fixed default is used. For example, a backup without isBold restores every note
                // with isBold false and fontName "Poppins".
                val fontStyle = if (columnsToRead.contains("fontStyle")) cursor.getInt(
                    cursor.getColumnIndex(
                        "fontStyle"
                    )
                ) else AppDefaults.defaultFontId
                val fontName = if (columnsToRead.contains("fontName")) cursor.getString(
                    cursor.getColumnIndex(
                        "fontName"
                    )
                ) else "Poppins"
                val isBold = if (columnsToRead.contains("isBold")) cursor.getInt(
                    cursor.getColumnIndex(
                        "isBold"
                    )
                ) == 1 else false
                val isItalic = if (columnsToRead.contains("isItalic")) cursor.getInt(
                    cursor.getColumnIndex(
                        "isItalic"
                    )
                ) == 1 else false
                val isUnderline = if (columnsToRead.contains("isUnderLine")) cursor.getInt(
                    cursor.getColumnIndex(
                        "isUnderLine"
                    )
                ) == 1 else false
                val isStrikeThrow = if (columnsToRead.contains("isStrikeThrow")) cursor.getInt(
                    cursor.getColumnIndex(
                        "isStrikeThrow"
                    )
                ) == 1 else false
                val textGravity = if (columnsToRead.contains("textGravity")) cursor.getString(
                    cursor.getColumnIndex(
                        "textGravity"
                    )
                ) else "Left"
                // A missing backgroundColor falls back to the stored theme_color preference, and
                // to a built-in default when that preference is unset.
                val themeColor = if (columnsToRead.contains("backgroundColor")) cursor.getString(
                    cursor.getColumnIndex(
                        "backgroundColor"
                    )
                ) else activity.getSharedPreferences(
                    "MyNotesAppCostumePreference",
                    Context.MODE_PRIVATE
                ).getString("theme_color", "#F9BE2B")

                val imageAndTextData = if (columnsToRead.contains("imageAndTextData")) cursor.getString(cursor.getColumnIndex("imageAndTextData")) else ""
                // When the column is absent the string is empty rather than null, so it still goes
                // through Gson instead of skipping the let block.
                val linkAddString = if (columnsToRead.contains("linkAdd")) cursor.getString(cursor.getColumnIndex("linkAdd")) else ""
                val linkAdd = linkAddString?.let {
                    val linkAddType = object : TypeToken<ArrayList<String?>?>() {}.type
                    Gson().fromJson<ArrayList<String>>(it, linkAddType)
                }
                val documentAddString = if (columnsToRead.contains("documentAdd")) cursor.getString(cursor.getColumnIndex("documentAdd")) else ""
                val documentAdd = documentAddString?.let {
                    val documentAddType = object : TypeToken<ArrayList<String?>?>() {}.type
                    Gson().fromJson<ArrayList<String>>(it, documentAddType)
                }
                val audioAddString = if (columnsToRead.contains("audioAdd")) cursor.getString(cursor.getColumnIndex("audioAdd")) else ""
                val audioAdd = audioAddString?.let {
                    val audioAddType = object : TypeToken<ArrayList<String?>?>() {}.type
                    Gson().fromJson<ArrayList<String>>(it, audioAddType)
                }

                // The isNull check keeps a stored SQL NULL as null instead of the 0 that getInt
                // would give, so an unset size stays unset.
                val textFontSize = if (columnsToRead.contains("textFontSize")) {
                    val index = cursor.getColumnIndex("textFontSize")
                    if (cursor.isNull(index)) null else cursor.getInt(index)
                } else {
                    null
                }

                val headerFontSize = if (columnsToRead.contains("headerFontSize")) {
                    val index = cursor.getColumnIndex("headerFontSize")
                    if (cursor.isNull(index)) null else cursor.getInt(index)
                } else {
                    null
                }

                // Absent textColor and alarmRepeatType columns fall back to fixed values.
                val textColor = if (columnsToRead.contains("textColor")) cursor.getString(cursor.getColumnIndex("textColor")) else "#000000"
                val alarmRepeatType = if (columnsToRead.contains("alarmRepeatType")) cursor.getString(cursor.getColumnIndex("alarmRepeatType")) else "None"

                val sharedPreferences = activity.getSharedPreferences(
                    "MyNotesAppCostumePreference",
                    Context.MODE_PRIVATE
                )
                // The lock decision is stored in activity.isSyncing and then passed as isLock
                // below. Example: a row with isLock 1 is restored unlocked when myPassword is
                // unset or empty.
                val pass = sharedPreferences.getString("myPassword", null)
                // A note stays locked only while a password is set
                activity.isSyncing = if (!pass.isNullOrEmpty()) isLock else false

                // NoteType.valueOf throws IllegalArgumentException for a type string that matches
                // no constant, which ends the restore; the finally block still closes the backup.
                // The reminder is not carried over, since reminderDateTime is always null here.
                val noteFromBackup = MyNotes(
                    type = NoteType.valueOf(type),
                    title = title,
                    date = date,
                    time = time,
                    isPin = isPin,
                    notes = notes,
                    isArchived = isArchived,
                    reminderDateTime = null,
                    categoryId = categoryId,
                    background = background,
                    imageAdd = imageAdd,
                    isLock = activity.isSyncing,
                    checklist = checklist,
                    fontStyle = fontStyle,
                    fontName = fontName,
                    isBold = isBold,
                    isItalic = isItalic,
                    isUnderLine = isUnderline,
                    isStrikeThrow = isStrikeThrow,
                    textGravity = textGravity,
                    backgroundColor = themeColor,
                    imageAndTextData = imageAndTextData,
                    linkAdd = linkAdd,
                    documentAdd = documentAdd,
                    audioAdd = audioAdd,
                    textFontSize = textFontSize,
                    headerFontSize = headerFontSize,
                    textColor = textColor,
                    alarmRepeatType = alarmRepeatType
                )

                // With no local match, the backup note is inserted. With a match, it is written
                // only when notesEqual reports a difference. Equal notes are left untouched.
                if (dbNote == null) {
                    (activity.backupViewModel.repository.primaryLazy.value as NotesDao).insert(noteFromBackup)
                } else {
                    if (!SyncBackupActivity.notesEqual(activity, dbNote, noteFromBackup)) {
                        // Taking over the local id makes update overwrite the existing row instead
                        // of adding a second one.
                        noteFromBackup.id = dbNote.id
                        (activity.backupViewModel.repository.primaryLazy.value as NotesDao).update(noteFromBackup)
                    }
                }

            } while (cursor.moveToNext())
        }
        }

        // Categories are merged by id only. An id already present locally is skipped even if its
        // title differs, and new categories keep the backup's id.
        val categoryCursor = cloneDb.query("category", arrayOf("id", "title"), null, null, null, null, null)
        categoryCursor.use {
        if (categoryCursor.moveToFirst()) {
            do {
                val catId = categoryCursor.getLong(categoryCursor.getColumnIndex("id"))
                val dbCategory = (activity.backupViewModel.repository.secondaryLazy.value as CategoryDao).checkCatId(catId)

                if (dbCategory == null) {
                    val title = categoryCursor.getString(categoryCursor.getColumnIndex("title"))
                    val category = CategoryName(title = title, id = catId)
                    activity.backupViewModel.insertCategory(category)
                }
            } while (categoryCursor.moveToNext())
        }
        }

        // Closed before switching to Main, so the finally block finds it already closed on this
        // path.
        cloneDb.close()

        // Runs only after every note and category row has been written.
        withContext(Dispatchers.Main) {
            SyncRestoreToastJob(activity)
        }
    } else {
        // A backup with no notes table writes nothing and only runs this job.
        withContext(Dispatchers.Main) {
            SyncBackupToastJob(activity)
        }
        cloneDb.close()
    }
    } finally {
        // Covers exits by exception; the explicit closes above are reached only when the branches
        // complete normally.
        if (cloneDb.isOpen) cloneDb.close()
    }
}
