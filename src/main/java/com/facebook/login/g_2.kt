package com.facebook.login

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Dialog buttons that lead to system settings; case 4: the main screen's "permission denied"
 * dialog opens the app's details page so the permission can be granted there.
 */
class g_2(val activity: Activity, val case: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (case) {
            else -> {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(intent)
                dialog.dismiss()
            }
        }
    }
}
