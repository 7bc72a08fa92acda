package app.state

import android.content.SharedPreferences

/** App-wide holder made once in MyApplication.onCreate, with the preferences named after the package. */
class AdStateHolder(val kind: Int) {
    companion object {
        @JvmStatic var instance: AdStateHolder? = null
        @JvmStatic lateinit var preferences: SharedPreferences
    }
}
