/*
 * Drives four kinds of list from one RecyclerView adapter, chosen by viewType. Mode 0 shows
 * editable checklist rows, mode 1 shows attachment rows with icon, name and size, mode 2 shows
 * picture and video thumbnails, and any other value shows note cards. The untyped items field is
 * cast per mode: it must be an ArrayList<CheckItem> in mode 0, an ArrayList<String> of file paths
 * in modes 1 and 2, and an AsyncListDiffer<DeletedNotes> otherwise. Mode 1 and the note-card mode
 * also cast activity. getItemCount, onCreateViewHolder and onBindViewHolder all branch on the same
 * mode, so a holder built for one mode is bound only by that mode.
 */
package app.notes.ui2

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import java.io.File
import java.util.Locale

import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity
import notes.notepad.checklist.calendar.todolist.activity.RecyclerActivity
import notes.notepad.checklist.calendar.todolist.dataModel.CheckItem
import notes.notepad.checklist.calendar.todolist.dataModel.DeletedNotes
import notes.notepad.checklist.calendar.todolist.database.NoteType

import org.jsoup.Jsoup

import app.binding.NoteItemBinding
import config.AppConstants
import app.checklist.html.AppDefaults
import app.notes.handlers.HeaderUtil
import layouts.DesignNoteItemBinding
import app.support.ConcurrencyUtils
import app.category.CategoryBinding

class NoteListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    val viewType: Int
    /**
     * Cast to CreateNotesActivity in mode 1 and to RecyclerActivity in the note-card mode. Binding
     * in modes 0 and 2 never reads it.
     */
    var activity: Any? = null
    /**
     * The single-argument constructor leaves this null, and a null here makes the cast in
     * getItemCount fail. It must therefore be assigned before the RecyclerView asks for a count.
     */
    var items: Any? = null
    var extra: Any? = null
    /** Editor modes: the screen that owns the list (value = CreateNotesActivity). */
    var spare: Lazy<Any>? = null
    /** Mode 2: tap on a picture, (item, position) -> preview. */
    var onClickListener: Any? = null

    /**
     * Only sets the mode. activity and items stay null until the caller fills them.
     */
    constructor(viewType: Int){
        this.viewType = viewType
    }

    /**
     * Attachment mode. items refers to the caller's own list object rather than a copy.
     */
    constructor(activity: CreateNotesActivity, items: ArrayList<Any>){
        this.viewType = 1
        this.activity = activity
        this.items = items
    }

    /**
     * Appends to the end and reports only that one insertion. Example: with three rows, the new
     * row is inserted at index 3. This works only while items is an ArrayList<CheckItem>.
     */
    fun addItem(item: CheckItem) {
        (items as ArrayList<CheckItem>).add(item)
        notifyItemInserted((items as ArrayList<CheckItem>).size - 1)
    }

    /**
     * Both branches do the same thing. items is replaced by a new ArrayList holding the given
     * paths, so later changes to the caller's list don't reach the adapter, and
     * notifyDataSetChanged rebinds every row.
     */
    fun setItems(images: ArrayList<*>) {
        when (viewType) {
            1 -> {
                val localImages: ArrayList<String> = ArrayList()
                items = localImages
                (items as ArrayList<String>).addAll(images as Collection<String>)
                notifyDataSetChanged()
            }
            else -> {
                val localImages: ArrayList<String> = ArrayList()
                items = localImages
                (items as ArrayList<String>).addAll(images as Collection<String>)
                notifyDataSetChanged()
            }
        }
    }
    /**
     * The count comes from whatever items holds for the mode. The last branch reads the differ's
     * currentList, which is empty until a list is submitted.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> (items as ArrayList<CheckItem>).size
            1 -> (items as ArrayList<String>).size
            2 -> (items as ArrayList<String>).size
            else -> (items as AsyncListDiffer<DeletedNotes>).currentList.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.design_note_item, parent, false)
                // id of the first required view that is missing from the layout
                var missingId = R.id.cb_item
                val checkBox = ConcurrencyUtils.findViewInChildren(view, R.id.cb_item) as CheckBox?
                if (checkBox != null) {
                    missingId = R.id.note
                    val note = ConcurrencyUtils.findViewInChildren(view, R.id.note) as AppCompatEditText?
                    if (note != null) {
                        missingId = R.id.image_remove
                        val imageRemove = ConcurrencyUtils.findViewInChildren(view, R.id.image_remove) as AppCompatImageView?
                        if (imageRemove != null) {
                            val layout = view as RelativeLayout
                            return NoteEditViewHolder(this, DesignNoteItemBinding(layout, checkBox, note, imageRemove))
                        }
                    }
                }
                // Reached when any lookup above returns null. Example: if cb_item and note are
                // found but image_remove is not, missingId has already moved on to image_remove,
                // so the message names that view.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_attachment, parent, false)
                // id of the first required view that is missing from the layout
                var missingId = R.id.image_main
                val imageMain = ConcurrencyUtils.findViewInChildren(view, R.id.image_main) as ImageView?
                if (imageMain != null) {
                    missingId = R.id.image_delete
                    val imageDelete = ConcurrencyUtils.findViewInChildren(view, R.id.image_delete) as ImageView?
                    if (imageDelete != null) {
                        missingId = R.id.text_name
                        val textName = ConcurrencyUtils.findViewInChildren(view, R.id.text_name) as TextView?
                        if (textName != null) {
                            missingId = R.id.tv_size
                            val tvSize = ConcurrencyUtils.findViewInChildren(view, R.id.tv_size) as TextView?
                            if (tvSize != null) {
                                val layout = view as LinearLayout
                                return LinearCardViewHolderB(CategoryBinding(layout, imageMain, imageDelete, textName, tvSize, 13))
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // Modes 2 and above skip the lookup checks. image_item_holder goes straight into
            // ImageCardHolder, and any other mode inflates through NoteItemBinding.
            2 -> ImageCardHolder(LayoutInflater.from(parent.context).inflate(R.layout.image_item_holder, parent, false))
            else -> NoteHeaderViewHolderB(NoteItemBinding.inflate(LayoutInflater.from(parent.context), parent))
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                // Fills the note field with the item's title and the checkbox with its checked
                // state. A checked item also gets strike-through text.
                val item = (items as ArrayList<CheckItem>)[position]
                with(holder as NoteEditViewHolder) {
                    binding.note.setText(item.title)
                    val isCheckBoxChecked = item.checked
                    binding.checkBox.isChecked = isCheckBoxChecked
                    if (binding.checkBox.isChecked)
                        binding.note.paintFlags = Paint.SUBPIXEL_TEXT_FLAG or Paint.LINEAR_TEXT_FLAG or
                                Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                }
            }
            1 -> {
                val holder1 = holder as LinearCardViewHolderB
                val path = (items as ArrayList<String>)[position]
                val file = File(path)
                val fileName = file.name
                // The extension is the text after the last dot, lowercased. "Trip.JPG" gives "jpg"
                // and an image MIME type. A name with no dot gives "" and no MIME type, so it
                // falls through to the default icon.
                val fileType = path.substringAfterLast('.', "").lowercase(Locale.ROOT)
                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileType.lowercase(Locale.ROOT))
                val activity = (activity as CreateNotesActivity)
                // MIME prefixes are checked before the pdf and Office extensions. Glide loads a
                // preview only for images and videos, while audio and documents get fixed
                // drawables.
                when {
                    (mimeType != null && mimeType.startsWith("image")) -> {
                        Glide.with(activity.applicationContext).load(path).into(holder1.binding.imageMain)
                    }
                    (mimeType != null && mimeType.startsWith("video")) -> {
                        Glide.with(activity.applicationContext).load(path).into(holder1.binding.imageMain)
                    }
                    (mimeType != null && mimeType.startsWith("audio")) -> {
                        holder1.binding.imageMain.setImageResource(R.drawable.ic_cateegory_empty)
                    }
                    (fileType == "pdf") -> {
                        holder1.binding.imageMain.setImageResource(R.drawable.ic_pdf)
                    }
                    (listOf("doc", "docx").contains(fileType)) -> {
                        holder1.binding.imageMain.setImageResource(R.drawable.ic_word)
                    }
                    (listOf("xls", "xlsx").contains(fileType)) -> {
                        holder1.binding.imageMain.setImageResource(R.drawable.ic_excel)
                    }
                    (listOf("ppt", "pptx").contains(fileType)) -> {
                        holder1.binding.imageMain.setImageResource(R.drawable.ic_ppt)
                    }
                    else -> {
                        // Default icon
                        holder1.binding.imageMain.setImageResource(R.drawable.ic_file)
                    }
                }

                holder1.binding.textName.text = fileName

                // File size
                val fileSizeText = file.length().let { size ->
                    val kb = 1024.0
                    val mb = kb * 1024.0
                    val gb = mb * 1024.0
                    // Sizes use binary units with two decimals. 1536 bytes is at least 1024, so it
                    // shows "1.50 KB". 3145728 bytes shows "3.00 MB", and 500 bytes shows "500 B".
                    when {
                        size >= gb -> String.format("%.2f GB", size / gb)
                        size >= mb -> String.format("%.2f MB", size / mb)
                        size >= kb -> String.format("%.2f KB", size / kb)
                        else -> "$size B"
                    }
                }
                holder1.binding.tvSize.text = fileSizeText

                // A TextView set up for marquee ellipsizing only scrolls a long name while it is
                // selected.
                holder1.binding.textName.isSelected = true

                // The delete listener captures the row position at bind time, not the path itself.
                holder1.binding.imageDelete.setOnClickListener(ToolbarClickListener(this, position, 1))
            }
            2 -> {
                val imageCardHolder = holder as ImageCardHolder
                val file = File((items as ArrayList<String>)[position])
                // Mode 2 gets the extension through MimeTypeMap.getFileExtensionFromUrl on the
                // absolute path. Mode 1 instead takes the substring after the last dot.
                val fileType = MimeTypeMap.getFileExtensionFromUrl(file.absolutePath)
                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileType.lowercase(Locale.ROOT))

                val typeOfFile = when {
                    (mimeType != null && mimeType.startsWith("image")) -> "image"
                    (mimeType != null && mimeType.startsWith("video")) -> "video"
                    else -> "unknown"
                }

                // If the file is gone, both the image and its card are hidden, so the row
                // collapses. ic_not_found appears only when the file exists but Glide fails to
                // load it.
                if (file.exists()) {
                    imageCardHolder.image.visibility = View.VISIBLE
                    imageCardHolder.card.visibility = View.VISIBLE

                    Glide.with(holder.itemView.context)
                        .load((items as ArrayList<String>)[position])
                        .error(R.drawable.ic_not_found)
                        .centerCrop()
                        .into(imageCardHolder.image)

                    // checkIcon is shown for videos and hidden for images. For an unknown type it
                    // is left unchanged.
                    if (typeOfFile == "image")
                        imageCardHolder.checkIcon.visibility = View.GONE
                    else if(typeOfFile == "video")
                        imageCardHolder.checkIcon.visibility = View.VISIBLE
                } else {
                    imageCardHolder.image.visibility = View.GONE
                    imageCardHolder.card.visibility = View.GONE
                }
                // The picture and the thumbnail each get their own listener, built with different
                // constructor argument orders, and both carry the row position.
                imageCardHolder.image.setOnClickListener(PositionClickListener(this, position))
                imageCardHolder.thumbnail.setOnClickListener(PositionClickListener(position, this))
            }
            else -> {
                val holder1 = holder as NoteHeaderViewHolderB
                // In note-card mode, the row's note comes from the differ's current list, and
                // activity must be a RecyclerActivity.
                val modelClass = (items as AsyncListDiffer<DeletedNotes>).currentList[position]
                val activity = activity as RecyclerActivity
                // The value 0 is Context.MODE_PRIVATE. This one preferences file supplies both the
                // theme colour here and the stored password further down.
                val pref = activity.getSharedPreferences("MyNotesAppCostumePreference", 0)
                val color: String? = pref.getString("theme_color", "#F9BE2B")
                val themeColor = Color.parseColor(color)
                holder1.binding.leftRail.setBackgroundColor(themeColor)
                val constraintLayout = holder1.binding.imageViewType2
                // post puts ViewRunnable on the view's message queue, so it runs after this bind
                // returns rather than during it.
                constraintLayout.post(ViewRunnable(holder1, 0))
                // Alpha 25 out of 255 gives about a 10% tint of the theme colour for the card
                // background. The reminder badge below uses alpha 50, about 20%.
                val background = ColorStateList.valueOf(
                    Color.argb(
                        25,
                        Color.red(themeColor),
                        Color.green(themeColor),
                        Color.blue(themeColor)
                    )
                )
                holder1.binding.imageViewType2.backgroundTintList = background
                val format = AppConstants.flags
                val dateStr = HeaderUtil.formatDate(modelClass.date)
                holder1.binding.textTitle2.visibility = View.GONE
                // A null or blank title clears the field and shows the hint.
                (modelClass.title ?: "").let {
                    if (!it.isBlank()) {
                        holder1.binding.note.setText(it)
                    } else {
                        holder1.binding.note.setText("")
                        holder1.binding.note.hint = activity.resources.getString(R.string.enter_title)
                    }
                }
                val reminderBg = ColorStateList.valueOf(
                    Color.argb(
                        50,
                        Color.red(themeColor),
                        Color.green(themeColor),
                        Color.blue(themeColor)
                    )
                )
                holder1.binding.imageReminder.backgroundTintList = reminderBg
                // The reminder badge shows only when reminderDateTime is set, but the reminder
                // text is filled from its string form either way.
                holder1.binding.imageReminder.visibility =
                    if (modelClass.reminderDateTime != null) View.VISIBLE else View.GONE
                val enabled = AppDefaults.enabled
                holder1.binding.textReminder.text =
                    AppDefaults.formatDateTime("${modelClass.reminderDateTime}")
                val myPassword =
                    pref.getString("myPassword", null)
                // The lock icon needs both a saved, non-empty "myPassword" and a locked note. With
                // no password saved, no card shows a lock.
                if (myPassword.isNullOrEmpty()) {
                    holder1.binding.imageLock.visibility = View.GONE
                } else {
                    holder1.binding.imageLock.visibility =
                        if (modelClass.isLock) View.VISIBLE else View.GONE
                }
                holder1.binding.textDateTime.text = dateStr
                holder1.binding.imageIsPin.visibility =
                    if (modelClass.isPin) View.VISIBLE else View.GONE
                // Only the first attached path is previewed. The image block is visible only when
                // that file exists and the note is not locked. Example: a locked note with an
                // existing image still loads it into imageNote but keeps the block hidden.
                if (modelClass.imageAdd != null && modelClass.imageAdd!!.isNotEmpty()) {
                    val firstImage = modelClass.imageAdd!![0]
                    val imageFile = File(firstImage)
                    if (imageFile.exists()) {
                        Glide.with(activity)
                            .load(firstImage)
                            .placeholder(R.drawable.ic_not_found)
                            .centerCrop()
                            .into(holder1.binding.imageNote)
                    } else {
                        holder1.binding.layoutImage.visibility = View.GONE
                    }
                    if(modelClass.isLock || !imageFile.exists())
                        holder1.binding.layoutImage.visibility = View.GONE
                    else
                        holder1.binding.layoutImage.visibility = View.VISIBLE
                } else {
                    holder1.binding.layoutImage.visibility = View.GONE
                }
                // The note and checklist types each set the visibility of both content views, and
                // a locked note hides both, so only its header details show. Any other type leaves
                // the content views untouched.
                when (modelClass.type) {
                    NoteType.NOTE -> {

                        if (modelClass.isLock) {
                            holder1.binding.textViewContent.visibility = View.GONE
                            holder1.binding.layoutChecklist.visibility = View.GONE
                        } else {
                            holder1.binding.textViewContent.visibility = View.VISIBLE
                            holder1.binding.layoutChecklist.visibility = View.GONE
                        }

                        (modelClass.notes ?: "").let { it ->
                            if (it != null) {
                                if (it.isNotEmpty()) {
                                    holder1.binding.textViewContent.setText(
                                        androidx.core.text.HtmlCompat.fromHtml(
                                            it,
                                            0
                                        )
                                    )
                                    holder1.binding.textViewContent.maxLines = 3

                                    // The preview built below replaces the HtmlCompat text set
                                    // above. It works on a lowercased copy, so "Buy MILK" previews
                                    // as "buy milk".
                                    val lowercaseHtml = it.lowercase()

                                    val doc = Jsoup.parse(lowercaseHtml)

                                    val stringBuilder = StringBuilder()

                                    // All ordered-list items come first, numbered from 1 within
                                    // each list, followed by all bulleted items, whatever their
                                    // order in the note. Example:
                                    // "<ol><li>A</li><li>B</li></ol><p>Hi</p>" starts with "1.
                                    // a\n2. b\n".
                                    for (element in doc.select("ol")) {
                                        var olNumber = 0
                                        for (img in element.select("li")) {
                                            olNumber++
                                            val listItemText = "$olNumber. ${img.text()}\n"
                                            stringBuilder.append(listItemText)
                                        }
                                    }

                                    for (element in doc.select("ul")) {
                                        for (img in element.select("li")) {
                                            val listItemText = "• ${img.text()}\n"
                                            stringBuilder.append(listItemText)
                                        }
                                    }

                                    // Lists are removed after their items are read, so
                                    // body().text() gives only the text outside them. That text is
                                    // appended after a newline, so the example above ends as "2.
                                    // b\n\nhi".
                                    doc.select("ol, ul").remove()
                                    val textOutsideLists = doc.body().text()
                                    stringBuilder.append("\n").append(textOutsideLists)

                                    val lowercaseText = stringBuilder.toString()
                                    holder1.binding.textViewContent.setText(lowercaseText)
                                } else {
                                    // An empty or null note shows the placeholder.
                                    holder1.binding.textViewContent.setText(activity.resources.getString(R.string.write_something))
                                }
                            }
                        }

                    }

                    NoteType.CHECKLIST -> {
                        if (modelClass.isLock) {
                            holder1.binding.textViewContent.visibility = View.GONE
                            holder1.binding.layoutChecklist.visibility = View.GONE
                        } else {
                            holder1.binding.textViewContent.visibility = View.GONE
                            holder1.binding.layoutChecklist.visibility = View.VISIBLE
                        }
                        // Cleared first, because a recycled card may still hold rows from the note
                        // it showed before.
                        holder1.binding.checklistItems.removeAllViews()
                        // Items are previewed only when the first item has a title. Otherwise the
                        // placeholder text is shown, even if later items have titles.
                        if (!modelClass.checklist.isNullOrEmpty() && modelClass.checklist!![0].title.isNotEmpty()) {
                            val maxDisplayItems = 2
                            // Only the first two items are considered, and empty titles among them
                            // are skipped. So ["a", "", "c"] shows only "a".
                            val itemsToDisplay = modelClass.checklist!!.take(maxDisplayItems)
                            for (check in itemsToDisplay) {
                                if (check.title.isEmpty()) continue
                                val checklistItem = LayoutInflater.from(activity)
                                    .inflate(R.layout.design_checklist, holder1.binding.checklistItems, false)

                                val checkIcon = checklistItem.findViewById<ImageView>(R.id.checkbox)
                                val text = checklistItem.findViewById<TextView>(R.id.text_check)
                                text.text = check.title
                                text.maxLines = 2

                                if (check.checked) {
                                    checkIcon.setImageResource(R.drawable.ic_check_box)
                                    text.paintFlags = Paint.SUBPIXEL_TEXT_FLAG or Paint.LINEAR_TEXT_FLAG or
                                            Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                                } else {
                                    checkIcon.setImageResource(R.drawable.ic_uncheck_checkbox)
                                    text.paintFlags = Paint.SUBPIXEL_TEXT_FLAG or Paint.LINEAR_TEXT_FLAG or
                                            Paint.ANTI_ALIAS_FLAG
                                }
                                holder1.binding.checklistItems.addView(checklistItem)
                            }
                            if (holder1.binding.checklistItems.childCount == 0) {
                                val textView = TextView(activity)
                                textView.text = textView.context.resources.getString(R.string.write_something)
                                holder1.binding.checklistItems.addView(textView)
                            }
                        } else {
                            val textView = TextView(activity)
                            textView.text = textView.context.resources.getString(R.string.write_something)
                            holder1.binding.checklistItems.addView(textView)
                        }
                    }

                    else -> {}
                }
                // The card's click listener is built from this adapter, the row's bind-time
                // position and the note itself.
                holder1.itemView.setOnClickListener(
                    com.lannetix.are.window.a_2(this, position, modelClass, 17))
            }
        }
    }
}
