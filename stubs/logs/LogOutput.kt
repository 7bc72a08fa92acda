// Stand-in for a library internal that SharedHelper.kt's leftover supertype LogOutput (log); nothing in the app reaches it.
package logs

import java.util.logging.Level

interface LogOutput {
    fun log(level: Level, message: String)
}
