/*
 * Routes each button of the backup screen by a fixed action code, and every path first passes a
 * Bundle with a "value" key to firebaseAnalytics.a, which is skipped when firebaseAnalytics is
 * null. Local backup checks storage permissions before Android 11. Sign-in and Drive backup both
 * need a validated network. Local restore looks in the Downloads "HD - Notes" folder and falls
 * back to the system file picker. The activity's retryCount, binding, driveService, themeColor and
 * pickFileRequestCode are the state read here.
 */
package app.listeners

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.view.View
import android.widget.Toast
import com.google.android.gms.tasks.Tasks
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ads.AdsHelper
import app.binding.StoragePermissionDialogBinding
import app.widget.SyncFailureListener
import defaults.TaskCallable
import java.io.File
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.LocalRestoreFilesActivity
import notes.notepad.checklist.calendar.todolist.activity.SyncBackupActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import notes.notepad.checklist.calendar.todolist.dataModel.RestoreData
import androidx.core.os.bundleOf

/**
 * The action picks the branch: 0 local backup, 1 sign-in check, 2 local restore, 3 Drive backup, 4
 * backupToDrive(null), and anything else goes back.
 */
class SyncBackupClickListener(
    private val activity: SyncBackupActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val localBackup = Bundle()
                localBackup.putString("value", "localBackup")
                MyApplication.firebaseAnalytics
                    ?.a(localBackup, "SyncBackupActivity")
                // When retryCount is 0, only the rationale toast is shown and nothing else
                // happens. Any other count goes on to the permission check.
                if (activity.retryCount == 0) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.read_permission_rationale),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val permissions =
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    // Below API 30 both runtime storage permissions are checked. On API 30 and
                    // later the check is skipped and the backup dialog opens straight away.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        // Stops at the first missing permission. For example, if read is granted
                        // but write is denied, the second pass shows the sheet and returns, so
                        // showLocalBackupDialog runs only when both are granted.
                        for (i in permissions.indices) {
                            if (ContextCompat.checkSelfPermission(
                                    activity,
                                    permissions[i]
                                ) != PackageManager.PERMISSION_GRANTED
                            ) {
                                val storagePermissionDialog =
                                    bundleOf("value" to "storagePermissionDialog")
                                MyApplication.firebaseAnalytics
                                    ?.a(storagePermissionDialog, "SyncBackupActivity")
                                // Reads the saved "check_language" code, using "en" when the key
                                // is missing or null. That code goes through g_2.s, and the result
                                // of g_2.k is applied with updateConfiguration before the sheet is
                                // inflated, so the inflation uses the updated configuration.
                                val preferences = activity.getSharedPreferences(
                                    "MyNotesAppCostumePreference",
                                    Context.MODE_PRIVATE
                                )
                                val selectedLanguage =
                                    preferences.getString("check_language", "en") ?: "en"
                                val newLocale =
                                    androidx.datastore.preferences.protobuf.g_2.s(selectedLanguage)
                                val resources = activity.resources
                                resources.updateConfiguration(
                                    androidx.datastore.preferences.protobuf.g_2.k(
                                        resources,
                                        newLocale,
                                        newLocale
                                    ),
                                    resources.displayMetrics
                                )
                                // The sheet can be cancelled. The icon only dismisses it, and the
                                // title is tinted with the activity's themeColor.
                                val restoreAlertDialog =
                                    BottomSheetDialog(activity, R.style.BottomSheetDialog)
                                val syncBackupCustomDialog =
                                    StoragePermissionDialogBinding.inflate(activity.layoutInflater)
                                restoreAlertDialog.setContentView(syncBackupCustomDialog.root)
                                restoreAlertDialog.setCancelable(true)
                                restoreAlertDialog.show()
                                syncBackupCustomDialog.titleText.backgroundTintList =
                                    ColorStateList.valueOf(activity.themeColor)
                                syncBackupCustomDialog.icon.setOnClickListener {
                                    restoreAlertDialog.dismiss()
                                }
                                // The title click is handed to a_2, built with code 13, the
                                // activity and this sheet, so the handler can reach the sheet.
                                syncBackupCustomDialog.titleText.setOnClickListener(
                                    com.lannetix.are.window.a_2(13, activity, restoreAlertDialog)
                                )
                                // Leaves onClick entirely, not just the loop, so the backup dialog
                                // is not opened while the sheet is showing.
                                return
                            }
                        }
                        activity.showLocalBackupDialog()
                    } else {
                        activity.showLocalBackupDialog()
                    }
                }
            }

            1 -> {
                val loginProfile = Bundle()
                loginProfile.putString("value", "loginProfile")
                MyApplication.firebaseAnalytics
                    ?.a(loginProfile, "SyncBackupActivity")
                // If there is no active network or no capabilities, the device counts as offline.
                // NET_CAPABILITY_VALIDATED also treats a network whose internet access the system
                // has not validated as offline.
                val connectivityManager =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetwork
                val networkCapabilities =
                    if (activeNetwork != null) connectivityManager.getNetworkCapabilities(activeNetwork) else null
                var isConnected = false
                if (networkCapabilities != null) {
                    isConnected =
                        networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                }
                if (isConnected) {
                    // checkGoogleSignIn is reached only with a validated connection; otherwise the
                    // user sees a toast.
                    activity.checkGoogleSignIn()
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.please_connect_to_the_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            2 -> {
                val localRestore = Bundle()
                localRestore.putString("value", "localRestore")
                MyApplication.firebaseAnalytics
                    ?.a(localRestore, "SyncBackupActivity")
                // Collects only the regular files directly inside Downloads/"HD - Notes" and skips
                // subfolders. listFiles can return null, which leaves the list empty. Each entry
                // holds the name, the last-modified time in milliseconds, the size in bytes and
                // the path.
                val fileDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS
                )
                val fullBackupDir = File(fileDir, "HD - Notes")
                val backupFiles = mutableListOf<RestoreData>()
                if (fullBackupDir.exists() && fullBackupDir.isDirectory) {
                    val files = fullBackupDir.listFiles()
                    files?.forEach { file ->
                        if (file.isFile) {
                            backupFiles.add(
                                RestoreData(
                                    file.name,
                                    file.lastModified(),
                                    file.length(),
                                    file.path
                                )
                            )
                        }
                    }
                }
                // The list only decides the branch and is never passed on. If it is empty but the
                // folder exists, for example because it holds only subfolders, the system picker
                // opens. If the folder is missing, a toast is shown. If the list is not empty,
                // LocalRestoreFilesActivity is started.
                if (backupFiles.isEmpty()) {
                    val localDir = File(fileDir, "HD - Notes")
                    if (localDir.exists()) {
                        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                            addCategory(Intent.CATEGORY_OPENABLE)
                            type = "*/*"
                            putExtra(Intent.EXTRA_TITLE, "Select Backup File")
                            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        }
                        // Starts the picker in the Downloads "HD - Notes" folder of primary
                        // storage. The same extra is set on every SDK level.
                        val initialUri = Uri.parse("content://com.android.externalstorage.documents/document/primary:Download%2FHD - Notes")
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, initialUri)
                        } else {
                            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, initialUri)
                        }
                        // The chosen document returns to the activity's onActivityResult under
                        // pickFileRequestCode. adsShown is set to true right after the picker
                        // launches.
                        activity.startActivityForResult(intent, activity.pickFileRequestCode)
                        AdsHelper.adsShown = true
                    } else {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.no_backup_found),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    activity.startActivity(
                        Intent(
                            activity,
                            LocalRestoreFilesActivity::class.java
                        )
                    )
                }
            }

            3 -> {
                val backupNowClick = Bundle()
                backupNowClick.putString("value", "backupNowClick")
                MyApplication.firebaseAnalytics
                    ?.a(backupNowClick, "SyncBackupActivity")
                val binding = activity.binding
                // A visible panelBottom counts as a backup in progress, so a second tap only shows
                // the waiting toast.
                if (binding.panelBottom.visibility == View.VISIBLE) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.waiting_for_backup),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else {
                    val connectivityManager =
                        activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork = connectivityManager.activeNetwork
                    val networkCapabilities =
                        if (activeNetwork != null) connectivityManager.getNetworkCapabilities(activeNetwork) else null
                    var isConnected = false
                    if (networkCapabilities != null) {
                        isConnected =
                            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                    }
                    if (isConnected) {
                        // Requires activity.driveService to be set by this point, because the !!
                        // throws when it is null.
                        val driveService = activity.driveService!!
                        // Runs TaskCallable(driveService, 2) on the service's executor. Only if it
                        // succeeds does onSuccessTask start the CallbackAdapter(driveService, 10)
                        // stage. A failure in either stage carries through to the chained task, so
                        // SyncFailureListener(8) receives it.
                        val task = Tasks.call(driveService.executor, TaskCallable(driveService, 2))
                            .onSuccessTask(CallbackAdapter(driveService, 10))
                            .addOnFailureListener(SyncFailureListener(8))
                        // These listeners attach to the same chained task:
                        // CallbackAdapter(SyncBackupCallback(activity, 2), 1) runs when both
                        // stages succeed. SyncBackupCallbacks(activity, 1) runs on a failure from
                        // either stage, alongside SyncFailureListener(8).
                        task.addOnSuccessListener(CallbackAdapter(SyncBackupCallback(activity, 2), 1))
                            .addOnFailureListener(
                                SyncBackupCallbacks(
                                    activity,
                                    1
                                )
                            )
                    } else {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.please_connect_to_the_internet),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
            }

            4 -> {
                val restoreClick = Bundle()
                restoreClick.putString("value", "restoreClick")
                MyApplication.firebaseAnalytics
                    ?.a(restoreClick, "SyncBackupActivity")
                // Calls backupToDrive with a null argument, without checking the network or
                // panelBottom first.
                activity.backupToDrive(null)
            }

            else -> {
                val backClick = Bundle()
                backClick.putString("value", "backClick")
                MyApplication.firebaseAnalytics
                    ?.a(backClick, "SyncBackupActivity")
                // Going through onBackPressedDispatcher lets any registered back callbacks run
                // before the default back behaviour.
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
