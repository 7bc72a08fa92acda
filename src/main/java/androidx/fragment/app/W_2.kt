/*
 * Wraps the platform's StartActivityForResult contract. createIntent hands the given intent
 * through, and parseResult packs the result code and data into an ActivityResult. Both calls are
 * delegated to a single held instance.
 */
package androidx.fragment.app

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/** The app's activity-result contracts; case 4 starts an activity for its result (StartActivityForResult). */
class W_2(val case: Int) : ActivityResultContract<Intent, ActivityResult>() {
    private val forResult = ActivityResultContracts.StartActivityForResult()

    override fun createIntent(context: Context, input: Intent): Intent = forResult.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult = forResult.parseResult(resultCode, intent)
}
