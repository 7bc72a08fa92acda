/*
 * Completes a Google sign-in for the backup screen. It builds an OAuth2 credential for the
 * signed-in account and a Drive client on it, then stores the client, wrapped in TaskRunner, as
 * the activity's driveService. It saves the account's email and display name to preferences and
 * switches the visible panels. Only then does it call findLatestBackup, so that call runs with the
 * new service already on the activity.
 */
package app.listeners

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import app.checklist.html.TaskRunner
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import notes.notepad.checklist.calendar.todolist.activity.SyncBackupActivity

class GoogleSignInHandler(
    private val activity: SyncBackupActivity,
) : (GoogleSignInAccount) -> Unit {

    override fun invoke(account: GoogleSignInAccount) {
        account.email

        // The drive.file scope limits access to files the app itself created or opened, not the
        // user's whole Drive.
        val scope = "https://www.googleapis.com/auth/drive.file"
        val credential  = GoogleAccountCredential.usingOAuth2(
            activity, listOf(scope)
        )
        // Binds the credential to this account, so tokens are requested for the user who just
        // signed in.
        credential.selectedAccount = account.account

        val googleDriveService = Drive.Builder(
            AndroidHttp.newCompatibleTransport(),
            GsonFactory(), credential
        ).setApplicationName("Drive API Migration")
            // The Drive server's root URL is a setting (default: Google's), so runs can use a local server.
            .setRootUrl(
                activity.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
                    .getString("driveRootUrl", Drive.DEFAULT_ROOT_URL)
            )
            .build()

        activity.driveService = TaskRunner(googleDriveService)
        // The !! throws if the account carries no email. At that point driveService is already
        // set, but the preferences and the UI have not changed.
        val newValue = account.email!!
        val preferences: SharedPreferences =
            activity.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = preferences.edit()
        // MainActivityCallback's sign-out handling reads no key but writes an empty string back to
        // this same key and file.
        editor.putString("myEmailLogin", newValue)
        editor.apply()

        // The email has already been saved when this !! can throw on a missing display name.
        val newValue2 = account.displayName!!
        val preferences2: SharedPreferences =
            activity.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
        val editor2: SharedPreferences.Editor = preferences2.edit()
        editor2.putString("myEmailName", newValue2)
        editor2.apply()

        // Shows the signed-in panel with the email and name, and hides the top panel.
        activity.binding.valueText.visibility = View.VISIBLE
        activity.binding.valueText.text = account.email
        activity.binding.labelTwo.text = account.displayName
        activity.binding.panelMiddle.visibility = View.VISIBLE
        activity.binding.panelTop.visibility = View.GONE
        activity.findLatestBackup()
    }
}
