/*
 * Wraps a single URL string in an immutable item.
 */
package notes.notepad.checklist.calendar.todolist.dataModel

class UrlItem(val url: String)
