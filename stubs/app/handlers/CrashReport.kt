// Stand-in for a library internal that CrashShield.kt's leftover shield() references; nothing in the app reaches it.
package app.handlers

import reports.ReportType

class CrashReport private constructor() {
    fun save() {}

    companion object {
        fun create(throwable: Throwable?, type: ReportType): CrashReport = CrashReport()
    }
}
