package notes.notepad.checklist.calendar.todolist.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.binding.SyncBackupBinding
import app.checklist.html.TaskRunner
import app.listeners.CallbackAdapter
import app.listeners.FunctionObserverAdapter
import app.listeners.GoogleSignInHandler
import app.listeners.StartBackupCoroutine
import app.listeners.SyncBackupActivityLambda
import app.listeners.SyncBackupCallback
import app.listeners.SyncBackupCallbacks
import app.listeners.SyncBackupClickListener
import app.listeners.SyncBackupClickListener2
import app.listeners.prepareRestoreCoroutine
import app.listeners.zipBackupFiles
import app.notes.handlers.HeaderUtil
import app.ui.DispatchCallback
import app.viewmodel.CategoryViewModel
import app.viewmodel.FolderViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Tasks
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import defaults.TaskCallable
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import com.google.api.services.drive.model.File as DriveFile

/**
 * Backup screen: local backup to the Downloads folder and restore from it, Google sign-in, backup
 * to Google Drive and restore from it.
 */
class SyncBackupActivity : BaseActivity() {

    lateinit var binding: SyncBackupBinding
    var themeColor = 0

    /** The Drive client, set once an account is signed in. */
    var driveService: TaskRunner? = null

    /** Number of notes in the database (the notes-count LiveData). */
    var retryCount = 0

    /** Drive uploads finished and to do in the running backup. */
    var progressCount = 0
    var retryLimit = 0

    /** Drive files downloaded in the running restore. */
    var syncProgress = 0

    /** Lock state given to the notes read from a backup. */
    var isSyncing = false

    val pickFileRequestCode = 1001

    /** The local backup (the zip under Downloads). */
    val runBackup: suspend () -> Unit = { StartBackupCoroutine(this).run() }

    @Suppress("UNCHECKED_CAST")
    val folderViewModel: Lazy<FolderViewModel> = ViewModelLazy(
        FolderViewModel::class,
        SyncBackupActivityLambda(this, 2) as () -> ViewModelStore,
        SyncBackupActivityLambda(this, 1) as () -> ViewModelProvider.Factory,
        SyncBackupActivityLambda(this, 3) as () -> CreationExtras
    )

    @Suppress("UNCHECKED_CAST")
    private val backupViewModelLazy: Lazy<CategoryViewModel> = ViewModelLazy(
        CategoryViewModel::class,
        SyncBackupActivityLambda(this, 5) as () -> ViewModelStore,
        SyncBackupActivityLambda(this, 4) as () -> ViewModelProvider.Factory,
        SyncBackupActivityLambda(this, 6) as () -> CreationExtras
    )
    val backupViewModel: CategoryViewModel get() = backupViewModelLazy.value

    private var loadingDialog: Dialog? = null

    private val signInLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SyncBackupCallbacks(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SyncBackupBinding(LayoutInflater.from(this).inflate(R.layout.sync_backup, null, false))
        setContentView(binding.root)
        val bundle = Bundle().apply { putString("value", "onCreate") }
        MyApplication.firebaseAnalytics?.a(bundle, "SyncBackupActivity")
        val prefs = getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
        themeColor = Color.parseColor(prefs.getString("theme_color", "#F9BE2B"))

        binding.localBackupButton.setOnClickListener(SyncBackupClickListener(this, 0))
        binding.signInButton.setOnClickListener(SyncBackupClickListener(this, 1))
        binding.localRestoreButton.setOnClickListener(SyncBackupClickListener(this, 2))
        binding.driveBackupButton.setOnClickListener(SyncBackupClickListener(this, 3))
        binding.driveRestoreButton.setOnClickListener(SyncBackupClickListener(this, 4))
        binding.backButton.setOnClickListener(SyncBackupClickListener(this, 5))

        backupViewModel.items.observe(this, FunctionObserverAdapter(SyncBackupCallback(this, 1)))

        val lastBackup = prefs.getLong("myLastBackup", 0L)
        if (lastBackup > 0L) {
            binding.subtitleText.text = HeaderUtil.formatDateTime(lastBackup)
            binding.panelEnd.visibility = View.VISIBLE
        }
        // An account signed in earlier is used again without asking.
        val account = GoogleSignIn.getLastSignedInAccount(this)
        if (account != null) {
            GoogleSignInHandler(this).invoke(account)
        }
    }

