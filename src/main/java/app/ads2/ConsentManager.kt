/*
 * Holds the User Messaging Platform consent information for a context, with companion fields for a
 * shared instance and default settings.
 */
package app.ads2

import android.content.Context
import app.util2.SharedHelper
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

class ConsentManager(context: Context) {
    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)
    companion object {
        @Volatile var instance: ConsentManager? = null
        val lock = Any()
        val defaultParams: SharedHelper = SharedHelper(26, false)
    }
}
