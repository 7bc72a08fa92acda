/*
 * Restores notes and categories from an SQLite backup file into the app's own database through the
 * activity's view models and DAOs. The backup is opened read-only, and its notes table is read
 * using only the columns it actually has. Each row becomes a MyNotes object, with defaults for
 * missing columns. It is then matched to a local note by its date and time pair: a match is
 * updated if any field differs, and a row with no match is inserted. Categories whose id is not
 * yet known locally are added afterwards. UI callbacks run on the main dispatcher, after the
 * backup is found to lack a notes table or after the whole restore completes.
 */
package app.listeners

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.google.gson.Gson
import app.checklist.html.AppDefaults
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notes.notepad.checklist.calendar.todolist.activity.LocalRestoreFilesActivity
import notes.notepad.checklist.calendar.todolist.dataModel.CategoryName
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.database.CategoryDao
import notes.notepad.checklist.calendar.todolist.database.DeletedNotesDao
import notes.notepad.checklist.calendar.todolist.database.NoteType
import notes.notepad.checklist.calendar.todolist.database.NotesDao

/**
 * All database and DAO calls run on the caller's dispatcher; only the two activity callbacks
 * switch to Dispatchers.Main.
 */
suspend fun DatabaseRestoreCoroutine(
    file: File,
    activity: LocalRestoreFilesActivity
) {
    // Read-only mode means the restore only reads the backup file and never writes to it.
    val db = SQLiteDatabase.openDatabase(file.absolutePath, null, SQLiteDatabase.OPEN_READONLY)
    // The finally block closes the backup database even when a row throws midway through the
    // restore.
    try {

    // Check if "notes" table exists
    val cursorTable = db.rawQuery(
        "SELECT name FROM sqlite_master WHERE type='table' AND name=?", arrayOf("notes")
    )

    // moveToFirst is true only when sqlite_master returned a row, meaning a table named notes
    // exists.
    val hasNotesTable = cursorTable.moveToFirst()
    cursorTable.close()

    // Without a notes table the no-table callback runs instead of the finish callback, and
    // categories are not restored.
    if (!hasNotesTable) {
        withContext(Dispatchers.Main) {

            restoreNoTableCoroutine(activity)
        }
        db.close()
        return
    }

    // Fetch columns safely
    val availableColumnsList = mutableListOf<String>()
    val colCursor = db.rawQuery("PRAGMA table_info(notes)", null)
    colCursor.use {
        if (colCursor.moveToFirst()) {
            do {
                val colName = colCursor.getString(colCursor.getColumnIndex("name"))
                availableColumnsList.add(colName)
            } while (colCursor.moveToNext())
        }
    }

    // Columns to restore, if present in the backup
    val desiredColumns = arrayOf(
        "id", "title", "date", "time", "type", "notes", "categoryId",
        "background", "imageAdd", "isPin", "isArchived", "isLock",
        "reminderDateTime", "checklist", "fontStyle", "fontName",
        "isBold", "isItalic", "isUnderLine", "textGravity", "backgroundColor",
        "imageAndTextData",
        "linkAdd","documentAdd","audioAdd","headerFontSize","textFontSize", "textColor",
        "alarmRepeatType",
        "isStrikeThrow"

    )
    // The filter keeps desiredColumns in order and drops names the backup lacks. For example, an
    // older backup without fontStyle or textColor projects neither, and both later fall back to
    // defaults.
    val availableColumns = desiredColumns.filter { availableColumnsList.contains(it) }.toTypedArray()

    // Every row is read, limited to the columns found above.
    val cursor = db.query("notes", availableColumns, null, null, null, null, null)

    cursor.use {
    if (cursor.moveToFirst()) {
        do {
            // Rows are matched to local notes by the date and time pair, not by the backup's id.
            val idIndex = cursor.getLong(cursor.getColumnIndex("id"))
            val date = cursor.getLong(cursor.getColumnIndex("date"))
            val time = cursor.getLong(cursor.getColumnIndex("time"))

            // delete from deleted notes
            val deletedNotesDao = activity.viewModel.value.repository.primaryLazy.value
            (deletedNotesDao as DeletedNotesDao).deleteByDateAndTime(date, time)

            // get existing note from notes
            val notesRepo = activity.secondViewModel.value.repository

            // A non-null result means this note is already present locally and takes the update
            // path; null means it will be inserted.
            var existingNote = (notesRepo.primaryLazy.value as NotesDao).getNoteByDateAndTime(date, time)

            val title = cursor.getString(cursor.getColumnIndex("title"))
            val typeStr = cursor.getString(cursor.getColumnIndex("type"))
            val notes = cursor.getString(cursor.getColumnIndex("notes"))
            val categoryId = cursor.getInt(cursor.getColumnIndex("categoryId"))
            val background = cursor.getInt(cursor.getColumnIndex("background"))
            val imageAddStr = cursor.getString(cursor.getColumnIndex("imageAdd"))
            val isPin = cursor.getInt(cursor.getColumnIndex("isPin")) == 1
            val isArchived = cursor.getInt(cursor.getColumnIndex("isArchived")) == 1
            val isLock = cursor.getInt(cursor.getColumnIndex("isLock")) == 1
            val reminderDateTime = cursor.getString(cursor.getColumnIndex("reminderDateTime"))
            val checklistStr = cursor.getString(cursor.getColumnIndex("checklist"))

            // The TypeToken keeps the generic element type, so Gson builds a list of CheckItem
            // rather than untyped maps.
            val type = object : com.google.gson.reflect.TypeToken<List<notes.notepad.checklist.calendar.todolist.dataModel.CheckItem>>() {}.type
            val checklist: List<notes.notepad.checklist.calendar.todolist.dataModel.CheckItem>? = com.google.gson.Gson().fromJson<List<notes.notepad.checklist.calendar.todolist.dataModel.CheckItem>>(checklistStr, type)

            val gson = com.google.gson.Gson()
            // A null imageAdd column stays null instead of being parsed.
            val imageAdd: ArrayList<String>? = imageAddStr?.let {
                val type = object : com.google.gson.reflect.TypeToken<ArrayList<String>>() {}.type
                gson.fromJson<ArrayList<String>>(it, type)
            }

            // The contains check comes before any read, so columns absent from the projection are
            // never looked up in the cursor.
            val fontStyle = if (availableColumns.contains("fontStyle")) {
                cursor.getInt(cursor.getColumnIndex("fontStyle"))
            } else AppDefaults.defaultFontId

            val fontName = if (availableColumns.contains("fontName")) {
                cursor.getString(cursor.getColumnIndex("fontName"))
            } else "Poppins"

            // Flags are stored as 0 or 1. When the column is missing, the && short-circuits to
            // false without touching the cursor.
            val isBold = availableColumns.contains("isBold") && cursor.getInt(cursor.getColumnIndex("isBold")) == 1
            val isItalic = availableColumns.contains("isItalic") && cursor.getInt(cursor.getColumnIndex("isItalic")) == 1
            val isUnderLine = availableColumns.contains("isUnderLine") && cursor.getInt(cursor.getColumnIndex("isUnderLine")) == 1

            val isStrikeThrow = availableColumns.contains("isStrikeThrow") &&
                    cursor.getInt(cursor.getColumnIndex("isStrikeThrow")) == 1

            val textGravity = if (availableColumns.contains("textGravity")) {
                cursor.getString(cursor.getColumnIndex("textGravity"))
            } else "Left"

            // A missing backgroundColor takes the current theme_color from preferences, or #F9BE2B
            // if that preference is unset.
            val backgroundColor = if (availableColumns.contains("backgroundColor")) {
                cursor.getString(cursor.getColumnIndex("backgroundColor"))
            } else {
                val sharedPref = activity.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
                sharedPref.getString("theme_color", "#F9BE2B")
            }

            val imageAndTextData = if (availableColumns.contains("imageAndTextData")) {
                cursor.getString(cursor.getColumnIndex("imageAndTextData"))
            } else ""

            // A missing link column becomes an empty string, which Gson parses to null, so the
            // list ends up null as it does for a NULL column.
            val linkAddStr = if (availableColumns.contains("linkAdd")) {
                cursor.getString(cursor.getColumnIndex("linkAdd"))
            } else {
                ""
            }

            val linkAdd : ArrayList<String>? = linkAddStr?.let {
                val type = object : com.google.gson.reflect.TypeToken<ArrayList<String>>() {}.type
                gson.fromJson<ArrayList<String>>(it, type)
            }


            val documentAddStr = if (availableColumns.contains("documentAdd")) {
                cursor.getString(cursor.getColumnIndex("documentAdd"))
            } else {
                ""
            }
            val documentAdd : ArrayList<String>? = documentAddStr?.let {
                val type = object : com.google.gson.reflect.TypeToken<ArrayList<String>>() {}.type
                gson.fromJson<ArrayList<String>>(it, type)
            }

            val audioAddStr = if (availableColumns.contains("audioAdd")) {
                cursor.getString(cursor.getColumnIndex("audioAdd"))
            } else {
                ""
            }
            val audioAdd : ArrayList<String>? = audioAddStr?.let {
                val type = object : com.google.gson.reflect.TypeToken<ArrayList<String>>() {}.type
                gson.fromJson<ArrayList<String>>(it, type)
            }

            // ------------------- Safe fetching for older backups -------------------

            val headerFontSize: Int? =
                if (availableColumns.contains("headerFontSize")) {
                    // getInt returns 0 for SQL NULL, so the isNull check keeps an unset size as
                    // null instead of 0.
                    val idx = cursor.getColumnIndex("headerFontSize")
                    if (!cursor.isNull(idx)) cursor.getInt(idx) else null
                } else null

            val textFontSize: Int? =
                if (availableColumns.contains("textFontSize")) {
                    val idx = cursor.getColumnIndex("textFontSize")
                    if (!cursor.isNull(idx)) cursor.getInt(idx) else null
                } else null

            val textColor = if (availableColumns.contains("textColor")) {
                cursor.getString(cursor.getColumnIndex("textColor"))
            } else "#000000"

            val alarmRepeatType = if (availableColumns.contains("alarmRepeatType")) {
                cursor.getString(cursor.getColumnIndex("alarmRepeatType"))
            } else "None"

            // ----------------------------------------------------------------------

            // A note stays locked only if a password is set
            activity.restoring = if (!activity.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
                    .getString("myPassword", null).isNullOrEmpty()
            ) {
                // The result is stored on activity.restoring and then used as the note's isLock.
                // The field is overwritten on every row, so after the loop it holds the last row's
                // value.
                isLock
            } else false

            // A type string that matches no NoteType constant throws IllegalArgumentException.
            // That ends the restore before the finish callback, while the finally block still
            // closes the backup.
            val noteType = NoteType.valueOf(typeStr)

            val note = MyNotes(
                title = title,
                date = date,
                time = time,
                type = noteType,
                notes = notes,
                categoryId = categoryId,
                background = background,
                isPin = isPin,
                isArchived = isArchived,
                isLock = activity.restoring,
                reminderDateTime = null,
                checklist = checklist,
                imageAdd = imageAdd,
                fontStyle = fontStyle,
                fontName = fontName,
                isBold = isBold,
                isItalic = isItalic,
                isUnderLine = isUnderLine,
                textGravity = textGravity,
                backgroundColor = backgroundColor,
                imageAndTextData = imageAndTextData,
                linkAdd = linkAdd,
                documentAdd = documentAdd,
                audioAdd = audioAdd,
                headerFontSize = headerFontSize,
                textFontSize = textFontSize,
                textColor = textColor,
                alarmRepeatType = alarmRepeatType,
                isStrikeThrow = isStrikeThrow
            )

            // Existing notes are only rewritten, never duplicated. Notes present in the backup but
            // absent locally are inserted with the id Room assigns.
            if(existingNote != null){

                // An existing note is rewritten only if one of these fields differs. The rebuilt note
                // always has a null reminderDateTime, so an existing note with a reminder always
                // counts as changed.
                if(existingNote.title != note.title
                    || existingNote.notes != note.notes
                    || existingNote.categoryId != note.categoryId
                    || existingNote.imageAdd != note.imageAdd
                    || existingNote.isPin != note.isPin
                    || existingNote.isArchived != note.isArchived
                    || existingNote.isLock != note.isLock
                    || existingNote.background != note.background
                    || existingNote.fontStyle != note.fontStyle
                    || existingNote.checklist != note.checklist
                    || existingNote.reminderDateTime != note.reminderDateTime
                    || existingNote.isBold != note.isBold
                    || existingNote.isItalic != note.isItalic
                    || existingNote.isUnderLine != note.isUnderLine
                    || existingNote.fontName != note.fontName
                    || existingNote.textGravity != note.textGravity
                    || existingNote.imageAndTextData != note.imageAndTextData
                    || existingNote.backgroundColor != note.backgroundColor
                    || existingNote.linkAdd != note.linkAdd
                    || existingNote.documentAdd != note.documentAdd
                    || existingNote.audioAdd != note.audioAdd
                    || existingNote.headerFontSize != note.headerFontSize
                    || existingNote.textFontSize != note.textFontSize
                    || existingNote.textColor != note.textColor
                    || existingNote.type != note.type
                    || existingNote.alarmRepeatType != note.alarmRepeatType
                    || existingNote.isStrikeThrow != note.isStrikeThrow){

                    // Copying the local id makes update target the existing row rather than the
                    // backup's row id.
                    note.id = existingNote.id
                    (notesRepo.primaryLazy.value as NotesDao).update(note)
                }
            }
            else {
                (notesRepo.primaryLazy.value as NotesDao).insert(note)
            }

        } while (cursor.moveToNext())
    }
    }

    // Categories restore
    val categoryCursor = db.query("category", arrayOf("id", "title"), null, null, null, null, null)
    // Categories are restored by id, and the backup's title is used only for ids that do not exist
    // locally.
    categoryCursor.use {
    if (categoryCursor.moveToFirst()) {
        do {
            val id = categoryCursor.getLong(categoryCursor.getColumnIndex("id"))
            // A null result from checkCatId is taken to mean no local category has this id.
            val check = (activity.secondViewModel.value.repository.secondaryLazy.value as CategoryDao).checkCatId(id)
            if (check == null) {
                val title = categoryCursor.getString(categoryCursor.getColumnIndex("title"))
                // The backup's own id is kept, so notes whose categoryId points at this category
                // still refer to it after the restore.
                val category = CategoryName(id, title)
                activity.secondViewModel.value.insertCategory(category)
            }
        } while (categoryCursor.moveToNext())
    }
    }


    } finally {
        // The isOpen check avoids closing twice on the no-table path, which already closed the
        // database before returning.
        if (db.isOpen) db.close()
    }

    // This runs only after the notes and category passes finish without throwing, and after the
    // backup has been closed.
    withContext(Dispatchers.Main) {
     restoreFinishedCoroutine(activity)
    }
}
