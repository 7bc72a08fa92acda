/*
 * Holds a mutable theme colour and theme name, both nullable and null by default.
 */
package notes.notepad.checklist.calendar.todolist.dataModel

class ThemeColor(var themeColor: String? = null, var themeName: String? = null)
