/*
 * Serves four different lists through one RecyclerView adapter, with each constructor fixing
 * viewType. The choices are reminder color swatches (0), intro images (1), underlined text rows
 * (2) and restore-file rows (3). source and content are untyped, and their meaning depends on
 * viewType. getItemCount, onCreateViewHolder and onBindViewHolder each switch on the same field
 * and cast these values to match. For colors, the selection lives in the dialog's
 * selectedColorIndex, which ViewClickHandler code 0 updates before asking for a full rebind.
 */
package app.notes.ui

import app.dispatch.LinearItemBinding

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import app.export.ExportResult

import app.listeners.ClickHandler

import app.notes.ui2.ImageViewHolder
import app.notes.ui2.LinearBindingViewHolder
import app.notes.ui2.LinearBindingViewHolderB
import app.notes.ui2.ToolbarClickListener

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import utils.BundleUtils

import app.support.ConcurrencyUtils

import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.IntroScreenActivity
import notes.notepad.checklist.calendar.todolist.activity.LocalRestoreFilesActivity
import notes.notepad.checklist.calendar.todolist.dataModel.RestoreData

class ViewTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed per instance. onCreateViewHolder ignores its own viewType parameter and uses this one,
     * so every row of an adapter has the same layout.
     */
    val viewType: Int
    /**
     * Holds the AddReminderDialog for 0 and the drawable id array for 1. It stays null for 2 and
     * 3.
     */
    var source: Any? = null
    /**
     * Holds a Context for 0 and the IntroScreenActivity for 1. For 2 and 3 it holds the item list.
     */
    var content: Any? = null

    constructor() : super() {
        // content starts null here, so setImages must run before the list asks for a count, or the
        // cast in getItemCount throws.
        viewType = 2
    }

    // For color
    constructor(items: AddReminderDialog, context: Context) : super() {
        viewType = 0
        // The dialog supplies both the color list and the selected index read during binding.
        this.source = items
        this.content = context
    }

    // For Intro
    constructor(background: IntroScreenActivity) : super() {
        viewType = 1
        this.content = background
        // Three drawable resource ids give the intro pager three pages.
        this.source = intArrayOf(
            2131231171,
            2131231172,
            2131231173
        )
    }

    // For restore files
    constructor(backGround: LocalRestoreFilesActivity, fileList: ArrayList<RestoreData>) : super() {
        viewType = 3
        // The activity argument is not stored. The list becomes content, and viewType 3 falls into
        // the else branches.
        content = fileList
    }

    /**
     * Copies the elements into a new list, so later changes to the caller's list are not seen
     * until setImages runs again. Binding for viewType 2 casts each element to String.
     */
    fun setImages(images: ArrayList<*>) {
        val list = ArrayList<Any?>()
        content = list
        list.addAll(images)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return when (viewType) {
            // A dialog with null colors gives an empty list rather than a crash.
            0 -> (source as AddReminderDialog).colors?.size ?: 0
            1 -> (source as IntArray).size
            // Both list-backed types count content the same way.
            2 -> (content as ArrayList<*>).size
            else -> (content as ArrayList<*>).size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val knobHolder = holder as ColorViewHolder
                val dialog = source as AddReminderDialog
                knobHolder.colorView.imageTintList =
                    ColorStateList.valueOf(dialog.colors!![position])
                // Only one swatch shows the mark. Any other position hides it with GONE, so it
                // takes no space.
                if (position == dialog.selectedColorIndex) {
                    knobHolder.selectionMark.setVisibility(View.VISIBLE)
                } else {
                    knobHolder.selectionMark.setVisibility(View.GONE)
                }
            }
            1 -> {
                val imageViewHolder = holder as ImageViewHolder
                imageViewHolder.imageView.setImageResource((source as IntArray)[position])
            }
            2 -> {
                val viewHolder = holder as LinearBindingViewHolder
                val title = (content as ArrayList<*>)[position] as String
                val text = SpannableString(title)
                // Both spans cover the whole title, from 0 to its length, so the row looks like a
                // link.
                text.setSpan(UnderlineSpan(), 0, title.length, 0)
                text.setSpan(
                    ForegroundColorSpan(Color.parseColor("#0987D5")),
                    0,
                    title.length,
                    0
                )
                (viewHolder.binding.firstView as TextView).text = text
                (viewHolder.binding.secondView as ImageView).setOnClickListener(
                    ToolbarClickListener(
                        this,
                        position,
                        2
                    )
                )
            }
            else -> {
                val viewHolder = holder as LinearBindingViewHolderB
                val item = (content as ArrayList<*>)[position] as RestoreData
                (viewHolder.binding.firstView as TextView).text = item.fileName
                val fileSizeInKB = item.fileSize / 1024
                // The pattern gives minute precision in the device's default locale from the
                // file's millisecond timestamp.
                val formattedContent =
                    BundleUtils.joinText(
                        "Last modified:",
                        SimpleDateFormat(
                            "yyyy-MM-dd HH:mm",
                            Locale.getDefault()
                        ).format(
                            Date(item.fileDate)
                        )
                    )
                (viewHolder.binding.secondView as TextView).text = formattedContent
                (viewHolder.binding.firstView as TextView).isSelected = true
                (viewHolder.binding.thirdView as ImageView).setOnClickListener(
                    ClickHandler(
                        this,
                        position,
                        item,
                        viewHolder,
                        4
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Rows are built from the adapter's fixed type, not from the type RecyclerView passes in.
        return when (this.viewType) {
            0 -> {
                // Inflating through the stored Context requires content to be that Context for
                // type 0.
                val view = LayoutInflater.from(content as Context).inflate(2131558553, parent, false)
                ColorViewHolder(this, view)
            }
            1 -> {
                val view: View = LayoutInflater.from(content as IntroScreenActivity).inflate(2131558550, parent, false)
                val imageViewHolder = ImageViewHolder(view)
                val imageView: AppCompatImageView = view.findViewById(R.id.imageView)
                imageViewHolder.imageView = imageView
                imageViewHolder
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558556, parent, false)
                // Id of the first child view that could not be found
                var missingId = 2131362195
                // All three children must exist and the root must be a LinearLayout. missingId
                // moves ahead before each lookup, so the first absent child is the one named.
                if (ConcurrencyUtils.findChildViewById(view, 2131362195) as ImageView? != null) {
                    missingId = 2131362333
                    val titleView = ConcurrencyUtils.findChildViewById(view, 2131362333) as TextView?
                    if (titleView != null) {
                        missingId = 2131362603
                        val iconView = ConcurrencyUtils.findChildViewById(view, 2131362603) as ImageView?
                        if (iconView != null) {
                            val layout = view as LinearLayout
                            return LinearBindingViewHolder(ExportResult(layout, titleView, iconView, 9))
                        }
                    }
                }
                // The message uses the resource name of the missing id, not the raw number.
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558674, parent, false)
                // Id of the first child view that could not be found
                var missingId = 2131362131
                // Same checked lookup chain as type 2, with different child ids.
                val nameView = ConcurrencyUtils.findChildViewById(view, 2131362131) as TextView?
                if (nameView != null) {
                    missingId = 2131362313
                    val dateView = ConcurrencyUtils.findChildViewById(view, 2131362313) as TextView?
                    if (dateView != null) {
                        missingId = 2131362603
                        val iconView = ConcurrencyUtils.findChildViewById(view, 2131362603) as ImageView?
                        if (iconView != null) {
                            val layout = view as LinearLayout
                            return LinearBindingViewHolderB(LinearItemBinding(layout, nameView, dateView, iconView, 8))
                        }
                    }
                }
                // Reached only when one of the three lookups returned null.
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
        }
    }
}
