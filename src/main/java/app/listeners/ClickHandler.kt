/*
 * Routes one click to one of five jobs, picked by action. The target, owner, extra and position
 * slots are cast inside each branch, so a wrong type in a slot fails with ClassCastException only
 * when the click happens. The restore-file jobs form a chain: any action other than 0 to 3 opens a
 * more-options popup. That popup's delete item builds an action-1 handler, whose confirm dialog
 * gives its yes button an action-2 handler, and action 2 deletes the file and refreshes the list.
 * Action 0 confirms deleting a category. Action 3 toggles audio playback through the adapter's
 * single shared player and the global SyncState.
 */
package app.listeners

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.datastore.preferences.protobuf.g_2
import app.action.ActionDispatcher
import app.notes.ui.ViewClickHandler
import app.notes.ui.ViewTypeAdapter
import app.notes.ui2.AudioClipAdapter
import app.notes.ui2.LinearBindingViewHolderB
import app.notes.ui2.LinearCardViewHolder
import app.notes.ui2.PlaybackCompletionListener
import app.notes.ui2.PlaybackState
import app.notes.ui2.SyncState
import app.notes.ui2.VideoPreparedListener
import com.lannetix.are.activity.a_2
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.CategoryActivity
import notes.notepad.checklist.calendar.todolist.activity.LocalRestoreFilesActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import notes.notepad.checklist.calendar.todolist.dataModel.CategoryName
import notes.notepad.checklist.calendar.todolist.dataModel.RestoreData
import utils.BundleUtils
import app.support.ConcurrencyUtils
import java.io.IOException

/**
 * Holds no state beyond its five constructor values, so one instance can stay attached to a view
 * and fire repeatedly.
 */
class ClickHandler : View.OnClickListener {

    private val action : Int
    /**
     * This is the row index behind the click. Action 0 treats 0 as the default category, action 2
     * removes this index from restoreFiles, and action 3 compares it with the adapter's
     * playingPosition.
     */
    private val position : Int
    /**
     * These untyped slots change meaning per action. For example, action 2 reads target as the
     * activity, owner as the file path and extra as the dialog.
     */
    private val target : Any?
    private val extra : Any?
    private val owner : Any?


    constructor(
        target: Any?,
        position: Int,
        owner: Any?,
        extra: Any?,
        action : Int
    ) {
        this.action = action
        this.target = target
        this.position = position
        this.owner = owner
        this.extra = extra
    }

    /**
     * Same slots as the constructor above, with position moved to third place. Action 1 uses this
     * order to build its action-2 handler as (activity, filePath, position, dialog, 2).
     */
    constructor(
        target: Any?,
        owner: Any?,
        position: Int,
        extra: Any?,
        action: Int
    ) {
        this.action = action
        this.target = target
        this.owner = owner
        this.position = position
        this.extra = extra
    }

    /**
     * Fixes action at 1 and types the slots, so the more-options popup can hand over the delete
     * step without passing an action code.
     */
    constructor(
        owner: LocalRestoreFilesActivity,
        position: Int,
        extra: String,
        target: PopupWindow
    ) {
        this.action = 1
        this.owner = owner
        this.position = position
        this.extra = extra
        this.target = target
    }



