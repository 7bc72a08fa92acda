package app.checklist.html

import notes.notepad.checklist.calendar.todolist.dataModel.CheckItem

/** A checklist row as the checklist PDF page renders it. */
typealias CheckTickItemX = CheckItem

/** Which page the print client prints: the checklist page (0) or the note page. */
object PageMode {
    const val CHECKLIST: Int = 0
    const val NOTE: Int = 1
}
