// Stand-in for a library internal that DispatchCallback.kt's leftover kind 2 (login activity result) references; nothing in the app reaches it.
package launchers

import android.content.Intent

class ActivityResult(val resultCode: Int, val data: Intent?)
