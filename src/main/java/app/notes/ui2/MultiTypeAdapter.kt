/*
 * Serves four different lists from one RecyclerView adapter. The list is chosen once by the type
 * fixed in the constructor, not by per-item view types: 0 shows widget background thumbnails, 1
 * shows colour circles drawn from resource ids, 2 shows swatches tinted from hex colour strings,
 * and any other value shows note templates with a formatted preview. Every override branches on
 * type, so the item class, the layout and the holder class must all match that type. items and
 * selectedIndex are the shared state; the type-only constructor leaves items to be assigned
 * through initialItems or itemList before the list is counted or bound.
 */
package app.notes.ui2

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.NoteFlow
import app.export.ExportResult
import app.category.CategoryBinding
import app.listeners.CreateNotesCallback2
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.TemplatesActivity
import notes.notepad.checklist.calendar.todolist.dataModel.TemplateData
import notes.notepad.checklist.calendar.todolist.dataModel.WidgetData
import notes.notepad.checklist.calendar.todolist.database.NoteType
import notes.notepad.checklist.calendar.todolist.other.DrawCircleView
import app.support.ConcurrencyUtils

class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    lateinit var items: List<Any>
    val type: Int
    /**
     * Type 2 receives a CreateNotesCallback2 here. The template branch casts owner to
     * TemplatesActivity to read preferences, so a template list needs owner set to that activity
     * before binding.
     */
    var owner: Any? = null
    /**
     * Its meaning depends on type. For types 1 and 2 it is a position; for type 0 it is compared
     * with WidgetData.widgetData instead. It starts at 0, so a type 1 list shows its first circle
     * as selected until it is changed.
     */
    var selectedIndex = 0
    /** Templates (type 3): the list shown, and the category a new note from a template gets. */
    @Suppress("UNCHECKED_CAST")
    var initialItems: List<Any?>
        get() = items
        set(value) { items = value as List<Any> }
    var selectedState: Int = 1

    /** Type 0 (widget backgrounds): the same list and selection under the settings screen's names,
     *  and the handler told about a pick. */
    @Suppress("UNCHECKED_CAST")
    var itemList: List<Any?>
        get() = items
        set(value) { items = value as List<Any> }
    var selectedId: Int
        get() = selectedIndex
        set(value) { selectedIndex = value }
    var onItemClickAction: app.handlers.ItemClickHandler? = null

    /**
     * Leaves the lateinit items unset, so getItemCount or a bind before initialItems or itemList
     * is assigned throws UninitializedPropertyAccessException.
     */
    constructor(type: Int) {
        this.type = type
    }

    constructor(colorList: ArrayList<Any>) {
        this.type = 1
        items = colorList
    }

    /**
     * Starts with selectedIndex -1, which matches no position, so no swatch shows its selection
     * container until one is chosen.
     */
    constructor(colors: List<Any>, owner: CreateNotesCallback2?) {
        this.type = 2
        items = colors
        this.owner = owner
        this.selectedIndex = -1
    }

    /**
     * Types 0 and 1 and the template list cast items to java.util.ArrayList. A list of another
     * runtime class, such as one from listOf, throws ClassCastException here; type 2 accepts any
     * List.
     */
    override fun getItemCount(): Int {
        return when (type) {
            0 -> (items as ArrayList<*>).size
            1 -> (items as ArrayList<*>).size
            2 -> items.size
            else -> (items as ArrayList<*>).size
        }
    }

    /**
     * Branches on the adapter's type and ignores viewType, so all rows of one adapter share a
     * single layout. Each branch looks up its required children by id and throws
     * NullPointerException naming any missing resource.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (type) {
            0 -> {
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.widget_item_b, parent, false)
                val image = ConcurrencyUtils.findViewInChildren<ImageView>(inflate, R.id.image)
                    ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.image))
                val frame = ConcurrencyUtils.findViewInChildren<FrameLayout>(inflate, R.id.frame)
                    ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.frame))
                return CardViewHolderB(ExportResult(inflate as CardView, image, frame))
            }
            1 -> {
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_constraint_layout, parent, false)
                val circleView = ConcurrencyUtils.findViewInChildren<DrawCircleView>(inflate, R.id.circleView)
                    ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.circleView))
                return ConstraintItemViewHolder(this@MultiTypeAdapter, NoteFlow(inflate as ConstraintLayout, circleView))
            }
            2 -> {
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_image_layout_mod, parent, false)
                // Type 2 passes the inflated view itself, with no child lookups in this adapter.
                return ImageItemViewHolder(this@MultiTypeAdapter, inflate)
            }
            else -> {
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.templates_item, parent, false)
                val title = ConcurrencyUtils.findViewInChildren<AppCompatTextView>(inflate, R.id.title)
                    ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.title))
                // The root view is the card itself
                val card = inflate as CardView
                val subtitle = ConcurrencyUtils.findViewInChildren<AppCompatTextView>(inflate, R.id.subtitle)
                    ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.subtitle))
                val date = ConcurrencyUtils.findViewInChildren<AppCompatTextView>(inflate, R.id.date)
                    ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.date))
                // The CardView fills both the root slot and the card slot of CategoryBinding, so
                // tinting categoryBinding.card during binding tints the whole item.
                return CardViewHolder(CategoryBinding(card, title, card, subtitle, date))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> {
                val viewHolder = holder as CardViewHolderB
                // Type 0 draws the thumbnail as the image's background. It marks as selected the
                // item whose widgetData value equals selectedIndex, not the item at that position.
                val widgetData = (items as ArrayList<*>)[position] as WidgetData
                val exportResult = viewHolder.binding
                val image = exportResult.image
                image.setBackgroundResource(widgetData.widgetThumb)
                exportResult.card.setOnClickListener(com.lannetix.are.window.a_2(
                    this, widgetData, position, 14))
                val widgetData2 = widgetData.widgetData
                val frame = exportResult.frame
                if (this.selectedIndex == widgetData2) {
                    val applyDimension = TypedValue.applyDimension(1, 16.0f,
                        viewHolder.itemView.context.resources.displayMetrics)
                    val gradientDrawable = GradientDrawable()
                    gradientDrawable.cornerRadius = applyDimension
                    frame.background = gradientDrawable
                    frame.setBackgroundResource(R.drawable.view_stroke_color)
                    return
                } else {
                    // Resetting the background to 0 clears any stroke that a recycled view carries
                    // from an earlier selected item.
                    frame.setBackgroundResource(0)
                    return
                }
            }
            1 -> {
                val viewHolder2 = holder as ConstraintItemViewHolder
                // Type 1 items are Numbers, converted to Int and used as drawColorResId.
                // curSelected is set on every bind, true or false, so a recycled circle never
                // keeps an old selection.
                val intValue = ((items as ArrayList<*>)[position] as Number).toInt()
                val noteFlow = viewHolder2.binding
                noteFlow.circleView.drawColorResId = intValue
                if (position == this.selectedIndex) {
                    noteFlow.circleView.curSelected = true
                    return
                } else {
                    noteFlow.circleView.curSelected = false
                    return
                }
            }
            2 -> {
                val viewHolder3 = holder as ImageItemViewHolder
                val z = position == this.selectedIndex
                // Type 2 items must be colour strings that Color.parseColor accepts, such as
                // "#FF0000"; anything else throws IllegalArgumentException. The colour tints the
                // image, and the selection container is visible only when this position equals
                // selectedIndex.
                val str = items[position] as String
                val valueOf = ColorStateList.valueOf(
                    Color.parseColor(str))
                val imageView = viewHolder3.imageView
                imageView.imageTintList = valueOf
                viewHolder3.container.visibility = if (z) View.VISIBLE else View.GONE
                // A new listener is created on each bind with the binding, the holder and this
                // row's colour string.
                imageView.setOnClickListener(com.lannetix.are.activity.a_2(viewHolder3.binding, viewHolder3, str, 14))
                return
            }
            else -> {
                val viewHolder4 = holder as CardViewHolder
                val templateItem = (items as ArrayList<*>)[position] as TemplateData
                val categoryBinding = viewHolder4.binding
                val title2 = categoryBinding.title
                title2.text = templateItem.title
                val card2 = categoryBinding.card
                // Templates require owner to be a TemplatesActivity. The theme colour is read from
                // preferences again on every bind.
                val mContext = owner as TemplatesActivity
                val preferences = mContext.getSharedPreferences("MyNotesAppCostumePreference", 0)
                val parseColor = Color.parseColor(preferences.getString("theme_color", "#F9BE2B"))
                // Keeps the theme's red, green and blue values but sets alpha to 25 of 255. For
                // example, theme "#FF0000" gives a card tint of argb(25, 255, 0, 0), about a tenth
                // opaque.
                val argb = Color.argb(25, Color.red(parseColor), Color.green(parseColor), Color.blue(parseColor))
                card2.backgroundTintList = ColorStateList.valueOf(argb)
                val subtitle = categoryBinding.subtitle
                // Checklist templates preview their items. All other templates preview their
                // subtitle, shaped by subTitleType.
                if (templateItem.type == NoteType.CHECKLIST) {
                    val checklist = templateItem.checklist
                    // Items with blank titles are dropped. If nothing remains, the subtitle text
                    // is cleared.
                    val str = if (checklist != null) {
                        checklist.filter { !it.title.isBlank() }
                            .joinToString("\n", transform = checkItemFormatter)
                    } else {
                        ""
                    }
                    if (str.isNotEmpty()) {
                        subtitle.text = str
                    } else {
                        subtitle.text = ""
                    }
                } else {
                    val subTitleType = templateItem.subTitleType
                    if (subTitleType == "number") {
                        // Splits on every period, trims each piece, drops empty pieces and numbers
                        // the rest from 1. For example, "Buy milk. Call mom." becomes "1. Buy
                        // milk" and "2. Call mom" on separate lines. A period inside a piece, as
                        // in "v1.2", also splits it.
                        val parts = templateItem.subtitle.split(".")
                        val arrayList = parts.map { it.trim() }
                        val arrayList2 = arrayList.filter { it.isNotEmpty() }
                        val arrayList3 = arrayList2.mapIndexed { index, line -> "${index + 1}. $line" }
                        val repeatedContent = arrayList3.joinToString("\n")
                        subtitle.text = repeatedContent
                    } else if (subTitleType == "bullet") {
                        // Uses the same splitting as "number", but each piece goes through
                        // bulletFormatter instead of receiving an index.
                        val parts = templateItem.subtitle.split(".")
                        val stringList = parts.map { it.trim() }.filter { it.isNotEmpty() }
                        subtitle.text = stringList.joinToString(
                            "\n",
                            transform = bulletFormatter
                        )
                    } else {
                        // Any other subTitleType shows the subtitle text unchanged.
                        subtitle.text = templateItem.subtitle
                    }
                }
                val date = categoryBinding.date
                date.text = templateItem.date
                // A new listener is created on each bind and carries this row's TemplateData and
                // the adapter.
                viewHolder4.itemView.setOnClickListener(
                    com.lannetix.are.window.a_2(
                        18,
                        templateItem,
                        this))
                return
            }
        }
    }
}
