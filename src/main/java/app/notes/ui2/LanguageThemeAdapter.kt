/*
 * Drives two RecyclerView lists from one adapter, and the constructor that runs decides which: a
 * language picker for LanguageActivity or a theme colour picker for ThemeActivity. Both
 * constructors keep the given list and read the saved theme colour for the highlight stroke.
 * onCreateViewHolder inflates the mode's layout and checks each required child view.
 * onBindViewHolder then casts the holder and item to the mode's types, marks the row that matches
 * selectedCode and attaches that mode's click listener, which receives this adapter, the item and
 * the position.
 */
package app.notes.ui2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ChannelOwner
import app.category.CategoryBinding
import app.listeners.MultiActionClickListener
import app.support.ConcurrencyUtils
import com.lannetix.are.window.a_2
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.BaseActivity
import notes.notepad.checklist.calendar.todolist.activity.LanguageActivity
import notes.notepad.checklist.calendar.todolist.activity.ThemeActivity
import notes.notepad.checklist.calendar.todolist.dataModel.Language
import notes.notepad.checklist.calendar.todolist.dataModel.ThemeColor

// mode 0 lists languages, mode 1 lists theme colors
class LanguageThemeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    var tag: Any? = null
    /** Theme list: gets the picked colour string (ThemeActivity sets CallbackBridge 21). */
    var onItemClickAction: ((Any?) -> Unit)? = null

    /**
     * Cast back to LanguageActivity or ThemeActivity when reading outline colours, so it must
     * match the mode that its constructor set.
     */
    val owner: BaseActivity
    val type: ArrayList<Any>
    val mode: Int
    /**
     * Holds a language code in mode 0 and a colour string in mode 1. Rows are matched to it by
     * exact string equality, so #f9be2b would not mark a #F9BE2B row.
     */
    var selectedCode: String?
    val strokeColor: Int

    /**
     * In language mode the caller supplies the starting code. If that code is null, no row matches
     * unless an item's languageCode is also null.
     */
    constructor(languageList: ArrayList<Any>, selectedCode: String?, activity: LanguageActivity) : super() {
        this.mode = 0
        this.owner = activity
        this.type = languageList
        this.selectedCode = selectedCode
        val s = activity.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
        this.strokeColor = Color.parseColor(s.getString("theme_color", "#F9BE2B"))
    }

    /**
     * In theme mode the selection starts as the saved theme colour, or #F9BE2B when none is saved,
     * so the theme in use is marked on first display.
     */
    constructor(activity: ThemeActivity, background: ArrayList<out Any>) : super() {
        this.mode = 1
        this.owner = activity
        // The cast keeps the caller's list object rather than copying it.
        this.type = background as ArrayList<Any>
        val s = activity.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
        this.selectedCode = s.getString("theme_color", "#F9BE2B").toString()
        val s1 = activity.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
        this.strokeColor = Color.parseColor(s1.getString("theme_color", "#F9BE2B"))
    }

    /**
     * Both modes report the size of the same list.
     */
    override fun getItemCount(): Int {
        return when (this.mode) {
            0 -> this.type.size
            else -> this.type.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (this.mode) {
            0 -> {
                // These casts rely on the mode 0 constructor and onCreateViewHolder having
                // supplied Language entries and RelativeBindingViewHolder instances.
                val holder1 = holder as RelativeBindingViewHolder
                val item = this.type[position] as Language
                val binder = holder1.binding
                (binder.languageName as AppCompatTextView).text = item.languageName
                (binder.subLanguage as AppCompatTextView).text = item.subLang

                val isSelected = this.selectedCode == item.languageCode
                val container = (binder.container as RelativeLayout)
                // The selected row gets the theme-coloured stroke and the other rows the
                // outline-variant colour, both 2 pixels wide. The stroke is set only when the
                // background resource yields a GradientDrawable.
                if (isSelected) {
                    container.setBackgroundResource(R.drawable.bg_form_selected)
                    val bg = container.background
                    if (bg is GradientDrawable) { bg.setStroke(2, this.strokeColor) }
                } else {
                    container.setBackgroundResource(R.drawable.bg_form)
                    val bg = container.background
                    if (bg is GradientDrawable) {
                        val ctx = (this.owner as LanguageActivity)
                        bg.setStroke(2, ctx.getColor(R.color.md_theme_light_outlineVariant))
                    }
                }
                // A new listener is set on every bind, so it carries the item and position of the
                // current binding.
                holder.itemView.setOnClickListener(
                    MultiActionClickListener(this, item, position, 2)
                )
            }
            else -> {
                // Theme mode casts to RelativeCardViewHolderB and ThemeColor, and a null
                // themeColor leaves the preview without a tint.
                val holder2 = holder as RelativeCardViewHolderB
                val item = this.type[position] as ThemeColor
                val binder = holder2.binding
                (binder.themeName as AppCompatTextView).text = item.themeName
                (binder.colorPreview as ImageView).imageTintList =
                    item.themeColor?.let { ColorStateList.valueOf(Color.parseColor(it)) }

                val isSelected = this.selectedCode == item.themeColor
                val icon = binder.checkIcon as ImageView
                val swatch = binder.swatch as RelativeLayout
                // Both branches set the same background, so only the check icon and the stroke
                // colour set the selected swatch apart. INVISIBLE keeps the icon's space, so the
                // row layout does not shift.
                if (isSelected) {
                    icon.visibility = View.VISIBLE
                    swatch.setBackgroundResource(R.drawable.bg_btn_default_normal)
                    val bg = swatch.background
                    if (bg is GradientDrawable) { bg.setStroke(2, this.strokeColor) }
                } else {
                    icon.visibility = View.INVISIBLE
                    swatch.setBackgroundResource(R.drawable.bg_btn_default_normal)
                    val bg = swatch.background
                    if (bg is GradientDrawable) {
                        val ctx = (this.owner as ThemeActivity)
                        bg.setStroke(2, ctx.getColor(R.color.md_theme_light_surfaceContainerHighest))
                    }
                }
                (binder.root as RelativeLayout).setOnClickListener(
                    a_2(this, position, item, 19)
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.mode) {
            0 -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.item_language_threads, parent, false)
                // missingId is advanced just before each lookup, so a failed lookup makes the
                // exception name that view. For example, if llBottom is absent, the message names
                // llBottom, not languageName_medium.
                var missingId = R.id.handlePrimary
                if ((ConcurrencyUtils.findChildViewById(view, R.id.handlePrimary) as ImageView?) != null) {
                    missingId = R.id.llBottom
                    val llBottom = ConcurrencyUtils.findChildViewById(view, R.id.llBottom) as RelativeLayout?
                    if (llBottom != null) {
                        missingId = R.id.languageName_medium
                        val languageNameMedium =
                            ConcurrencyUtils.findChildViewById(view, R.id.languageName_medium) as AppCompatTextView?
                        if (languageNameMedium != null) {
                            missingId = R.id.subLanguageMedium
                            val subLanguageMedium =
                                ConcurrencyUtils.findChildViewById(view, R.id.subLanguageMedium) as AppCompatTextView?
                            if (subLanguageMedium != null) {
                                val binder = ChannelOwner(
                                    view as RelativeLayout,
                                    llBottom,
                                    languageNameMedium,
                                    subLanguageMedium,
                                    8
                                )
                                return RelativeBindingViewHolder(binder)
                            }
                        }
                    }
                }
                // Reached from any failed lookup in the chain above.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.item_theme_color_threads, parent, false)
                // This follows the same chain as the language layout, over five views in order:
                // ivSelected, colorPreview, llBottom, themeName_medium and checkIcon.
                var missingId = R.id.ivSelected
                val selectedIcon = ConcurrencyUtils.findChildViewById(view, R.id.ivSelected) as ImageView?
                if (selectedIcon != null) {
                    missingId = R.id.colorPreview
                    val colorPreview = ConcurrencyUtils.findChildViewById(view, R.id.colorPreview) as ImageView?
                    if (colorPreview != null) {
                        missingId = R.id.llBottom
                        val swatch = ConcurrencyUtils.findChildViewById(view, R.id.llBottom) as RelativeLayout?
                        if (swatch != null) {
                            missingId = R.id.themeName_medium
                            val themeNameMedium =
                                ConcurrencyUtils.findChildViewById(view, R.id.themeName_medium) as AppCompatTextView?
                            if (themeNameMedium != null) {
                                missingId = R.id.checkIcon
                                // checkIcon is looked up as a RelativeLayout only to confirm it
                                // exists. The binding is built from the root and the four views
                                // found before it.
                                if ((ConcurrencyUtils.findChildViewById(view, R.id.checkIcon) as RelativeLayout?) != null) {
                                    val binder = CategoryBinding(
                                        view as RelativeLayout,
                                        selectedIcon,
                                        colorPreview,
                                        swatch,
                                        themeNameMedium,
                                        17
                                    )
                                    return RelativeCardViewHolderB(binder)
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}
