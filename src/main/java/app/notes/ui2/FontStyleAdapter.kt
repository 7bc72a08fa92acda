/*
 * Shows FontStyle rows in a RecyclerView, each label drawn in the typeface that FontLoader loads
 * from the item's fontStyle number. The row whose position equals selectedIndex gets the selected
 * background with a stroke in the saved theme colour, and the other rows get a grey stroke.
 * onCreateViewHolder wraps the inflated views in an ExportResult binding, which onBindViewHolder
 * reads back through RelativeFrameViewHolder. Each row's root gets a ToolbarClickListener that
 * carries the row's position.
 */
package app.notes.ui2

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.SpinnerAdapterHolder
import app.export.ExportResult
import app.fonts.FontLoader
import app.support.ConcurrencyUtils
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.dataModel.FontStyle

class FontStyleAdapter(context: Context, background: ArrayList<Any>, selectedIndex: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: SpinnerAdapterHolder? = null

    val context = context
    val items = background
    /**
     * Each row's position is compared with this value at bind time, so after it changes, rows must
     * be rebound before the highlight moves.
     */
    var selectedIndex: Int = selectedIndex
    /**
     * The colour is read once, at construction. The fallback #F9BE2B applies when no theme_color
     * is saved, so a theme saved later does not change this adapter's stroke.
     */
    val strokeColor: Int = run {
        val prefs = context.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
        Color.parseColor(prefs.getString("theme_color", "#F9BE2B"))
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // These casts assume that every holder comes from onCreateViewHolder and that every list
        // entry is a FontStyle, although the list is typed Any.
        val h = holder as RelativeFrameViewHolder
        val item = items[position] as FontStyle
        // A null fontStyle leaves tf null without calling FontLoader.
        val tf: Typeface? = item.fontStyle?.let { FontLoader.loadTypeface(context, it.toInt()) }

        val binder = h.binding
        (binder.label as AppCompatTextView).typeface = tf
        val label = binder.label as TextView
        // Only the first row reads Default, and every other row shows the word Note in its own
        // typeface.
        if (position == 0) label.text = "Default" else label.text = "Note"

        val isSelected = (this.selectedIndex == position)
        val container = binder.container as RelativeLayout
        if (isSelected) {
            container.setBackgroundResource(R.drawable.bg_form_selected)
            val bg = container.background
            if (bg is GradientDrawable) bg.setStroke(3, this.strokeColor)
        } else {
            container.setBackgroundResource(R.drawable.bg_form)
            val bg = container.background
            if (bg is GradientDrawable) bg.setStroke(3, Color.parseColor("#EFEEF0"))
        }

        (binder.root as RelativeLayout).setOnClickListener(ToolbarClickListener(this, position, 3))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_font_style, parent, false)
        val root = view as RelativeLayout
        // The binding is built only when the label is found; otherwise the exception names the
        // missing resource.
        val label = ConcurrencyUtils.findChildViewById(view, R.id.label) as AppCompatTextView?
        if (label == null) {
            val resourceName = view.resources.getResourceName(R.id.label)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val binder = ExportResult(root, root, label, 11)
        return RelativeFrameViewHolder(binder)
    }
}
