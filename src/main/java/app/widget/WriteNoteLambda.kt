/*
 * Writes one JSON string into the notes DataStore when invoked, suspending until the edit
 * finishes; an IOException from the write reaches the caller unchanged.
 */
package app.widget

import androidx.datastore.preferences.core.edit
import java.io.IOException

class WriteNoteLambda(private val repository: NoteRepository, private val noteJson: String) {
    suspend operator fun invoke() {
        try {
            // 通过委托获取DataStore实例，写入数据
            with(NoteRepository) {
                repository.context.launchers.edit { prefs ->
                    prefs[KEY_NOTE_JSON] = noteJson
                }
            }
        } catch (e: IOException) {
            throw e
        }
    }
}
