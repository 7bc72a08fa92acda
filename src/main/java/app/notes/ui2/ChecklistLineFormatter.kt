/*
 * Lambdas that prefix a checklist title with a ballot box, or a line with a bullet.
 */
package app.notes.ui2

import notes.notepad.checklist.calendar.todolist.dataModel.CheckItem

internal val checkItemFormatter = { item: CheckItem ->
    "\u2610 ${item.title}"
}

internal val bulletFormatter = { line: String ->
    "\u2022 $line"

}