    /**
     * Only the constructor values are read; the clicked view v is ignored.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val position = (position)
                val popupWindow = (target as PopupWindow)
                val activity = (owner as CategoryActivity)
                val categoryName = (extra as CategoryName)

                val bundle = BundleUtils.stringBundle("value", "clickDeleteCategory")
                MyApplication.firebaseAnalytics?.a(bundle, "CategoryActivity")

                // The popup closes before either outcome, so the menu is gone whether the delete
                // is refused or goes on to the confirm dialog.
                popupWindow.dismiss()

                // Index 0 is treated as the default category and never reaches the delete dialog;
                // a toast explains the refusal instead.
                if (position == 0) {

                    val message = activity.resources?.getString(R.string._category_not_deleted_if_default)
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()

                } else {

                    val sharedPreferences = activity.getSharedPreferences(
                        "MyNotesAppCostumePreference",
                        Context.MODE_PRIVATE
                    )

                    // Reads the saved language code and falls back to "en" when the key is absent.
                    // That value goes through g_2.s and g_2.k into resources.updateConfiguration
                    // before anything is inflated, so the dialog below is built from the updated
                    // configuration.
                    val lang = sharedPreferences?.getString("check_language", "en")

                    val locale = g_2.s(lang ?: "en")

                    val resources = activity.resources
                    resources.updateConfiguration(g_2.k(resources, locale, locale), resources.displayMetrics)

                    //get window manager screen width
                    val displayMetrics = DisplayMetrics()
                    activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
                    var width = displayMetrics.widthPixels

                    // Inflate the custom layout
                    val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_delete, null)

                    // Create the dialog
                    val dialog = Dialog(activity, R.style.Md_Dark_Alert_Dialog)
                    dialog.setContentView(dialogView)
                    // Back presses and outside touches won't close the dialog, so it stays until
                    // code dismisses it, such as a handler on one of its buttons.
                    dialog.setCancelable(false)

                    // Apply width to the dialog window
                    val window = dialog.window
                    if (window != null) {
                        // Example: on a 1080 px wide screen the window is set 960 px wide, and its
                        // height follows the content.
                        width -= 120 // Adjust for margins or shadow
                        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
                    }

                    // Initialize views from custom layout
                    val cancel = dialogView.findViewById<AppCompatTextView>(R.id.noBtn)
                    val delete = dialogView.findViewById<AppCompatTextView>(R.id.deleteBtn)

                    // Apply theme color to the delete button
                    val themeColor = activity.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)!!.getString("theme_color", "#F9BE2B")
                    // Color.parseColor throws IllegalArgumentException if the stored theme_color
                    // is not a valid color string. The fallback is used only when the key is
                    // missing.
                    delete.setTextColor(Color.parseColor(themeColor))

                    // Handle button clicks
                    cancel.setOnClickListener(ViewClickHandler(dialog, 8))
                    delete.setOnClickListener(a_2(activity, categoryName, dialog, 4))


                    // Show the dialog
                    dialog.show()

                }
            }
            1 -> {
            val activity = (owner as LocalRestoreFilesActivity)
                val position = (position)
                val filePath = (extra as String)
                val popupWindow = (target as PopupWindow)

                // This one click sends two bundles to firebaseAnalytics.a, one tagged deleteNote
                // and one showDeleteNote.
                val bundle = BundleUtils.stringBundle("value", "deleteNote")
                MyApplication.firebaseAnalytics?.a(bundle, "LocalRestoreFilesActivity")

                val bundle1 = BundleUtils.stringBundle("value", "showDeleteNote")
                MyApplication.firebaseAnalytics?.a(bundle1, "LocalRestoreFilesActivity")


                val sharedPreferences = activity.getSharedPreferences(
                    "MyNotesAppCostumePreference",
                    Context.MODE_PRIVATE
                )

                val lang = sharedPreferences?.getString("check_language", "en")

                val locale = g_2.s(lang ?: "en")

                val resources = activity.resources
                resources.updateConfiguration(g_2.k(resources, locale, locale), resources.displayMetrics)

                val deleteDialogView = LayoutInflater.from(activity).inflate(R.layout.delete_dialog, null, false)
                val tvNo = ConcurrencyUtils.findViewInChildren(deleteDialogView, R.id.tvNo) as TextView?
                val tvYes = ConcurrencyUtils.findViewInChildren(deleteDialogView, R.id.tvYes) as TextView?
                val themeColorForDeleteDialog = ConcurrencyUtils.findViewInChildren(deleteDialogView, R.id.themeColorForDeleteDialog) as TextView?
                if (tvNo == null || tvYes == null || themeColorForDeleteDialog == null) {
                    // Report the first required view that is missing
                    val missingId = when {
                        // The lookups are checked in the order tvNo, tvYes,
                        // themeColorForDeleteDialog. So when both tvYes and
                        // themeColorForDeleteDialog are null, the exception names only tvYes.
                        tvNo == null -> R.id.tvNo
                        tvYes == null -> R.id.tvYes
                        else -> R.id.themeColorForDeleteDialog
                    }
                    val resourceName = deleteDialogView.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
                // The cast assumes the root of delete_dialog is a CardView; any other root type
                // throws ClassCastException here.
                val cardView = deleteDialogView as CardView
                val builder = com.google.android.material.dialog.MaterialAlertDialogBuilder(activity)
                builder.setView(cardView)
                val alertDialog = builder.create()

                alertDialog.window?.let { window ->
                    g_2.t(Color.TRANSPARENT, window)
                }
                // Pads the dialog's decor view by 40 px on every side, keeping the card inset from
                // the window edge.
                alertDialog.window?.decorView?.setPadding(
                    40,
                    40,
                    40,
                    40
                )



                tvNo.setOnClickListener(
                    DismissClickListener(alertDialog, 6),
                )

                // The yes button hands the file path, row index and this dialog to an action-2
                // handler, through the overload with position third. That handler closes this
                // dialog only if the delete succeeds.
                tvYes.setOnClickListener(
                    ClickHandler(activity, filePath, position, alertDialog, 2)
                )

                tvYes.setTextColor(activity.themeColor)


                alertDialog.show()

                // The more-options popup closes only once the confirm dialog is showing.
                popupWindow.dismiss()


            }
            2 -> {
            val activity = (target as LocalRestoreFilesActivity)
                val filePath = (owner as String)
                val alertDialog = (extra as androidx.appcompat.app.AlertDialog)


                // The Boolean from deleteRecursive gates everything here. On false, the list, the
                // adapter and the dialog are all left as they are, so the dialog stays open.
                if (LocalRestoreFilesActivity.deleteRecursive(filePath)) {

                    // Remove the item from the restoreFiles list and notify the adapter
                    activity.restoreFiles.removeAt(position)
                    // Toggles the empty state. Deleting the only remaining file leaves
                    // restoreFiles empty, which hides filesLayout and shows emptyText; with two
                    // files, one row stays and the list remains visible.
                    if (activity.restoreFiles.isEmpty()) {
                        activity.binding.filesLayout.isVisible = false
                        activity.binding.emptyText.isVisible = true
                    } else {
                        activity.binding.filesLayout.isVisible = true
                        activity.binding.emptyText.isVisible = false
                    }
                    // A full refresh is used, so every row is rebound after removeAt shifts later
                    // items down by one.
                    activity.restoreFileAdapter.notifyDataSetChanged()

                    // Dismiss the AlertDialog
                    alertDialog.dismiss()
                }
            }
            3 -> {

                // Playback state lives in two places: the adapter's player, playingPosition and
                // playingHolder, and the global SyncState.state. The paths below keep them in
                // step.
                val adapter = target as AudioClipAdapter
                val holder = (owner as LinearCardViewHolder)
                val audioPath = extra as String


                @Suppress("DEPRECATION")
                with(adapter) {
                    // A click on the row already loaded toggles pause and resume instead of
                    // restarting the clip.
                    if (playingPosition == position) {
                        val currentState = SyncState.state
                        when (currentState) {
                            PlaybackState.PLAYING -> {
                                // Pause the current playback
                                player?.pause()
                                // SyncState ends as PAUSED, and the row shows the play icon with
                                // its animation paused, so the next click on this row takes the
                                // PAUSED branch.
                                SyncState.state = (PlaybackState.PAUSED).also {
                                    holder.binding.playIcon.setImageResource(R.drawable.play_svg)
                                    SyncState.state = it
                                    holder.binding.waveAnimation.pauseAnimation()
                                }
                            }
                            // Resumes on the same player from where the pause left off, so no new
                            // MediaPlayer is built. The next click takes the PLAYING branch.
                            PlaybackState.PAUSED -> {
                                // Resume playback
                                player?.start()
                                holder.binding.playIcon.setImageResource(R.drawable.ic_pause)
                                SyncState.state = (PlaybackState.PLAYING).also {
                                    holder.binding.waveAnimation.resumeAnimation()
                                }
                            }
                            // A stopped or unset state on the current row means a full reset. The
                            // player is released and playingPosition becomes -1, so the next click
                            // on any row, this one included, takes the start-new-playback path.
                            PlaybackState.STOPPED, null -> {
                                // Handle the case when it's stopped or null
                                player?.stop()
                                player?.release()
                                player = null
                                SyncState.state = PlaybackState.STOPPED
                                playingPosition = -1
                                playingHolder = null
                                holder.binding.playIcon.setImageResource(R.drawable.play_svg)
                                holder.binding.waveAnimation.cancelAnimation()
                                SyncState.state = PlaybackState.STOPPED
                            }
                        }
                    } else {
                        // Stop the currently playing audio if any
                        player?.stop()
                        // Tears down the previous player and resets the old row's icon and
                        // animation through playingHolder before this row takes over. When nothing
                        // was loaded, playingHolder is null and those calls are skipped.
                        player?.release()
                        player = null
                        SyncState.state = PlaybackState.STOPPED
                        playingHolder?.binding?.playIcon?.setImageResource(R.drawable.play_svg)

                        playingHolder?.binding?.waveAnimation?.cancelAnimation()

                        // Start the new audio playback
                        playingPosition = position
                        playingHolder = holder

                        // The state becomes PLAYING and the pause icon shows before the player is
                        // prepared, so the row looks active while preparation runs.
                        SyncState.state = PlaybackState.PLAYING

                        holder.binding.playIcon.setImageResource(R.drawable.ic_pause)
                        holder.binding.waveAnimation.playAnimation()

                        // Initialize and prepare the new MediaPlayer
                        try {
                            if (player != null && SyncState.state == PlaybackState.PLAYING) {
                                // If already playing, do nothing
                            } else if (player != null && SyncState.state == PlaybackState.PAUSED) {
                                // Resume the current playback
                                player?.start()
                                SyncState.state = PlaybackState.PLAYING
                                holder.binding.waveAnimation.playAnimation()
                            } else {
                                // Initialize and prepare a new MediaPlayer
                                val newPlayer = MediaPlayer()
                                // The player is stored on the adapter before setDataSource, so the
                                // catch below can release it if loading fails.
                                player = newPlayer
                                newPlayer.apply {
                                    // setDataSource throws IOException for an unreadable path,
                                    // which is caught below: the row is reset and a toast shown.
                                    setDataSource(audioPath)
                                    // prepareAsync returns at once. What happens once the media is
                                    // ready is left to VideoPreparedListener, which MediaPlayer
                                    // calls when preparation finishes.
                                    prepareAsync()
                                    setOnPreparedListener(
                                        VideoPreparedListener(
                                            this,
                                            holder
                                        )
                                    )
                                    // MediaPlayer calls this listener, which holds the row and the
                                    // adapter, when the clip reaches its end.
                                    setOnCompletionListener(PlaybackCompletionListener(holder, this@with))
                                }
                            }
                        } catch (e: IOException) {
                            // Handle exceptions such as file not found
                            player?.release()
                            // Resets to the same stopped state as the STOPPED branch, so the next
                            // click on any row starts fresh.
                            player = null
                            SyncState.state = PlaybackState.STOPPED
                            playingPosition = -1
                            playingHolder = null
                            holder.binding.playIcon.setImageResource(R.drawable.play_svg)
                            holder.binding.waveAnimation.cancelAnimation()
                            Toast.makeText(holder.itemView.context, "Playback failed", Toast.LENGTH_SHORT).show()
                            e.printStackTrace()
                        }
                    }
                }
            }
            else -> {


                // Any action other than 0 to 3 lands here. Target must be a ViewTypeAdapter, owner
                // the row's RestoreData and extra its view holder.
                val adapter = target as ViewTypeAdapter
                val restoreData = (owner as RestoreData)
                val viewHolder = (extra as LinearBindingViewHolderB)

                // Nothing to show without a listener on the adapter
                val dispatcher = adapter.source as ActionDispatcher? ?: return
                dispatcher.apply {
                    val filePath = restoreData.filePath
                    val attachedView = (viewHolder.binding.moreButton) as ImageView
                    (this.target as LocalRestoreFilesActivity).apply {

                        val bundle = Bundle()
                        bundle.putString("value", "MoreItemClick")
                        MyApplication.firebaseAnalytics?.a(bundle, "LocalRestoreFilesActivity")

                        val sharedPreferences = getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)

                        val lang = sharedPreferences?.getString("check_language", "en")

                        val locale = g_2.s(lang ?: "en")

                        resources.updateConfiguration(g_2.k(resources, locale, locale), resources.displayMetrics)
                        // Inflate custom layout
                        val cl_MoreOpens = LayoutInflater.from(this@apply).inflate(R.layout.more_option, null, false)
                        val tvDelete = ConcurrencyUtils.findViewInChildren(cl_MoreOpens, R.id.tvDelete) as TextView?
                        val tvRename = ConcurrencyUtils.findViewInChildren(cl_MoreOpens, R.id.tvRename) as TextView?
                        val tvShare = ConcurrencyUtils.findViewInChildren(cl_MoreOpens, R.id.tvShare) as TextView?

                        val tvRestor = ConcurrencyUtils.findViewInChildren(cl_MoreOpens, R.id.tvRestor) as TextView?

                        if (tvDelete == null || tvRename == null || tvRestor == null || tvShare == null) {
                            // Report the first required view that is missing
                            val missingId = when {
                                // Checked in the order tvDelete, tvRename, tvRestor, tvShare. So
                                // with both tvRename and tvShare null, the message names tvRename.
                                tvDelete == null -> R.id.tvDelete
                                tvRename == null -> R.id.tvRename
                                tvRestor == null -> R.id.tvRestor
                                else -> R.id.tvShare
                            }
                            val resourceName = cl_MoreOpens.resources.getResourceName(missingId)
                            throw NullPointerException("Missing required view with ID: $resourceName")
                        }


                        // Assumes the root of more_option is a FrameLayout; any other root type
                        // throws ClassCastException.
                        val frameLayout = cl_MoreOpens as FrameLayout
                        // Both sizes wrap the content, and the final true makes the popup
                        // focusable.
                        val popupWindow = PopupWindow(frameLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

                        // Restore, share and rename go to separate listener classes, each handed
                        // this popup. Delete comes back into this class through the four-argument
                        // constructor, which fixes action 1.
                        tvRestor.setOnClickListener(
                            RestoreFileClickListener(
                                popupWindow,
                                this@apply,
                                filePath
                            )
                        )

                        tvShare.setOnClickListener(
                            ShareFileClickListener(
                                this@apply,
                                filePath,
                                popupWindow
                            )
                        )

                        tvRename.setOnClickListener(
                            MultiActionClickListener(
                                this@apply,
                                position,
                                0,
                                popupWindow
                            )
                        )

                        tvDelete.setOnClickListener(
                            ClickHandler(
                                this@apply,
                                position,
                                filePath,
                                popupWindow
                            )
                        )

                        // Set background
                        popupWindow.setBackgroundDrawable(null)

                        // Get the screen height
                        val context = attachedView.context
                        val screenHeight = context.resources.displayMetrics.heightPixels

                        // Get the view's position on the screen
                        val location = IntArray(2)
                        attachedView.getLocationOnScreen(location)

                        // Measure the popup's height
                        popupWindow.contentView.measure(
                            View.MeasureSpec.UNSPECIFIED,
                            View.MeasureSpec.UNSPECIFIED
                        )
                        // The popup has no size until it is measured. UNSPECIFIED lets the content
                        // report its natural height, which the placement below needs.
                        val popupHeight = popupWindow.contentView.measuredHeight

                        // Check if there's enough space below
                        val spaceBelow = screenHeight - (location[1] + attachedView.height) - 10
                        val spaceAbove = location[1]

                        // Worked case: screen 2000 px, anchor top at 1700 px and 100 px tall,
                        // popup 300 px. spaceBelow is 2000 - 1800 - 10 = 190, which is too small.
                        // spaceAbove is 1700, which fits, so the popup opens at y = 1400, just
                        // above the button.
                        if (spaceBelow >= popupHeight) {
                            // Show below the view if there's enough space
                            popupWindow.showAsDropDown(attachedView, 0, 0, 0)
                        } else if (spaceAbove >= popupHeight) {
                            // Show above the view if there's not enough space below but enough above
                            popupWindow.showAtLocation(
                                attachedView,
                                Gravity.TOP or Gravity.START,
                                location[0],
                                location[1] - popupHeight
                            )
                        } else {
                            // If neither side has enough space, keep the popup on screen
                            val adjustedY = Math.max(0, spaceAbove - popupHeight)
                            // In this branch spaceAbove is smaller than popupHeight, so the max
                            // always yields 0. The popup is pinned to the top of the screen at the
                            // anchor's x.
                            popupWindow.showAtLocation(
                                attachedView, Gravity.TOP or Gravity.START, location[0], adjustedY
                            )
                        }
                    }
                }
            }
        }

    }


}