    fun showLoadingDialog() {
        if (loadingDialog?.isShowing == true) return
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.loading_dialog_box)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        loadingDialog = dialog
    }

    fun dismissLoadingDialog() {
        loadingDialog?.let { if (it.isShowing) it.dismiss() }
        loadingDialog = null
    }

    /** Asks to confirm a local backup; Backup runs it (SyncBackupClickListener2 case 2). */
    fun showLocalBackupDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.local_backup_dialog, null)
        val dialog: AlertDialog = MaterialAlertDialogBuilder(this).setView(view).create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        view.findViewById<TextView>(R.id.cancel).setOnClickListener { dialog.dismiss() }
        view.findViewById<TextView>(R.id.backupNow).setOnClickListener(SyncBackupClickListener2(this, dialog, 2))
    }

    /** Opens the Google sign-in; the result comes back to SyncBackupCallbacks. */
    fun checkGoogleSignIn() {
        val client = GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_SIGN_IN)
        signInLauncher.launch(client.signInIntent)
    }

    /** Looks up the newest Drive backup; SyncBackupCallback(0) shows or hides the restore panel. */
    fun findLatestBackup() {
        val runner = driveService ?: return
        Tasks.call(runner.executor, TaskCallable(runner, 2))
            .onSuccessTask(CallbackAdapter(runner, 10))
            .addOnSuccessListener { result ->
                @Suppress("UNCHECKED_CAST")
                val latest = (result as List<DriveFile>).maxByOrNull { it.modifiedTime?.value ?: 0L }
                SyncBackupCallback(this, 0).invoke(latest?.name)
            }
            .addOnFailureListener(SyncBackupCallbacks(this, 0))
    }

    /** Uploads the database files and a zip of the images to Drive. */
    fun startRestore() {
        binding.panelBottom.visibility = View.VISIBLE
        binding.panelSide.visibility = View.GONE
        val images = File(getExternalFilesDir(null), "images").listFiles()?.filter { it.isFile } ?: emptyList()
        val dbPaths = listOf("RUNotesDatabaseNew", "RUNotesDatabaseNew-shm", "RUNotesDatabaseNew-wal")
            .map { getDatabasePath(it) }
            .filter { it.exists() }
            .map { it.path }
        lifecycleScope.launch(Dispatchers.IO) {
            zipBackupFiles(this@SyncBackupActivity, images, dbPaths)
        }
    }

    /** A new Drive backup over an old one: the old backup files are deleted, then uploaded anew. */
    fun startBackup() {
        val runner = driveService ?: return
        binding.panelBottom.visibility = View.VISIBLE
        binding.panelSide.visibility = View.GONE
        Tasks.call(runner.executor, TaskCallable(runner, 2))
            .onSuccessTask(CallbackAdapter(runner, 10))
            .onSuccessTask { result ->
                @Suppress("UNCHECKED_CAST")
                Tasks.call(runner.executor, runner.DeleteCallable(result as List<DriveFile>))
            }
            .addOnSuccessListener {
                progressCount = 0
                startRestore()
            }
            .addOnFailureListener(SyncBackupCallbacks(this, 1))
    }

    /**
     * Restores the Drive backup (despite the name): lists the backup files, the database file last,
     * and hands them to DispatchCallback(3), which downloads and merges them.
     */
    fun backupToDrive(onComplete: (() -> Unit)?) {
        val runner = driveService
        if (runner == null) {
            Toast.makeText(this, getString(R.string.no_backup_found), Toast.LENGTH_SHORT).show()
            return
        }
        binding.panelBottom.visibility = View.VISIBLE
        binding.panelSide.visibility = View.GONE
        Tasks.call(runner.executor, TaskCallable(runner, 2))
            .onSuccessTask(CallbackAdapter(runner, 10))
            .addOnSuccessListener { result ->
                @Suppress("UNCHECKED_CAST")
                val files = (result as List<DriveFile>).sortedBy {
                    when {
                        it.name == "RUNotesDatabaseNew" -> 2
                        it.name.startsWith("RUNotesDatabaseNew") -> 1
                        else -> 0
                    }
                }
                syncProgress = 0
                DispatchCallback(3, this, onComplete).invoke(files)
            }
            .addOnFailureListener {
                binding.panelBottom.visibility = View.GONE
                binding.panelSide.visibility = View.VISIBLE
                Toast.makeText(this, getString(R.string.restore_failed), Toast.LENGTH_SHORT).show()
                onComplete?.invoke()
            }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode == pickFileRequestCode && resultCode == RESULT_OK && uri != null) {
            lifecycleScope.launch { prepareRestoreCoroutine(uri) }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == STORAGE_PERMISSION_CODE && grantResults.isNotEmpty() &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        ) {
            showLocalBackupDialog()
        }
    }

    companion object {
        const val DEFAULT_ZERO = 0
        const val STORAGE_PERMISSION_CODE = 2001

        /** The file path behind a content Uri (the _data column), or null. */
        @JvmStatic
        fun getDataPathFromUri(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
            return try {
                context.contentResolver.query(uri, arrayOf("_data"), selection, selectionArgs, null)?.use { cursor ->
                    if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow("_data")) else null
                }
            } catch (e: Exception) {
                null
            }
        }

        /** Column names of the backup's notes table. */
        @JvmStatic
        fun getTableColumns(activity: SyncBackupActivity, db: SQLiteDatabase): List<String> {
            val columns = mutableListOf<String>()
            db.rawQuery("PRAGMA table_info(notes)", null).use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        columns.add(cursor.getString(cursor.getColumnIndex("name")))
                    } while (cursor.moveToNext())
                }
            }
            return columns
        }

        /** Whether a backup note carries the same content as the local one. */
        @JvmStatic
        fun notesEqual(activity: SyncBackupActivity, existingNote: MyNotes, note: MyNotes): Boolean {
            return existingNote.title == note.title &&
                existingNote.notes == note.notes &&
                existingNote.categoryId == note.categoryId &&
                existingNote.imageAdd == note.imageAdd &&
                existingNote.isPin == note.isPin &&
                existingNote.isArchived == note.isArchived &&
                existingNote.isLock == note.isLock &&
                existingNote.background == note.background &&
                existingNote.fontStyle == note.fontStyle &&
                existingNote.checklist == note.checklist &&
                existingNote.reminderDateTime == note.reminderDateTime &&
                existingNote.isBold == note.isBold &&
                existingNote.isItalic == note.isItalic &&
                existingNote.isUnderLine == note.isUnderLine &&
                existingNote.fontName == note.fontName &&
                existingNote.textGravity == note.textGravity &&
                existingNote.imageAndTextData == note.imageAndTextData &&
                existingNote.backgroundColor == note.backgroundColor &&
                existingNote.linkAdd == note.linkAdd &&
                existingNote.documentAdd == note.documentAdd &&
                existingNote.audioAdd == note.audioAdd &&
                existingNote.headerFontSize == note.headerFontSize &&
                existingNote.textFontSize == note.textFontSize &&
                existingNote.textColor == note.textColor &&
                existingNote.type == note.type &&
                existingNote.alarmRepeatType == note.alarmRepeatType &&
                existingNote.isStrikeThrow == note.isStrikeThrow
        }
    }
}
