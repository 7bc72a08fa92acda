/*
 * Runs one of six bodies on a single argument, chosen by kind, and casts its two captured values
 * to whatever types that body expects. Kind 0 removes a scheduled task from a handler. Kind 1
 * reports an error, closes a buffered channel and drains its elements into the undelivered-element
 * callback. Kind 2 forwards an OK activity result or finishes the activity. Kind 3 handles a
 * backup list. Kind 4 renders an HTML card for a file. Any other kind settles a future from a
 * finished job. Every body except kind 4 returns Unit.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.channels.BufferedChannel
import app.channels.ChannelConstants
import app.channels.ChannelEmpty
import app.channels.ClosedResult
import app.channels.FailedResult
import app.channels.Segment
import app.checklist.html.PdfHelper
import app.concurrent.CompletionState
import app.coroutines.BuildersKt
import app.coroutines.CellCleanupHook
import app.coroutines.CompletionFailure
import app.coroutines.Dispatchers
import app.coroutines.IncompleteState
import app.coroutines.WidgetKeys
import app.dispatch.ChannelOwner
import app.errors.ErrorHandler
import app.listeners.restoreFromDrive
import kotlinx.coroutines.launch
import app.tasks.ScheduledTask
import app.undelivered.UndeliveredHandler
import app.utils.HtmlBuilder
import app.utils.StringUtils
import com.facebook.login.u_2
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import launchers.ActivityResult
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.SyncBackupActivity

/**
 * One-argument callback that runs one of several bodies, selected by [kind],
 * on the two captured values [context_input] and [context_output].
 */
