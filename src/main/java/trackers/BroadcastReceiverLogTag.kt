/*
 * Holds a file-private log tag built with the WorkManager prefix.
 */
package trackers

import androidx.work.Logger

private val TAG = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr")
