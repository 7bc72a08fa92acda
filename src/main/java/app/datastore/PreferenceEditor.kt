/*
 * Sets one key, or removes it when newValue is null, then passes the changed preferences to
 * updatePreferences.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

suspend fun PreferencesRepository.editPreference(
    preferences: MutablePreferences,
    newValue: Any?,
    key: Preferences.Key<Any>
) {
    if (newValue != null) preferences[key] = newValue
    else preferences.remove(key)
    updatePreferences(preferences)
}
