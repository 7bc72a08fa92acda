// Stand-in for a library internal that ViewRunnable.kt's leftover kind 2 (view scan) references; nothing in the app reaches it.
package app.viewtracking

import android.app.Activity
import java.lang.ref.Reference

class ActivityViewObserver {
    val activityRef: Reference<Activity> get() = throw UnsupportedOperationException()
}
