/*
 * Shows restore entries in a RecyclerView whose adapter is built over the restoreFiles list.
 * onCreate makes the progress bar visible, starts a background read on a plain thread, applies the
 * stored language to the resource configuration, and builds a loading dialog without showing it.
 * The theme color from shared preferences is kept in themeColor and tints the dialog's spinner.
 * The companion's deleteRecursive removes a file or a directory tree depth-first.
 */
package notes.notepad.checklist.calendar.todolist.activity

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.datastore.preferences.protobuf.g_2
import androidx.recyclerview.widget.LinearLayoutManager
import app.action.ActionDispatcher
import androidx.appcompat.app.AlertDialog
import app.layout.RestoreFilesBinding
import app.notes.ui.ViewClickHandler
import app.notes.ui.ViewTypeAdapter
import app.viewmodel.CategoryViewModel
import app.viewmodel.FolderViewModel
import java.io.File
import notes.notepad.checklist.calendar.todolist.dataModel.RestoreData
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import reminders.ReadDatabaseTask

class LocalRestoreFilesActivity : BaseActivity() {

    companion object {
        const val defaultIndex = 0

        // Deletes a file or a whole directory tree; returns whether the top entry was removed
        @JvmStatic
        fun deleteRecursive(path: String): Boolean {
            val file = File(path)
            // A missing path returns false without touching anything.
            if (!file.exists()) {
                return false
            }
            if (file.isFile) {
                return file.delete()
            }
            // listFiles gives null on an I/O error, and then no children are removed.
            val files = file.listFiles()
            if (files != null) {
                // Children go first because File.delete refuses a non-empty directory. If one
                // child fails, say a file inside a/b, then a/b and a stay in place and the call
                // returns false.
                for (child in files) {
                    val deleted = if (child.isDirectory) {
                        deleteRecursive(child.absolutePath)
                    } else {
                        child.delete()
                    }
                    if (!deleted) {
                        child.absolutePath
                    }
                }
            }
            // The result covers only the top entry, but success means every child was removed too.
            return file.delete()
        }
    }

    /**
     * This is a Lazy delegate, so the FolderViewModel is created on the first read of
     * viewModel.value.
     */
    val viewModel = viewModels<FolderViewModel>()
    lateinit var binding: RestoreFilesBinding
    /**
     * Starts empty and is handed to restoreFileAdapter in onCreate.
     */
    val restoreFiles = ArrayList<RestoreData>()
    /**
     * This is also lazy, and the CategoryViewModel is created on first access.
     */
    val secondViewModel = viewModels<CategoryViewModel>()
    lateinit var restoreFileAdapter: ViewTypeAdapter
    var themeColor = 0
    var restoring = false
    lateinit var loadingDialog: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RestoreFilesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val bundle = Bundle()
        bundle.putString("value", "onCreate")
        MyApplication.firebaseAnalytics?.a(bundle, "LocalRestoreFilesActivity")
        val costumeThemeSharedPreferences =
            getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE)
        // Falls back to #F9BE2B when no color is saved, and parseColor throws on a malformed
        // stored value.
        themeColor =
            Color.parseColor(costumeThemeSharedPreferences.getString("theme_color", "#F9BE2B"))
        binding.relativeLayout.setOnClickListener(ViewClickHandler(this, 10))

        restoreFileAdapter = ViewTypeAdapter(this, restoreFiles)
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = restoreFileAdapter
        restoreFileAdapter.source = ActionDispatcher(this, 28)
        // The bar is shown before the worker thread starts, so the wait is visible at once.
        binding.progressBar.visibility = View.VISIBLE
        // Reads the backup database files on a worker thread
        val readDatabaseTask = ReadDatabaseTask(this, 25)
        // The thread is neither joined nor kept, so onCreate returns while it runs.
        val thread = Thread(readDatabaseTask)
        thread.start()
        val languagePreference = getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE)
        // The Elvis keeps "en" when the stored value is null.
        val language = languagePreference.getString("check_language", "en") ?: "en"
        val locale = g_2.s(language)
        val resources: Resources = getResources()
        val config = g_2.k(resources, locale, locale)
        resources.updateConfiguration(config, resources.displayMetrics)

        val builder = AlertDialog.Builder(this@LocalRestoreFilesActivity, R.style.AlertDialogCustom)

        val view =
            layoutInflater.inflate(R.layout.loading_dialog_box, null)
        builder.setView(view)
        // The dialog is not cancelable, so back presses and outside taps leave it open and only an
        // explicit dismiss on loadingDialog closes it.
        builder.setCancelable(false)
        val alertDialog: AlertDialog = builder.create()
        loadingDialog = alertDialog
        val window = alertDialog.window
        // The transparent window background lets only the inflated layout show. The !! relies on
        // create() having produced a window.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The spinner is looked up in the dialog's own inflated view, not in the activity binding,
        // which has its own progressBar.
        view.findViewById<ProgressBar>(R.id.progressBar).indeterminateDrawable.setTint(themeColor)
    }

}
