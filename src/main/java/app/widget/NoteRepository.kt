/*
 * Exposes the notes DataStore as a Flow of Preferences and mirrors each emitted snapshot into
 * pendingSave from a coroutine started at construction.
 */
package app.widget

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext

class NoteRepository(val context: Context, val scope: CoroutineContext) : NoteSource {

        /**
         * Holds the latest emitted snapshot; null until the first emission arrives.
         */
        val pendingSave = AtomicReference<Preferences?>()

        // 从DataStore读取数据，读取出错时发出空数据
        val store: Flow<Preferences> = context.launchers.data
            .catch {
                emit(emptyPreferences())
            }.map {
                it
            }

        init {
            // Runs after the property initializers above, so store and pendingSave are set before
            // collecting begins.
            CoroutineScope(scope).launch {
                store.collect { pendingSave.set(it) }
            }
        }

        /**
         * DataStore委托
         */
        companion object {
            /**
             * A corrupted file is replaced by empty preferences instead of making reads fail.
             */
            val Context.launchers by preferencesDataStore(
                name = NoteStoreConfig.NAME,
                corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() }
            )
        }
    }
