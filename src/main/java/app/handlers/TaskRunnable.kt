/*
 * A Runnable that picks one of six UI tasks by kind (1, 2, 3, 5, 9 or 10) and casts target and
 * extra to the types that branch expects. Any other kind does nothing, and a target or extra of
 * the wrong type throws ClassCastException. Kinds 9 and 10 both drive a CallerTabFragment: 9 sets
 * up its notes LiveData and observer, and 10 schedules follow-up work once a non-empty list
 * arrives.
 */
package app.handlers

import app.ads.AdsHelper
import android.app.Activity
import android.app.ProgressDialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.ads2.AdManager
import java.util.ArrayList
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity
import notes.notepad.checklist.calendar.todolist.activity.LocalRestoreFilesActivity
import notes.notepad.checklist.calendar.todolist.activity.SyncBackupActivity
import notes.notepad.checklist.calendar.todolist.callerinfo.CallerTabFragment
import notes.notepad.checklist.calendar.todolist.callerinfo.DeferredObserverTask
import notes.notepad.checklist.calendar.todolist.callerinfo.ListObserver

/** Runs one of several small tasks, chosen by [kind], on [target] and [extra]. */
class TaskRunnable(
    val kind: Int,
    val target: Any?,
    val extra: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val imagePath = target as String
                val createNotesActivity = extra as CreateNotesActivity
                try {
                    // decodeFile returns null when the path cannot be decoded, and in that case
                    // the panel background is left untouched.
                    val sourceBitmap = BitmapFactory.decodeFile(imagePath)
                    if (sourceBitmap != null) {
                        // The bitmap is scaled to the panel's current size. If the panel has not
                        // been laid out yet, its width or height is 0, createScaledBitmap throws
                        // IllegalArgumentException, and the catch below reports it.
                        val scaledBitmap = Bitmap.createScaledBitmap(
                            sourceBitmap,
                            createNotesActivity.binding.panelBottom.width,
                            createNotesActivity.binding.panelBottom.height,
                            true
                        )
                        createNotesActivity.binding.panelBottom.background =
                            BitmapDrawable(createNotesActivity.resources, scaledBitmap)
                    }
                } catch (exception: Exception) {
                    // The literal 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(createNotesActivity, "Error: ${exception.message}", 0).show()
                }
            }

            2 -> {
                val localRestoreFilesActivity = target as LocalRestoreFilesActivity
                @Suppress("UNCHECKED_CAST")
                val setting1 = extra as ArrayList<Nothing>
                // Clearing and refilling the same list object lets the adapter, which reads this
                // list, see the new files when notifyDataSetChanged runs below.
                localRestoreFilesActivity.restoreFiles.clear()
                localRestoreFilesActivity.restoreFiles.addAll(setting1)

                // With no files the empty text is shown and the list hidden. Otherwise the list is
                // shown and a banner ad is loaded into its container.
                if (localRestoreFilesActivity.restoreFiles.isEmpty()) {
                    localRestoreFilesActivity.binding.emptyText.visibility = View.VISIBLE
                    localRestoreFilesActivity.binding.listContainer.visibility = View.GONE
                } else {
                    localRestoreFilesActivity.binding.emptyText.visibility = View.GONE
                    localRestoreFilesActivity.binding.listContainer.visibility = View.VISIBLE
                    AdsHelper.loadBannerAd(
                        localRestoreFilesActivity,
                        localRestoreFilesActivity.binding.listContainer
                    )
                }

                localRestoreFilesActivity.restoreFileAdapter.notifyDataSetChanged()
                // The progress bar is hidden on both paths.
                localRestoreFilesActivity.binding.progressBar.visibility = View.GONE
            }

            3 -> {
                val syncBackupActivity = target as SyncBackupActivity
                // The panels are swapped and the toast shown before the optional callback runs. A
                // null callback is simply skipped.
                syncBackupActivity.binding.panelBottom.visibility = View.GONE
                syncBackupActivity.binding.panelSide.visibility = View.VISIBLE
                Toast.makeText(
                    syncBackupActivity,
                    syncBackupActivity.getString(R.string.sync_started_successfully),
                    Toast.LENGTH_SHORT
                ).show()
                @Suppress("UNCHECKED_CAST")
                val onSuccess = extra as (() -> Unit)?
                onSuccess?.invoke()
            }

            5 -> {
                val activity = target as Activity
                val progressDialog = extra as ProgressDialog
                // Dismissal is scheduled 1000 ms later on the main looper before the ad check, so
                // the dialog closes even when the early return below fires.
                Handler(Looper.getMainLooper()).postDelayed({
                    progressDialog.dismiss()
                }, 1000L)
                if (AdManager.interstitialAd == null) {
                    return
                }
                (AdManager.interstitialAd as InterstitialAd).show(activity)
            }

            9 -> {
                val fragment = target as CallerTabFragment
                // liveData and listObserver are both assigned before
                // DeferredObserverTask(fragment, 0) is posted. The handler runs it only later, so
                // by then both fields are set.
                fragment.liveData = fragment.viewModel.repository.notesDao.getAllMyNotes(1L)
                val handler = extra as Handler
                fragment.listObserver = ListObserver(fragment, handler)
                handler.post(DeferredObserverTask(fragment, 0))
            }

            10 -> {
                val fragment = target as CallerTabFragment
                val list = extra as List<*>
                // An empty list does nothing. Otherwise DeferredObserverTask(fragment, 1) is
                // queued on the recycler view to run 200 ms later.
                if (list.isEmpty()) {
                    return
                }
                fragment.recyclerView.postDelayed(
                    DeferredObserverTask(fragment, 1),
                    200L
                )
            }
        }
    }
}
