package app.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import notes.notepad.checklist.calendar.todolist.dataModel.DeletedNotes
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import t7.NoteQueryHolder

class TagViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Argument 4 is the only difference from the other NoteQueryHolder view models.
     */
    val repository = NoteQueryHolder(application, 4)
    val items = repository.liveData

    /** The notes with a reminder; the same LiveData as items. */
    @Suppress("UNCHECKED_CAST")
    val notes get() = items as LiveData<List<MyNotes>>

    /** Moves the note to the trash, as the other screens' delete does. */
    fun delete(note: MyNotes) {
        repository.deletedNotesDao.insertDeletedNotes(DeletedNotes(
            note.id, note.title, note.date, note.time, note.type, note.notes, note.categoryId, note.background,
            note.imageAdd, note.isPin, note.isArchived, note.isLock, note.reminderDateTime, note.checklist,
            note.fontStyle, note.fontName, note.imageAndTextData, note.isBold, note.isItalic, note.isUnderLine,
            note.isStrikeThrow, note.textGravity, note.backgroundColor, note.linkAdd, note.documentAdd, note.audioAdd,
            note.headerFontSize, note.textFontSize, note.textColor, note.alarmRepeatType))
        repository.notesDao.deletedNotes(note.id)
    }
}
