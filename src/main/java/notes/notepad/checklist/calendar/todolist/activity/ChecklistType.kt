/*
 * Gson type token for deserializing a list of CheckItem values.
 */
package notes.notepad.checklist.calendar.todolist.activity

import com.google.gson.reflect.TypeToken
import notes.notepad.checklist.calendar.todolist.dataModel.CheckItem

class ChecklistType : TypeToken<List<CheckItem>>()
