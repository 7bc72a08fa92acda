package app.datastore

import kotlinx.coroutines.flow.first

suspend fun PreferencesRepository.loadPreferences() {
    // first() takes one snapshot and stops collecting, so later edits aren't picked up here.
    val preferences = dataStore.data.first()
    // Hand over a frozen copy of the stored preferences
    updatePreferences(preferences.toPreferences())
}