class DispatchCallback(
    val kind: Int,
    val context_input: Any?,
    val context_output: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Any kind outside 0 to 4, negative values included, falls through to the completion body.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Drops the scheduled task from the dispatcher's handler
        0 -> onSuccess_0(p1)
        // Closes the channel and hands its remaining elements to the undelivered callback
        1 -> postOnFailure_1(p1)
        // Login activity result
        2 -> onActivityResult_2(p1)
        // Backup file list
        3 -> onSuccess_3(p1)
        // HTML card for an attached file
        4 -> onSuccess_4(p1)
        // Completes the future from the finished job
        else -> onCompleted_5(p1)
    }

    /** Removes the scheduled task from the dispatcher's handler. */
    private fun onSuccess_0(t_: Any?): Any? {
        // The cast only checks the argument's type; the throwable itself is not used.
        t_ as Throwable?
        (context_input as HandlerDispatcher).handler.removeCallbacks(context_output as ScheduledTask)
        return Unit
    }

    /** Reports the error, closes the channel and passes every element it still holds to the undelivered callback. */
    private fun postOnFailure_1(t_: Any?): Any? {
        val t = t_ as Throwable
        val onUndelivered: ErrorHandler = context_input as ErrorHandler
        // The error is reported before the channel is closed and drained.
        onUndelivered.invoke(t)
        val i_ = context_output as ChannelOwner
        (i_.channel as BufferedChannel).close(false, t)
        // Each pass takes at most one element and hands it on. The loop stops on the first pass
        // whose result is null or a FailedResult.
        var v_: kotlin.Unit?
        do {
            val channel = i_.channel as BufferedChannel
            val receivers = BufferedChannel.receiversCounterUpdater.get(channel)
            val sendersAndCloseStatus = BufferedChannel.sendersAndCloseStatusUpdater.get(channel)
            var obj: Any?
            if (channel.isClosed(sendersAndCloseStatus, true)) {
                obj = ClosedResult(channel.closeCause())
            } else {
                obj = ChannelEmpty.FAILED
                // Only try to take an element when more were sent than received
                if (receivers < (sendersAndCloseStatus and 0xfffffffffffffffL)) {
                    val waiter: Any = ChannelConstants.INTERRUPTED_RECEIVER
                    var segment = BufferedChannel.receiveSegmentUpdater.get(channel) as Segment
                    while (true) {
                        if (channel.isClosed(BufferedChannel.sendersAndCloseStatusUpdater.get(channel), true)) {
                            obj = ClosedResult(channel.closeCause())
                            break
                        }
                        // Claims the next cell by incrementing the receivers counter. With segment
                        // size S, index r maps to segment r / S and slot r % S; for example, r =
                        // 70 with S = 32 gives segment 2, slot 6.
                        val r = BufferedChannel.receiversCounterUpdater.getAndIncrement(channel)
                        val segmentSize = ChannelConstants.SEGMENT_SIZE
                        val id = r / segmentSize
                        val index = (r % segmentSize).toInt()
                        val current = if (segment.id != id) {
                            // If no segment exists for that id, the loop starts over and claims a
                            // fresh index.
                            channel.findReceiveSegment(id, segment) ?: continue
                        } else {
                            segment
                        }
                        val cell = channel.updateCellReceive(current, index, r, waiter)
                        // SUSPEND means no element was ready. The waiter's cleanup hook runs if it
                        // has one, the channel waits for buffer expansion past r, the cell is
                        // marked cleaned, and the pass ends with obj still ChannelEmpty.FAILED.
                        if (cell === ChannelConstants.SUSPEND) {
                            (waiter as? CellCleanupHook)?.onCancellation(current, index)
                            channel.awaitBufferExpansion(r)
                            current.onCellCleaned()
                            break
                        }
                        // Any value other than FAILED is taken as the received element.
                        // SUSPEND_NO_WAITER is rejected because a waiter was supplied.
                        if (cell !== ChannelConstants.FAILED) {
                            if (cell === ChannelConstants.SUSPEND_NO_WAITER) {
                                throw IllegalStateException("unexpected")
                            }
                            current.clearPrevious()
                            obj = cell
                            break
                        }
                        // On FAILED, the previous-segment link is cleared only while r is below
                        // the sender count, and the scan continues from the current segment.
                        if (r < channel.sendersCount()) {
                            current.clearPrevious()
                        }
                        segment = current
                    }
                }
            }
            // A failed result counts as nothing received, which ends the drain.
            if (obj is FailedResult) {
                obj = null
            }
            v_ = if (obj == null) {
                null
            } else {
                // Each drained element is passed along with the original failure.
                UndeliveredHandler.callback.invoke(obj, t)
                kotlin.Unit
            }
        } while (v_ != null)
        return Unit
    }

    /** Passes a successful login result on, otherwise closes the activity. */
    private fun onActivityResult_2(t_: Any?): Any? {
        val p_ = t_ as ActivityResult
        val resultCode = p_.resultCode
        // Only RESULT_OK forwards the result code and data. Any other code finishes the activity
        // held in context_output.
        if (resultCode == Activity.RESULT_OK) {
            val t = (context_input as u_2).f()
            com.facebook.internal.g_2.j()
            t.i(com.facebook.t_2.i, resultCode, p_.data)
        } else {
            val s_ = context_output as FragmentActivity
            s_.finish()
        }

        return Unit
    }

    /** Shows an error for an empty backup list, otherwise launches the upload. */
    private fun onSuccess_3(t_: Any?): Any? {
        // The cast is unchecked, and the non-empty branch later treats the same elements as Drive
        // files.
        val list = t_ as List<Uri>
        // An empty list is reported as a failed backup file: a toast is shown and the bottom panel
        // is swapped for the side panel.
        if (list.isEmpty()) {
            // error path
            val activity = context_input as SyncBackupActivity
            val msg = activity.getString(R.string.error_creating_backup_file)
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
            val panelBottom = activity.binding.panelBottom as RelativeLayout
            panelBottom.visibility = View.GONE
            val panelSide = activity.binding.panelSide as RelativeLayout
            panelSide.visibility = View.VISIBLE
        } else {
            // The restore runs in a new scope on the IO dispatcher. It gets the list, the
            // activity, the count and context_output as an optional completion callback.
            val count = list.size
            @Suppress("UNCHECKED_CAST")
            kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
                restoreFromDrive(list as List<com.google.api.services.drive.model.File>, context_input as SyncBackupActivity, count, context_output as (() -> Unit)?)
            }
        }
        return Unit
    }

    /** Builds an HTML card with a preview or type icon, the name and the size of the file at the given path. */
    private fun onSuccess_4(t_: Any?): Any? {
        // The path serves both as a URI string for previews and as a file path for name and size.
        // A missing file has length 0 and shows as 0 B.
        val path = t_ as String
        val uri = Uri.parse(path)
        val file = java.io.File(path)
        // The name is HTML-escaped because it is inserted into markup below.
        val fileName = TextUtils.htmlEncode(file.name)
        val fileSize = file.length()
        context_input as PdfHelper
        // The thresholds are powers of 1024 and the values have two decimals; for example, 1536
        // bytes gives 1.50 KB, while 1023 bytes stays 1023 B.
        val sizeStr = when {
            fileSize >= 1024 * 1024 * 1024 -> String.format("%.2f GB", fileSize / (1024.0 * 1024 * 1024))
            fileSize >= 1024 * 1024 -> String.format("%.2f MB", fileSize / (1024.0 * 1024))
            fileSize >= 1024 -> String.format("%.2f KB", fileSize / 1024.0)
            else -> "$fileSize B"
        }
        // A path with no extension yields an empty string, which falls through to the generic
        // icon.
        val extension = StringUtils.extensionOf(path, "").lowercase(Locale.ROOT)
        // The extension is lowercased once, so the MIME lookup and the icon checks below ignore
        // case.
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.ROOT))
        // The checks use contains, so any MIME type string containing image or video gets an
        // inline preview instead of an icon.
        val isImage = mimeType?.contains("image") == true
        val isVideo = mimeType?.contains("video") == true
        val base64DataUri = if (isImage || isVideo) {
            val uriString = uri.toString()
            PdfHelper.imageFileToDataUri(context_output as Context, uriString)
        } else {
            // Audio is judged by MIME type and office formats by extension; everything else gets
            // the generic document icon.
            val iconResId = when {
                mimeType?.contains("audio") == true -> R.drawable.img_voice
                extension == "pdf" -> R.drawable.img_pdf_icon
                extension in listOf("doc", "docx") -> R.drawable.img_word_icon
                extension in listOf("xls", "xlsx") -> R.drawable.img_excel_icon
                extension in listOf("ppt", "pptx") -> R.drawable.img_powerpoint_icon
                else -> R.drawable.img_document_icon
            }
            PdfHelper.drawableToDataUri(context_output as Context, iconResId)
        }
        // The data URI fills the image source, and the escaped name and size string fill the two
        // text lines.
        return HtmlBuilder.build(
            """
    <div style="margin: 16px 0; padding: 12px; background-color: #f0f0f0; border-radius: 8px; display: flex; align-items: center;">
        <img src="$base64DataUri" style="width: 60px; height: 60px; object-fit: cover; border-radius: 6px; margin-right: 12px;" />
        <div>
            <div style="font-weight: bold; font-size: 18px;">$fileName</div>
            <div style="color: #555; font-size: 16px;">$sizeStr</div>
        </div>
    </div>
    """
        )
    }

    /** Completes, fails or cancels the backing future from the job's outcome. */
    private fun onCompleted_5(t_: Any?): Any? {
        // A null throwable means the job finished normally.
        t_ as Throwable?
        val o_ = context_input as CompletionState
        if (t_ == null) {
            // The job state is read again. An incomplete state or a CompletionFailure throws here
            // instead of completing the future.
            val state = (context_output as WidgetKeys).currentState()
            if (state is IncompleteState) {
                throw IllegalStateException("This job has not completed yet")
            }
            if (state is CompletionFailure) {
                throw state.cause
            }
            val input = BuildersKt.unbox(state)
            // isComplete is set before the future is touched, and it is set even when no future
            // remains.
            o_.isComplete = true
            val future_ = o_.future
            if (future_ != null) {
                // Only a successful set clears the result, future and callback references. A
                // future that was already settled keeps them.
                val i_ = future_.delegate.set(input)
                // noinspection SimplifiableIfStatement
                if (i_) {
                    o_.res = null
                    o_.future = null
                    o_.callback = null
                }
            }
        } else if (t_ is CancellationException) {
            o_.isComplete = true
            val future_ = o_.future
            if (future_ != null) {
                // Cancellation cancels the future with interruption allowed, under the same
                // clearing rule.
                val i_ = future_.delegate.cancel(true)
                // noinspection SimplifiableIfStatement
                if (i_) {
                    o_.res = null
                    o_.future = null
                    o_.callback = null
                }
            }
        } else {
            o_.isComplete = true
            val future_ = o_.future
            if (future_ != null) {
                // Any other throwable fails the future with that throwable.
                val i_ = future_.delegate.setException(t_)
                // noinspection SimplifiableIfStatement
                if (i_) {
                    o_.res = null
                    o_.future = null
                    o_.callback = null
                }
            }
        }
        return Unit
    }
}
