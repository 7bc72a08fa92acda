/*
 * Feeds a RecyclerView of selectable backgrounds. Each row shows a thumbnail, a download icon
 * while the background's file is not yet in the app's external .background folder, and a frame in
 * the theme colour when it is the selected row. The theme colour is read once from shared
 * preferences at construction. onCreateViewHolder builds a binding of the row's child views, and
 * onBindViewHolder fills it from the BackgroundColor at that position and attaches a
 * DialogClickListener. selectedPosition is only read during binding, so callers that change it
 * must rebind the affected rows for the change to show.
 */
package app.notes.ui2

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.background.BackgroundItemBinding
import app.dispatch.CallbackBridge
import app.listeners.DialogClickListener
import com.bumptech.glide.Glide
import java.io.File
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.dataModel.BackgroundColor
import app.support.ConcurrencyUtils

class BackgroundAdapter(
    acttivity: Activity, backgroundArrayList: ArrayList<out Any>, listener: BackgroundSelectListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val activity: Activity = acttivity
    /**
     * Parsed once in init, so a theme colour changed while this adapter exists does not show until
     * a new adapter is built. Color.parseColor throws IllegalArgumentException if the stored
     * string is not a valid colour.
     */
    val themeColor: Int
    val backgrounds: ArrayList<out Any> = backgroundArrayList
    val listener: BackgroundSelectListener = listener
    var binding: CallbackBridge? = null
    // Position of the selected background, -1 when none is selected
    var selectedPosition: Int = -1

    init {
        val preferences = activity.getSharedPreferences("MyNotesAppCostumePreference", 0)
        // Falls back to the default hex colour when no theme_color value has been saved. Mode 0 is
        // the private preferences mode.
        val string = preferences.getString("theme_color", "#F9BE2B")
        this.themeColor = Color.parseColor(string)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as RelativeProgressViewHolder
        // Every element must be a BackgroundColor: the list is typed as Any, so any other element
        // fails here with ClassCastException.
        val item = this.backgrounds[position] as BackgroundColor
        // The local copy is named after the last path segment of item.img and is looked up in a
        // .background folder under the app's external files directory. For example, img
        // "bg/sea.jpg" maps to <external>/.background/sea.jpg, and the row counts as downloaded
        // once that file exists.
        val name = File(item.img).name
        val file = File(activity.getExternalFilesDir(null), ".background")
        val apkFile = File(file, name)
        val isDownloaded = apkFile.exists()
        if (apkFile.exists()) {
            viewHolder.binding.downloadIcon.visibility = View.GONE
        } else {
            viewHolder.binding.downloadIcon.visibility = View.VISIBLE
        }
        // Id "0" is the bundled background. It loads from a drawable and never shows the download
        // icon, whatever the file check found. Every other item loads its thumbnail from
        // thumbBaseUrl() concatenated with item.thumb.
        if (item.id == "0") {
            Glide.with(activity.applicationContext).load(R.drawable.bg_1)
                .into(viewHolder.binding.thumbnail)
            viewHolder.binding.downloadIcon.visibility = View.GONE
        } else {
            Glide.with(activity.applicationContext)
                .load(app.checklist.html.ApiServiceProvider.thumbBaseUrl() + item.thumb)
                .into(viewHolder.binding.thumbnail)
        }
        // The selected row hides the download icon and gets frame_bg with a 3 px stroke in the
        // theme colour. Position 0 keeps its selected icon hidden, so when selectedPosition is 0
        // only the frame marks that row.
        if (this.selectedPosition == position) {
            if (this.selectedPosition == 0) {
                viewHolder.binding.selectedIcon.visibility = View.GONE
            } else {
                viewHolder.binding.selectedIcon.visibility = View.VISIBLE
            }
            viewHolder.binding.downloadIcon.visibility = View.GONE
            viewHolder.binding.container.setBackgroundResource(R.drawable.frame_bg)
            val container =
                viewHolder.binding.container.background as? GradientDrawable
            container?.setStroke(3, this.themeColor)
        } else {
            viewHolder.binding.selectedIcon.visibility = View.GONE
            // Unselected rows set the download icon from the file check again, except the bundled
            // id "0". They also clear any frame left on this recycled view by an earlier selected
            // binding.
            if (item.id != "0") {
                viewHolder.binding.downloadIcon.visibility =
                    if (isDownloaded) View.GONE else View.VISIBLE
            }
            viewHolder.binding.container.setBackgroundResource(0)
        }
        // A new listener is attached on every bind and carries this bind's position, target file,
        // item and holder. It therefore sees the values from the most recent bind of this view.
        viewHolder.binding.root.setOnClickListener(
            DialogClickListener(
                this,
                position,
                apkFile,
                item,
                viewHolder
            )
        )
    }

    override fun getItemCount(): Int {
        return this.backgrounds.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.background_item, parent, false)
        // Each required child view is looked up by id. A missing one throws NullPointerException
        // naming the resource, and the root must be a RelativeLayout or the cast below fails.
        val downloadIcon =
            ConcurrencyUtils.findViewInChildren(inflate, R.id.downloadIcon) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.downloadIcon))
        val thumbnail =
            ConcurrencyUtils.findViewInChildren(inflate, R.id.image) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.image))
        val container =
            ConcurrencyUtils.findViewInChildren(inflate, R.id.frame) as FrameLayout?
                ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.frame))
        val progressBar =
            ConcurrencyUtils.findViewInChildren(inflate, R.id.progress_bar) as ProgressBar?
                ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.progress_bar))
        val selectedIcon =
            ConcurrencyUtils.findViewInChildren(inflate, R.id.selectedIcon) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.selectedIcon))
        return RelativeProgressViewHolder(
            BackgroundItemBinding(
                inflate as RelativeLayout,
                downloadIcon,
                thumbnail,
                container,
                progressBar,
                selectedIcon
            )
        )
    }
}
