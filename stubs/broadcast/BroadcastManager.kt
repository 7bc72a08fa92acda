// Stand-in for a library internal that SharedHelper.kt's leftover getInstance2 (broadcast manager of the token manager); nothing in the app reaches it.
package broadcast

import android.content.Context

class BroadcastManager {
    companion object {
        @JvmStatic
        fun getInstance(context: Context): BroadcastManager = BroadcastManager()
    }
}
