/*
 * Bundles an immutable Int flag with a mutable languageName, subLang and languageCode for one
 * language.
 */
package notes.notepad.checklist.calendar.todolist.dataModel

import androidx.annotation.Keep

@Keep
class Language(
    val languageFlag :Int,
    var languageName:String, var subLang: String,
    var languageCode:String)
