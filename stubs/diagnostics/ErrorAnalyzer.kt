// Stand-in for a library internal that CrashShield.kt's leftover shield() references; nothing in the app reaches it.
package diagnostics

object ErrorAnalyzer {
    fun analyze(throwable: Throwable?) {}
}
