package app.handlers

import app.ads.AdsHelper
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import buttonlog.ButtonLogger
import callback.ResultCallback
import com.facebook.appevents.e_2
import com.google.android.gms.ads.interstitial.InterstitialAd
import datastore.DataStoreInit
import datastore.Request
import delegate.DelegateRunnable
import encoding.Encoding
import events.AppEventLogger
import events.AppEvents
import events.EventType
import executor.Releasable
import handlers.HandlerFactory
import app.ads2.AdManager
import java.util.ArrayList
import java.util.Random
import java.util.concurrent.CountDownLatch
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity
import notes.notepad.checklist.calendar.todolist.activity.LocalRestoreFilesActivity
import notes.notepad.checklist.calendar.todolist.activity.SyncBackupActivity
import notes.notepad.checklist.calendar.todolist.callerinfo.CallerTabFragment
import notes.notepad.checklist.calendar.todolist.callerinfo.DeferredObserverTask
import notes.notepad.checklist.calendar.todolist.callerinfo.ListObserver
import app.shield.CrashShield
import sync.SyncTask

/** Runs one of several small tasks, chosen by [kind], on [target] and [extra]. */
class TaskRunnable(
    val kind: Int,
    val target: Any?,
    val extra: Any?
) : Runnable {
    /**
     * Each branch casts target and extra to the types its kind expects, so a mismatched pair
     * throws ClassCastException before any work starts.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val listener = target as DialogDismissListener
                val callback = extra as ResultCallback
                // Once CrashShield has recorded a failure for DialogDismissListener, later runs
                // skip dispatch entirely.
                if (!CrashShield.isShielded(DialogDismissListener::class.java)) {
                    try {
                        // A copy of pending is passed, so dispatch works on a fixed snapshot even
                        // if the listener's list changes meanwhile.
                        listener.dispatch(ArrayList(listener.pending), callback)
                    } catch (exception: Throwable) {
                        CrashShield.shield(DialogDismissListener::class.java, exception)
                    }
                }
            }

            1 -> {
                val imagePath = target as String
                val createNotesActivity = extra as CreateNotesActivity
                try {
                    val sourceBitmap = BitmapFactory.decodeFile(imagePath)
                    // decodeFile returns null for a missing or undecodable file, and the panel
                    // background is then left unchanged.
                    if (sourceBitmap != null) {
                        // Scaling uses the panel's current size. Before layout that size is 0,
                        // createScaledBitmap throws, and the catch turns this into a toast.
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
                    // 0 is the Toast.LENGTH_SHORT duration.
                    Toast.makeText(createNotesActivity, "Error: ${exception.message}", 0).show()
                }
            }

            2 -> {
                val localRestoreFilesActivity = target as LocalRestoreFilesActivity
                @Suppress("UNCHECKED_CAST")
                val setting1 = extra as ArrayList<Nothing>
                // The contents are replaced in place, so the list object itself stays the same.
                localRestoreFilesActivity.restoreFiles.clear()
                localRestoreFilesActivity.restoreFiles.addAll(setting1)

                if (localRestoreFilesActivity.restoreFiles.isEmpty()) {
                    localRestoreFilesActivity.binding.emptyText.visibility = View.VISIBLE
                    localRestoreFilesActivity.binding.listContainer.visibility = View.GONE
                } else {
                    localRestoreFilesActivity.binding.emptyText.visibility = View.GONE
                    localRestoreFilesActivity.binding.listContainer.visibility = View.VISIBLE
                    // A banner is loaded only when there are files to show.
                    AdsHelper.loadBannerAd(
                        localRestoreFilesActivity,
                        localRestoreFilesActivity.binding.listContainer
                    )
                }

                // The notify runs after both visibility branches, so an emptied list also drops
                // stale rows. The progress bar is hidden either way.
                localRestoreFilesActivity.restoreFileAdapter.notifyDataSetChanged()
                localRestoreFilesActivity.binding.progressBar.visibility = View.GONE
            }

            3 -> {
                val syncBackupActivity = target as SyncBackupActivity
                syncBackupActivity.binding.panelBottom.visibility = View.GONE
                syncBackupActivity.binding.panelSide.visibility = View.VISIBLE
                Toast.makeText(
                    syncBackupActivity,
                    syncBackupActivity.getString(R.string.sync_started_successfully),
                    Toast.LENGTH_SHORT
                ).show()
                // extra may be null, and then no follow-up runs.
                @Suppress("UNCHECKED_CAST")
                val onSuccess = extra as (() -> Unit)?
                onSuccess?.invoke()
            }

            4 -> {
                val action = extra as Runnable
                val lock = target as Releasable
                // release sits in finally, so the lock is freed even when action throws. The
                // exception still propagates.
                try {
                    action.run()
                } finally {
                    lock.release()
                }
            }

            5 -> {
                val activity = target as Activity
                val progressDialog = extra as ProgressDialog
                // The dialog is dismissed one second later on the main thread, whether or not an
                // ad is shown.
                Handler(Looper.getMainLooper()).postDelayed({
                    progressDialog.dismiss()
                }, 1000L)
                if (AdManager.interstitialAd == null) {
                    return
                }
                (AdManager.interstitialAd as InterstitialAd).show(activity)
            }

            6 -> {
                val applicationId = target as String
                val event = extra as e_2
                // An AppEvents failure guards the whole branch, while an AppEventLogger failure
                // guards only the log call. A logging error is recorded against AppEventLogger and
                // returns before the outer catch sees it.
                if (CrashShield.isShielded(AppEvents::class.java)) {
                    return
                }
                try {
                    val eventParams = listOf(event)
                    if (CrashShield.isShielded(AppEventLogger::class.java)) {
                        return
                    }
                    try {
                        AppEventLogger.log(EventType.CUSTOM_APP_EVENTS, applicationId, eventParams)
                    } catch (exception2: Throwable) {
                        CrashShield.shield(AppEventLogger::class.java, exception2)
                        return
                    }
                } catch (exception: Throwable) {
                    CrashShield.shield(AppEvents::class.java, exception)
                }
            }

            7 -> {
                val syncTask = target as SyncTask
                try {
                    val decodeHighest = (syncTask.category.request as Request).withEncoding(
                        Encoding.HIGHEST
                    )
                    DataStoreInit.getInstance().store.save(decodeHighest, 1)
                } catch (exception: Exception) {}
                // The latch is counted down after the save attempt whether or not it threw, so a
                // waiting thread is released either way.
                val latch = extra as CountDownLatch
                latch.countDown()
            }

            8 -> {
                val eventName = target as String
                val buttonText = extra as String
                ButtonLogger.logButton(eventName, buttonText, *FloatArray(0))
            }

            9 -> {
                val fragment = target as CallerTabFragment
                // liveData and listObserver are both set before the task is posted, so they are in
                // place when the handler runs it.
                fragment.liveData = fragment.viewModel.repository.notesDao.getAllMyNotes(1L)
                val handler = extra as Handler
                fragment.listObserver = ListObserver(fragment, handler)
                handler.post(DeferredObserverTask(fragment, 0))
            }

            10 -> {
                val fragment = target as CallerTabFragment
                val list = extra as List<*>
                // An empty list schedules nothing.
                if (list.isEmpty()) {
                    return
                }
                fragment.recyclerView.postDelayed(
                    DeferredObserverTask(fragment, 1),
                    200L
                )
            }

            else -> {
                // From API 28 the handler comes from HandlerFactory. Older releases use a plain
                // main-looper Handler.
                val handler2 = if (Build.VERSION.SDK_INT >= 28) {
                    HandlerFactory.create(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                val random = Random()
                // The bound is always 1000, so delay is 0..999 ms and the post fires 5000–5999 ms
                // from now.
                val delayBound = Math.max(1000, 1)
                val delay = random.nextInt(delayBound)
                val context = extra as Context
                handler2.postDelayed(
                    DelegateRunnable(context, 1), (delay + 5000).toLong()
                )
            }
        }
    }
}
