/*
 * Shows note categories in a RecyclerView in one of two modes, fixed when the adapter is built.
 * The MainActivity constructor sets viewType 1: rows come from an AsyncListDiffer and inflate
 * test_category chips. The other constructor sets viewType 0: rows come from a fixed categories
 * list and inflate good_sticker cards. Every adapter method branches on that mode, so differ is
 * read only in mode 1 and categories only in mode 0. Mode 0 compares select with each category's
 * id, and mode 1 compares it with the row position. Both modes tint the highlighted row with the
 * "theme_color" preference, and each row gets a click listener built from this adapter, its item
 * and its position.
 */
package app.notes.ui2

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import app.dispatch.MultiplexedHandler
import app.listeners.MultiActionClickListener
import app.support.ConcurrencyUtils

import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.MainActivity
import notes.notepad.checklist.calendar.todolist.dataModel.CategoryName

class CategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    val context: Context
    val viewType: Int
    /**
     * Changing select does not redraw anything by itself, so the caller must notify the adapter
     * for rows to rebind with the new highlight. In mode 0 it holds a category id, and in mode 1
     * it holds a row position.
     */
    var select: Int = 0
    /** Same as [select]: the highlighted position (main screen's chips). */
    var selectedId: Int
        get() = select
        set(value) { select = value }
    /** Set by MainActivity: the chip listener reaches the screen through it. */
    var onCategoryClick: app.dispatch.CallbackBridge? = null


    var categories: List<CategoryName>? = null
    var differ: AsyncListDiffer<CategoryName>? = null
    /** Told of a tapped row in the fixed-list mode (window.a_2 case 16). */
    var notifyListener: adapter.CategorySelectListener? = null

    /**
     * Mode 1 starts with no rows. AsyncListDiffer's current list is empty until a list is
     * submitted to differ.
     */
    constructor(c1: MainActivity) {
        this.viewType = 1
        this.context = c1
        select = 0
        differ = AsyncListDiffer(this, NoteDiffCallback<CategoryName>(2))
    }

    /**
     * Mode 0 keeps the given list as it is, and selectedId here is a category id, not a position.
     */
    constructor(c1: Context, selectedId: Int, categories: List<CategoryName>) {
        this.viewType = 0
        this.context = c1
        this.categories = categories
        select = selectedId
    }

    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> categories!!.size
            else -> differ!!.currentList.size
        }
    }

    /**
     * The viewType argument is ignored, and the layout depends only on the adapter's mode. If
     * test_category has no text_category view, creation throws an exception that names that
     * resource.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.good_sticker, parent, false)
                CategoryViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.test_category, parent, false)
                val textView = ConcurrencyUtils.findViewInChildren(view, R.id.text_category) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.text_category))
                RelativeCardViewHolder(MultiplexedHandler(24, view as RelativeLayout, textView))
            }

        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val holder1 = holder as CategoryViewHolder
                val model = categories!![position]
                val textCat = model.title
                holder1.titleView.text = textCat
                val selectCard = model.id.toInt()
                // Example: with select = 3, only the category whose id converts to 3 is
                // highlighted, wherever it sits in the list.
                if (select == selectCard) {
                    val pref: SharedPreferences = context.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
                    val color: String? = pref.getString("theme_color", "#F9BE2B")
                    val themeColor = Color.parseColor(color)
                    // Alpha 55 out of 255 keeps about 22% of the theme colour, so the card behind
                    // the title is a faint tint of the colour used for the title text.
                    // Color.parseColor throws if the stored string is malformed.
                    val colorWithOpacity = Color.argb(
                        55,
                        Color.red(themeColor),
                        Color.green(themeColor),
                        Color.blue(themeColor)
                    )

                    holder1.titleView.setTextColor(Color.parseColor(color))
                    holder1.layout.setBackgroundColor(colorWithOpacity)
                } else {
                    holder1.titleView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.text_color))
                    holder1.layout.setBackgroundColor(Color.TRANSPARENT)
                }
                holder1.itemView.setOnClickListener(
                    com.lannetix.are.window.a_2(this, model, position, 16))
            }

            else -> {
                val holder1 = holder as RelativeCardViewHolder
                val data = differ!!.currentList[position]
                (holder1.binding.extra as TextView).text = data.title
                // The cast holds because only the MainActivity constructor selects this branch.
                val activity = context as MainActivity
                val pref = activity.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
                val color = pref.getString("theme_color", "#F9BE2B")
                val themeColor = Color.parseColor(color)
                val textView = holder1.binding.extra as TextView
                if (select == position) {
                    textView.setBackgroundResource(R.drawable.background_selected_category)
                    textView.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.white))
                    textView.backgroundTintList = ColorStateList.valueOf(themeColor)
                } else {
                    textView.setBackgroundResource(R.drawable.ic_category_bg)
                    textView.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor("#F5F5F5"))
                    textView.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.gray))
                }
                holder1.itemView.setOnClickListener(
                   MultiActionClickListener(
                        this, data, position, 3))
            }
        }
    }

}
