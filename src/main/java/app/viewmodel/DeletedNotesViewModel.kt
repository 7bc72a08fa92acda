/*
 * Backs the trash and widget screens with a CategoryBinding. It exposes note, trash and all-note
 * LiveData. It moves a note to the trash by copying it, deleting its row and cancelling its
 * reminder, and it also saves note edits.
 */
package app.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import binding.CategoryBinding

import notes.notepad.checklist.calendar.todolist.dataModel.DeletedNotes
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.database.DeletedNotesDao

class DeletedNotesViewModel(application: Application) : AndroidViewModel(application) {
    val repository= CategoryBinding(application)
    val items = repository.items
    val deletedItems = repository.deletedItems
    /** Every note, for the widget note picker. */
    val allNotes = repository.notesDao.getAllNotes()
    fun insertDeletedNote(notes: DeletedNotes) {
        (repository.deletedNotesDao.value as DeletedNotesDao).insertDeletedNotes(notes)
    }

    /**
     * Moves a note to the trash: a DeletedNotes copy of every field, then the note row is removed
     * and its reminder alarm and notification are cancelled (request code = the id as Int).
     */
    fun deleteNote(note: MyNotes) {
        // The copy goes in first, so the trash row exists before the note row is removed.
        insertDeletedNote(
            DeletedNotes(
                note.id, note.title, note.date, note.time, note.type, note.notes, note.categoryId,
                note.background, note.imageAdd, note.isPin, note.isArchived, note.isLock,
                note.reminderDateTime, note.checklist, note.fontStyle, note.fontName,
                note.imageAndTextData, note.isBold, note.isItalic, note.isUnderLine,
                isStrikeThrow = note.isStrikeThrow, textGravity = note.textGravity,
                backgroundColor = note.backgroundColor, linkAdd = note.linkAdd,
                documentAdd = note.documentAdd, audioAdd = note.audioAdd,
                headerFontSize = note.headerFontSize, textFontSize = note.textFontSize,
                textColor = note.textColor, alarmRepeatType = note.alarmRepeatType
            )
        )
        repository.deleteNote(note)
        val app = getApplication<Application>()
        val intent = android.content.Intent(app, notes.notepad.checklist.calendar.todolist.reminder.AlertReceiver::class.java)
        intent.putExtra("id", note.id.toInt())
        // AlarmManager.cancel matches only a PendingIntent with the same receiver and request code
        // as the one the alarm was set with, so note id 5 gives request code 5.
        val pending = android.app.PendingIntent.getBroadcast(app, note.id.toInt(), intent, 67108864 or 134217728)
        (app.getSystemService(android.content.Context.ALARM_SERVICE) as android.app.AlarmManager).cancel(pending)
        // Also cancels the PendingIntent itself, since getBroadcast may have just created it for
        // this lookup.
        pending.cancel()
        // The notification id is the same Int id, so a shown reminder for note 5 is dismissed.
        androidx.core.app.NotificationManagerCompat.from(app).cancel(note.id.toInt())
    }

    /**
     * Saves an edited note through the binding's notes DAO without touching the trash.
     */
    fun updateNote(notes: MyNotes) {
        repository.notesDao().update(notes)
    }
}
