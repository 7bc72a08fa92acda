/*
 * Restores notes and categories from a SQLite backup file into the app's own data. run() opens the
 * file read-only and checks that it has a notes table. It then reads only the columns the backup
 * actually has and fills the rest with defaults. For each row it clears the matching deleted-note
 * entry, then inserts the note or updates the existing one found by the same date and time.
 * Categories whose id is not present yet are added after all notes. A toast on the main thread
 * reports either success or that no data was found.
 */
package app.listeners

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.checklist.html.AppDefaults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import notes.notepad.checklist.calendar.todolist.activity.SyncBackupActivity
import notes.notepad.checklist.calendar.todolist.dataModel.CategoryName
import notes.notepad.checklist.calendar.todolist.dataModel.CheckItem
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.database.NoteType
import notes.notepad.checklist.calendar.todolist.database.CategoryDao
import notes.notepad.checklist.calendar.todolist.database.DeletedNotesDao
import notes.notepad.checklist.calendar.todolist.database.NotesDao

class ReadDatabaseFileCoroutine(
    private val file: File,
    private val activity: SyncBackupActivity,
) {
    suspend fun run() {
        // Opened read-only, so the backup file is never written. This call sits before the try, so
        // if it fails there is no handle for the finally block to close.
        val database = SQLiteDatabase.openDatabase(file.absolutePath, null, SQLiteDatabase.OPEN_READONLY)
        try {

        // The table name is passed as a bound argument. The cursor has a row only when a table
        // named notes exists in the backup.
        val cursor =
            database.rawQuery(
                "SELECT name FROM " + "sqlite_master" + " WHERE type='table' AND name=?",
                arrayOf("notes")
            )

        val tableExists = cursor.moveToFirst()

        cursor.close()

        if (tableExists) {
            // The notes query may only name existing columns. So the required list is cut down to
            // what the backup has. For example, if an older backup lacks fontName, that column is
            // left out of the query and the field falls back to "Poppins" below.
            val availableColumns = SyncBackupActivity.getTableColumns(activity, database)
            val requiredColumns = arrayOf(
                "id", "title", "date", "time", "type", "notes", "categoryId", "background", "imageAdd",
                "isPin", "isArchived", "isLock", "reminderDateTime", "checklist", "fontStyle", "fontName",
                "isBold", "isItalic", "isUnderLine", "textGravity", "backgroundColor", "imageAndTextData",
                "linkAdd", "documentAdd", "audioAdd", "headerFontSize", "textFontSize", "textColor",
                "isStrikeThrow", "alarmRepeatType"
            )
            val matchingColumns = requiredColumns.filter { it in availableColumns }.toTypedArray()
            val c = database.query("notes", matchingColumns, null, null, null, null, null)
            // use closes the notes cursor even if a row throws partway through the loop.
            c.use {
            
            if (c.moveToFirst()) {
                do {
                    c.getLong(c.getColumnIndex("id"))
                    // date and time together act as the key that matches a backup row to a local
                    // note and to a deleted-note entry.
                    val savedDate = c.getLong(c.getColumnIndex("date"))
                    val savedTime = c.getLong(c.getColumnIndex("time"))

                    (activity.folderViewModel.value.repository.primaryLazy.value as DeletedNotesDao)
                        .deleteByDateAndTime(savedDate, savedTime)

                    // Null when no local note has this date and time. That case decides between
                    // insert and update further down.
                    val mainNote = (activity.backupViewModel.repository.primaryLazy.value as NotesDao)
                        .getNoteByDateAndTime(savedDate, savedTime)

                    // These core columns are read without checking matchingColumns, so the backup
                    // is expected to contain all of them.
                    val title = c.getString(c.getColumnIndex("title"))
                    // type must equal the name of a NoteType constant, because NoteType.valueOf
                    // below throws IllegalArgumentException for any other string.
                    val type = c.getString(c.getColumnIndex("type"))
                    val notes = c.getString(c.getColumnIndex("notes"))
                    val categoryId = c.getInt(c.getColumnIndex("categoryId"))
                    val background = c.getInt(c.getColumnIndex("background"))
                    val imageAdd = c.getString(c.getColumnIndex("imageAdd"))
                    val isPin = c.getInt(c.getColumnIndex("isPin")) == 1
                    val isArchived = c.getInt(c.getColumnIndex("isArchived")) == 1
                    val isLock = c.getInt(c.getColumnIndex("isLock")) == 1

                    c.getString(c.getColumnIndex("reminderDateTime"))

                    val checkListData = c.getString(c.getColumnIndex("checklist"))
                    val checkListListType = object : TypeToken<List<CheckItem>>() {}.type
                    // The checklist column holds a JSON array that Gson turns into CheckItem
                    // objects.
                    val checkList = Gson().fromJson<List<CheckItem>>(checkListData, checkListListType)

                    val gson = Gson()

                    // A SQL NULL in imageAdd leaves imageList null. Otherwise the column is parsed
                    // as a JSON array of strings.
                    val imageList = imageAdd?.let {
                        val imageListType = object : TypeToken<ArrayList<String>>() {}.type
                        gson.fromJson<ArrayList<String>>(imageAdd, imageListType)
                    }

                    // Each optional column is read only when the backup has it. Otherwise a fixed
                    // default applies: AppDefaults.defaultFontId, "Poppins", false for the style
                    // flags, and "Left" for gravity.
                    val fontStyle = if ("fontStyle" in matchingColumns) c.getInt(c.getColumnIndex("fontStyle")) else AppDefaults.defaultFontId
                    val fontName = if ("fontName" in matchingColumns) c.getString(c.getColumnIndex("fontName")) else "Poppins"
                    val isBold = if ("isBold" in matchingColumns) c.getInt(c.getColumnIndex("isBold")) == 1 else false
                    val isItalic = if ("isItalic" in matchingColumns) c.getInt(c.getColumnIndex("isItalic")) == 1 else false
                    val isUnderline = if ("isUnderLine" in matchingColumns) c.getInt(c.getColumnIndex("isUnderLine")) == 1 else false
                    val isStrikeThrow = if ("isStrikeThrow" in matchingColumns) c.getInt(c.getColumnIndex("isStrikeThrow")) == 1 else false
                    val textGravity = if ("textGravity" in matchingColumns) c.getString(c.getColumnIndex("textGravity")) else "Left"
                    // Without a backgroundColor column, the colour comes from the theme_color
                    // preference, and from "#F9BE2B" when that preference is unset.
                    val backgroundColor = if ("backgroundColor" in matchingColumns) c.getString(c.getColumnIndex("backgroundColor")) else activity.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE).getString("theme_color", "#F9BE2B")
                    val imageAndTextData = if ("imageAndTextData" in matchingColumns) c.getString(c.getColumnIndex("imageAndTextData")) else ""
                    // The "" default is non-null, so the let block below still runs and hands ""
                    // to Gson.
                    val linkAdd = if ("linkAdd" in matchingColumns) c.getString(c.getColumnIndex("linkAdd")) else ""
                    val linkList = linkAdd?.let {
                        val linkListType = object : TypeToken<ArrayList<String>>() {}.type
                        gson.fromJson<ArrayList<String>>(linkAdd, linkListType)
                    }
                    val documentAdd = if ("documentAdd" in matchingColumns) c.getString(c.getColumnIndex("documentAdd")) else ""
                    val documentAddList = documentAdd?.let {
                        val docListType = object : TypeToken<ArrayList<String>>() {}.type
                        gson.fromJson<ArrayList<String>>(documentAdd, docListType)
                    }
                    val audioAdd = if ("audioAdd" in matchingColumns) c.getString(c.getColumnIndex("audioAdd")) else ""
                    val audioAddList = audioAdd?.let {
                        val audioListType = object : TypeToken<ArrayList<String>>() {}.type
                        gson.fromJson<ArrayList<String>>(audioAdd, audioListType)
                    }
                    // headerFontSize and textFontSize stay null both when the column is missing
                    // and when the stored value is SQL NULL.
                    val headerFontSize = if ("headerFontSize" in matchingColumns) {
                        val idx = c.getColumnIndex("headerFontSize")
                        if (!c.isNull(idx)) c.getInt(idx) else null
                    } else null
                    val textFontSize = if ("textFontSize" in matchingColumns) {
                        val idx = c.getColumnIndex("textFontSize")
                        if (!c.isNull(idx)) c.getInt(idx) else null
                    } else null
                    val textColor = if ("textColor" in matchingColumns) c.getString(c.getColumnIndex("textColor")) else "#000000"
                    val alarmRepeatType = if ("alarmRepeatType" in matchingColumns) c.getString(c.getColumnIndex("alarmRepeatType")) else "None"
                    // The password preference is read again for every row. It decides the lock
                    // state computed next.
                    val lockPassword = activity.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE).getString("myPassword", null)
                    // A note stays locked only while a password is set on this device
                    activity.isSyncing = if (lockPassword.isNullOrEmpty()) {
                        false
                    } else {
                        isLock
                    }
                    // isLock comes from the shared activity.isSyncing field, which is overwritten
                    // on every row. reminderDateTime is always null, whatever the backup held. For
                    // example, a row with isLock 1 on a device with no password is restored
                    // unlocked.
                    val note = MyNotes(
                        title = title,
                        date = savedDate,
                        time = savedTime,
                        type = NoteType.valueOf(type),
                        notes = notes,
                        categoryId = categoryId,
                        background = background,
                        imageAdd = imageList,
                        isPin = isPin,
                        isArchived = isArchived,
                        isLock = activity.isSyncing,
                        reminderDateTime = null,
                        checklist = checkList,
                        fontStyle = fontStyle,
                        fontName = fontName,
                        imageAndTextData = imageAndTextData,
                        isBold = isBold,
                        isItalic = isItalic,
                        isUnderLine = isUnderline,
                        isStrikeThrow = isStrikeThrow,
                        textGravity = textGravity,
                        backgroundColor = backgroundColor,
                        linkAdd = linkList,
                        documentAdd = documentAddList,
                        audioAdd = audioAddList,
                        headerFontSize = headerFontSize,
                        textFontSize = textFontSize,
                        textColor = textColor,
                        alarmRepeatType = alarmRepeatType
                    )

                    // A note that already exists is rewritten only when notesEqual reports a
                    // difference. Identical notes are left untouched.
                    if (mainNote != null) {
                        val sameNote = SyncBackupActivity.notesEqual(activity, mainNote, note)
                        if (!sameNote) {
                            // Copying the local id makes update target the existing row instead of
                            // adding a duplicate.
                            note.id = mainNote.id
                            (activity.backupViewModel.repository.primaryLazy.value as NotesDao).update(note)
                        }
                    } else {
                        (activity.backupViewModel.repository.primaryLazy.value as NotesDao).insert(note)
                    }
                } while (c.moveToNext())
            }
            }

            // Categories are processed only when the notes table exists, and only after every note
            // has been handled.
            val categoryCursor = database.query("category", arrayOf("id", "title"), null, null, null, null, null)
            categoryCursor.use {
            if (categoryCursor.moveToFirst()) {
                do {
                    val categoryId = categoryCursor.getLong(categoryCursor.getColumnIndex("id"))
                    // A null result means this category id is not present locally. Existing ids
                    // are never overwritten.
                    val categoryExists = (activity.backupViewModel.repository.secondaryLazy.value as CategoryDao).checkCatId(categoryId)
                    if (categoryExists == null) {
                        val categoryTitle = categoryCursor.getString(categoryCursor.getColumnIndex("title"))
                        // The backup's own id is kept, so restored notes still point to their
                        // categoryId.
                        val modify = CategoryName(categoryId, categoryTitle)
                        activity.backupViewModel.insertCategory(modify)
                    }
                } while (categoryCursor.moveToNext())
            }
            }

            // Closed before switching threads for the toast. The finally block closes again only
            // if the database is still open, for example after an exception.
            database.close()
            // Only the toast runs on Dispatchers.Main. The database work stays on whatever
            // dispatcher called run().
            withContext(Dispatchers.Main) {
                SyncSuccessToast(activity).run()
            }
        } else {
            withContext(Dispatchers.Main) {
                SyncNoDataToast(activity).run()
            }
            database.close()
        }
        } finally {
            if (database.isOpen) database.close()
        }
    }
}
