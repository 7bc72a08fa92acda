package app.util

import app.support.ConcurrencyUtils

/** The note-row code's name for the time stamp the editors reset (ConcurrencyUtils.lastTimestamp). */
object TimeStore {
    var dummyMarker: Long
        get() = ConcurrencyUtils.lastTimestamp
        set(value) { ConcurrencyUtils.lastTimestamp = value }
}
