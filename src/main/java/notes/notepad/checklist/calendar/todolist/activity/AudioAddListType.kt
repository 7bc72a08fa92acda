/*
 * Gson type token for reading a nullable list of strings.
 */
package notes.notepad.checklist.calendar.todolist.activity

import com.google.gson.reflect.TypeToken

class AudioAddListType : TypeToken<ArrayList<String>?>()
