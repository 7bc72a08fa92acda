/*
 * Shows notes in a RecyclerView as list rows or grid cards, filling each view from a note's title,
 * date, reminder, lock and pin flags, first image and a text or checklist preview. The rows shown
 * come from the AsyncListDiffer, while the separate notes list holds the selected notes; bind
 * outlines those, and the click handler adds to or removes from them. Both layouts share one
 * holder type and one bind method that branches on the binding class, with gridMode choosing both
 * the inflated layout and the reported view type. Theme color and password are read from shared
 * preferences on every bind, and HTML note bodies are flattened into preview lines by a recursive
 * Jsoup walk in the companion object.
 */
package app.notes.ui2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding
import app.binding.NoteItemBinding
import app.checklist.html.AppDefaults
import app.util.DateUtil
import com.bumptech.glide.Glide
import java.io.File
import java.util.Locale
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.dataModel.CheckItem
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.database.NoteType
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.jsoup.select.Elements

/**
 * context serves as the source of shared preferences, inflation and Glide loads. selectionMode is
 * read on each bind and on each tap, so a change shows in icon visibility only as rows rebind, but
 * affects taps at once.
 */
class NoteAdapter(
    val context: FragmentActivity,
    var selectionMode: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Same as [selectionMode] (MainActivity's name). */
    var selectionEnabled: Boolean
        get() = selectionMode
        set(value) { selectionMode = value }


    /**
     * Holds the selected notes, not the displayed ones. Bind outlines a row whose id appears here,
     * and taps in selection mode add or remove entries by id, so another instance with the same id
     * counts as selected.
     */
    var notes = ArrayList<MyNotes>()
    /**
     * Source of the displayed items: getItemCount and onBindViewHolder read its currentList, and
     * the list changes it computes are dispatched to this adapter.
     */
    val differ = AsyncListDiffer<MyNotes>(this, NoteDiffCallback(1))
    /**
     * Receives row taps and menu taps. Both handlers check it for null at tap time, not at bind
     * time, so it may be set after rows are bound.
     */
    var listener: NoteClickListener? = null
    /**
     * Picks card_item over the list layout in onCreateViewHolder and makes getItemViewType return
     * 1 instead of 0. RecyclerView pools holders per view type, so a holder built for one layout
     * is not handed to a bind for the other.
     */
    var gridMode = false
    /**
     * Replaces the selection set and rebinds all rows so their outlines match it. The list is
     * stored by reference, so later changes the caller makes to it change the selection too.
     * JvmName is needed because the notes property already generates a JVM setter setNotes with
     * the same parameter type; Java callers see this method as replaceNotes.
     */
    @JvmName("replaceNotes")
    fun setNotes(list: ArrayList<MyNotes>) {
        this.notes = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Counts the differ's list, not notes, so the size of the selection has no effect on how
        // many rows appear.
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (gridMode) 1 else 0
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder creates only NoteItemViewHolder, so the cast holds for holders this
        // adapter made.
        val vh = holder as NoteItemViewHolder
        val note = differ.currentList[position]
        val adapter = vh.adapter
        when (val b = vh.binding) {
            is NoteItemBinding -> {
                // Read on every bind, so a stored theme change appears as rows rebind; the default
                // applies when no color is stored.
                val themeColorCode =
                    adapter.context.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
                        .getString("theme_color", "#F9BE2B")
                // parseColor throws IllegalArgumentException for a string it cannot parse, such as
                // a color without the leading #.
                val themeColor: Int = Color.parseColor(themeColorCode)
                b!!.divider.setBackgroundColor(themeColor)
                // The card tint keeps the theme's red, green and blue at alpha 25 of 255, about
                // 10%: the default #F9BE2B becomes 0x19F9BE2B.
                val colorStateList: ColorStateList = ColorStateList.valueOf(
                    Color.argb(
                        25, Color.red(themeColor), Color.green(themeColor),
                        Color.blue(themeColor)
                    )
                )
                b.cardMain.setBackgroundTintList(colorStateList)
                val date = DateUtil.formatDate(note.date)
                // A null or blank title shows the "No Title" hint instead. Otherwise the first character is upper-cased, so "shopping"
                // becomes "Shopping".
                if (note.title != null) {
                    if (!note.title.isBlank()) b!!.value.setText(
                        note.title.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
                    ) else {
                        b!!.value.setText("")
                        b!!.value.hint = "No Title"
                    }
                } else {
                    b!!.value.setText("")
                    b!!.value.hint = "No Title"
                }
                // The footer tint uses alpha 50, about 20%, giving 0x32F9BE2B for the default
                // color.
                val colorStateList1: ColorStateList = ColorStateList.valueOf(
                    Color.argb(
                        50, Color.red(themeColor), Color.green(themeColor),
                        Color.blue(themeColor)
                    )
                )
                b!!.footer.setBackgroundTintList(colorStateList1)
                b.footer.visibility = if ((note.reminderDateTime != null)) View.VISIBLE else View.GONE
                // The label is filled for every note, including one with no reminder, whose footer
                // the line above has already hidden.
                b.label.setText(AppDefaults.formatDateTime(note.reminderDateTime.toString()))
                // With no stored password, or an empty one, lock state is not shown: iconTwo
                // appears only when a password exists and the note is locked.
                val m: String? = adapter.context.getSharedPreferences(
                    "MyNotesAppCostumePreference",
                    Context.MODE_PRIVATE
                )
                    .getString("myPassword", null)
                if (m == null || m.isEmpty()) {
                    b.iconTwo.visibility = View.GONE
                } else {
                    b.iconTwo.visibility = if (note.isLock) View.VISIBLE else View.GONE
                }


                b!!.subtitle.setText(date)

                b!!.iconOne.visibility = if (note.isPin) View.VISIBLE else View.GONE

                // In selection mode iconThree is INVISIBLE rather than GONE, so it keeps its space
                // and the row does not reflow. Outside selection mode it shows without a
                // password; with one, it shows only for unlocked notes.
                if (adapter.selectionMode) {
                    b!!.iconThree.visibility = View.INVISIBLE
                } else {
                    if (m == null || m.isEmpty()) {
                        b!!.iconThree.visibility = View.VISIBLE
                    } else {
                        b!!.iconThree.visibility = if (note.isLock) View.INVISIBLE else View.VISIBLE
                    }
                }
                // Only the first path in imageAdd is used, and it is checked as a local file.
                // Glide loads it whenever the file exists, even for a locked note, but cardSide is
                // then hidden, so the image appears only for an unlocked note whose file exists.
                if (note.imageAdd != null) {
                    val imageUris: MutableList<String> = note.imageAdd
                    if (imageUris != null && !imageUris.isEmpty()) {
                        val uriString = imageUris[0]
                        val imgFile = File(uriString)
                        if (imgFile.exists()) {
                            Glide.with(adapter.context as Context).load(uriString)
                                .placeholder(R.drawable.back_ground_more_res)
                                .centerCrop()
                                .into(b!!.image)
                        } else {
                            b!!.cardSide.visibility = View.GONE
                        }
                        if (note.isLock) {
                            b!!.cardSide.visibility = View.GONE
                        } else {
                            if (imgFile.exists()) {
                                b!!.cardSide.visibility = View.VISIBLE
                            } else {
                                b!!.cardSide.visibility = View.GONE
                            }
                        }
                    } else {
                        b!!.cardSide.visibility = View.GONE
                    }
                } else {
                    b!!.cardSide.visibility = View.GONE
                }
                // Type decides whether caption, the text preview, or header, the checklist
                // preview, is shown. A locked note hides both, though the caption text below is
                // still filled.
                when (note.type) {
                    NoteType.NOTE -> {
                        if (note.isLock) {
                            b!!.caption.visibility = View.GONE
                            b!!.header.visibility = View.GONE
                        } else {
                            b!!.caption.visibility = View.VISIBLE
                            b!!.header.visibility = View.GONE
                        }

                        // The HTML is flattened into lines joined by newlines. "No Content"
                        // appears when the string is null, empty or yields no text, as with
                        // "<p> </p>".
                        if (note.notes != null) {
                            if (note.notes.length > 0) {
                                val summary = parseHtmlLines(adapter, note.notes)
                                    .joinToString("\n")
                                if (summary.length > 0) {
                                    b!!.caption.setText(summary)
                                } else {
                                    b!!.caption.setText("No Content")
                                }
                            } else {
                                b!!.caption.setText("No Content")
                            }
                        } else {
                            b!!.caption.setText("No Content")
                        }
                    }

                    NoteType.CHECKLIST -> {
                        if (note.isLock) {
                            b!!.caption.visibility = View.GONE
                            b!!.header.visibility = View.GONE
                        } else {
                            b!!.caption.visibility = View.GONE
                            b!!.header.visibility = View.VISIBLE
                        }
                        val container = b!!.contentPanel
                        // The panel belongs to a recycled view, so preview rows from the note it
                        // showed before must be removed before this note's rows are added.
                        container.removeAllViews()
                        val checklist = note.checklist
                        // An empty first title gives No Content even when the second item has
                        // text. Example: titles ["", "Milk"] show No Content, ["Eggs", ""] show
                        // one row, and ["Eggs", "Milk", "Bread"] show two rows.
                        if (checklist == null || checklist.isEmpty() || checklist.get(0)
                                .title.length == 0
                        ) {
                            val noContent = TextView(adapter.context)
                            noContent.text = "No Content"
                            container.addView(noContent)
                        } else {
                            val items: List<CheckItem> = checklist.take(2)
                            for (item in items) {
                                if (item.title.length == 0) continue
                                // Each preview row is inflated fresh with attachToParent false and
                                // then added by hand, and its text is capped at two lines.
                                val row =
                                    LayoutInflater.from(adapter.context).inflate(
                                        R.layout.row_checklist_preview, container, false
                                    )
                                val icon = row.findViewById<ImageView>(R.id.rowPreviewIcon)
                                val text = row.findViewById<TextView>(R.id.rowPreviewText)
                                text.setText(item.title)
                                text.setMaxLines(2)
                                // Checked items get the filled circle icon and strike-through.
                                // Unchecked items get the same paint flags without
                                // STRIKE_THRU_TEXT_FLAG.
                                if (item.checked) {
                                    icon.setImageResource(R.drawable.ic_check_circle_gray_black_10_24dp)
                                    text.setPaintFlags(Paint.SUBPIXEL_TEXT_FLAG or Paint.LINEAR_TEXT_FLAG or Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
                                } else {
                                    icon.setImageResource(R.drawable.ic_checkbox_not_selected_24dp)
                                    text.setPaintFlags(Paint.SUBPIXEL_TEXT_FLAG or Paint.LINEAR_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
                                }
                                container.addView(row)
                            }
                            if (container.getChildCount() == 0) {
                                val noContent = TextView(adapter.context)
                                noContent.text = "No Content"
                                container.addView(noContent)
                            }
                        }
                    }

                    else -> {}
                }
                // The white stroke marks a selected note. Resource 0 removes it, which a recycled
                // view needs after it has shown a selected note.
                val contains = adapter.notes.any { note1 -> note1.id == note.id }
                if (contains) {
                    b!!.frame.setBackgroundResource(R.drawable.stroke_white)
                } else {
                    b!!.frame.setBackgroundResource(0)
                }
                // The note is captured at bind time, so a tap acts on the note this view last
                // showed. In selection mode, membership toggles by id before the listener runs, so
                // the listener sees the updated set. Adding draws the outline at once; removing
                // leaves it until the next bind clears it.
                b!!.cardMain.setOnClickListener { v ->
                    if (adapter.selectionMode) {
                        val containsList = adapter.notes.any { n -> n.id == note.id }
                        if (containsList) {
                            adapter.notes.removeIf { n -> n.id == note.id }
                        } else {
                            b!!.frame.setBackgroundResource(R.drawable.stroke_white)
                            adapter.notes.add(note)
                        }
                        if (adapter.listener != null) {
                            adapter.listener!!.onNoteClick(note)
                        }
                    } else {
                        if (adapter.listener != null) {
                            adapter.listener!!.onNoteClick(note)
                        }
                    }
                }
                // iconThree is passed along with the note, so the listener can anchor its menu to
                // the tapped icon.
                b!!.iconThree.setOnClickListener { if (adapter.listener != null) adapter.listener!!.onNoteMenuClick(b.iconThree, note) }
            }

            is CardItemBinding -> {
                val themeColorCode: String? = adapter.context.getSharedPreferences(
                    "MyNotesAppCostumePreference",
                    Context.MODE_PRIVATE
                )
                    .getString(
                        "theme_color",
                        "#F9BE2B"
                    )
                // Same parse as the list branch, so an unparsable stored color throws here too.
                val themeColor: Int = Color.parseColor(themeColorCode)
                b.divider.setBackgroundColor(themeColor)
                val colorStateList = ColorStateList.valueOf(
                    Color.argb(
                        25, Color.red(themeColor), Color.green(themeColor),
                        Color.blue(themeColor)
                    )
                )
                b.cardMain.setBackgroundTintList(colorStateList)
                val date = DateUtil.formatDate(note.date)
                if (note.title != null) {
                    if (!note.title.isBlank()) b.value.setText(
                        note.title.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
                    ) else {
                        b.value.setText("")
                        b.value.hint = "No Title"
                    }
                } else {
                    b.value.setText("")
                    b.value.hint = "No Title"
                }
                // The grid footer uses alpha 20, about 8%, giving 0x14F9BE2B for the default
                // color, lighter than the list footer's 50.
                val colorStateList1 = ColorStateList.valueOf(
                    Color.argb(
                        20, Color.red(themeColor), Color.green(themeColor),
                        Color.blue(themeColor)
                    )
                )
                b.footer.setBackgroundTintList(colorStateList1)
                b.footer.visibility = if ((note.reminderDateTime != null)) View.VISIBLE else View.GONE
                b.label.setText(AppDefaults.formatDateTime(note.reminderDateTime.toString()))
                val m: String? = adapter.context.getSharedPreferences(
                    "MyNotesAppCostumePreference",
                    Context.MODE_PRIVATE
                )
                    .getString("myPassword", null)
                if (m == null || m.isEmpty()) {
                    b.iconTwo.visibility = View.GONE
                } else {
                    b.iconTwo.visibility = if (note.isLock) View.VISIBLE else View.GONE
                }


                b.subtitle.setText(date)

                b.iconOne.visibility = if (note.isPin) View.VISIBLE else View.GONE

                if (adapter.selectionMode) {
                    b.iconThree.visibility = View.INVISIBLE
                } else {
                    // Reads the same key as m above, so the rule matches the list branch: when a
                    // password is set, the menu icon is hidden only for locked notes.
                    val password: String? = adapter.context.getSharedPreferences(
                        "MyNotesAppCostumePreference",
                        Context.MODE_PRIVATE
                    )
                        .getString("myPassword", null)
                    if (password == null || password.isEmpty()) {
                        b.iconThree.visibility = View.VISIBLE
                    } else {
                        b.iconThree.visibility = if (note.isLock) View.INVISIBLE else View.VISIBLE
                    }
                }
                // As in the list row, only the first image path counts, and cardSide shows only
                // for an unlocked note whose file exists.
                if (note.imageAdd != null) {
                    val imageUris: MutableList<String> = note.imageAdd
                    if (imageUris != null && !imageUris.isEmpty()) {
                        val uriString = imageUris[0]
                        val imgFile = File(uriString)
                        if (imgFile.exists()) {
                            Glide.with(adapter.context as Context).load(uriString)
                                .placeholder(R.drawable.back_ground_more_res)
                                .centerCrop()
                                .into(b.image)
                        } else {
                            b.cardSide.visibility = View.GONE
                        }

                        note.isLock
                        if (note.isLock) {
                            b.cardSide.visibility = View.GONE
                        } else {
                            if (imgFile.exists()) {
                                b.cardSide.visibility = View.VISIBLE
                            } else {
                                b.cardSide.visibility = View.GONE
                            }
                        }
                    } else {
                        b.cardSide.visibility = View.GONE
                    }
                } else {
                    b.cardSide.visibility = View.GONE
                }
                when (note.type) {
                    NoteType.NOTE -> {
                        if (note.isLock) {
                            b.caption.visibility = View.GONE
                            b.header.visibility = View.GONE
                        } else {
                            b.caption.visibility = View.VISIBLE
                            b.header.visibility = View.GONE
                        }
                        if (note.notes != null) {
                            if (note.notes.length > 0) {
                                val summary = parseHtmlLines(adapter, note.notes)
                                    .joinToString("\n")
                                if (summary.length > 0) {
                                    b.caption.setText(summary)
                                } else {
                                    b.caption.setText("No Content")
                                }
                            } else {
                                b.caption.setText("No Content")
                            }
                        } else {
                            b.caption.setText("No Content")
                        }
                    }

                    NoteType.CHECKLIST -> {
                        if (note.isLock) {
                            b.caption.visibility = View.GONE
                            b.header.visibility = View.GONE
                        } else {
                            b.caption.visibility = View.GONE
                            b.header.visibility = View.VISIBLE
                        }
                        val container = b.contentPanel
                        // The grid card's panel is recycled as well, so old preview rows are
                        // cleared before this note's first two items are added.
                        container.removeAllViews()
                        val checklist = note.checklist
                        if (checklist == null || checklist.isEmpty() || checklist.get(0)
                                .title.length == 0
                        ) {
                            val noContent = TextView(adapter.context)
                            noContent.text = "No Content"
                            container.addView(noContent)
                        } else {
                            val items: List<CheckItem> = checklist.take(2)
                            for (item in items) {
                                if (item.title.length == 0) continue
                                val row =
                                    LayoutInflater.from(adapter.context).inflate(
                                        R.layout.row_checklist_preview, container, false
                                    )
                                val icon = row.findViewById<ImageView>(R.id.rowPreviewIcon)
                                val text = row.findViewById<TextView>(R.id.rowPreviewText)
                                text.setText(item.title)
                                text.setMaxLines(2)
                                if (item.checked) {
                                    icon.setImageResource(R.drawable.ic_check_circle_gray_black_10_24dp)
                                    text.setPaintFlags(Paint.SUBPIXEL_TEXT_FLAG or Paint.LINEAR_TEXT_FLAG or Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
                                } else {
                                    icon.setImageResource(R.drawable.ic_checkbox_not_selected_24dp)
                                    text.setPaintFlags(Paint.SUBPIXEL_TEXT_FLAG or Paint.LINEAR_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
                                }
                                container.addView(row)
                            }
                            if (container.getChildCount() == 0) {
                                val noContent = TextView(adapter.context)
                                noContent.text = "No Content"
                                container.addView(noContent)
                            }
                        }
                    }

                    else -> {}
                }
                val contains = adapter.notes.any { note1 -> note1.id == note.id }
                if (contains) {
                    b.frame.setBackgroundResource(R.drawable.stroke_white)
                } else {
                    b.frame.setBackgroundResource(0)
                }

                // Same tap handling as the list row: selection toggles by id before the listener
                // is told, and only adding redraws the outline at once.
                b.cardMain.setOnClickListener { v ->
                    if (adapter.selectionMode) {
                        val containsList = adapter.notes.any { n -> n.id == note.id }
                        if (containsList) {
                            adapter.notes.removeIf { n -> n.id == note.id }
                        } else {
                            b.frame.setBackgroundResource(R.drawable.stroke_white)
                            adapter.notes.add(note)
                        }
                        if (adapter.listener != null) {
                            adapter.listener!!.onNoteClick(note)
                        }
                    } else {
                        if (adapter.listener != null) {
                            adapter.listener!!.onNoteClick(note)
                        }
                    }
                }
                b.iconThree.setOnClickListener { if (adapter.listener != null) adapter.listener!!.onNoteMenuClick(b.iconThree, note) }
            }
        }
    }

    /**
     * Reads gridMode rather than viewType; the two agree because getItemViewType derives from the
     * same flag. attachToParent is false in both cases because RecyclerView attaches the view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return if (gridMode) {
            val v = inflater.inflate(R.layout.card_item, parent, false)
            NoteItemViewHolder(this, CardItemBinding.bind(v))
        } else {
            val binding = NoteItemBinding.inflate(inflater, parent, false)
            NoteItemViewHolder(this, binding)
        }

    }

    /**
     * Stateless HTML helpers shared by both bind branches to build the text preview of a note.
     */
    companion object {
        /**
         * Helper method to parse HTML content, extract text, and format bullet points or lists
         * into a list of strings. Handles <ul>/<ol> with numbering or bullets and paragraphs.
         *
         * @param htmlContent The HTML string to parse (e.g., note.getNotes()).
         * @return List of formatted text lines.
         */
        private fun parseHtmlLines(adapter: NoteAdapter, htmlContent: String): ArrayList<String> {
            val lines: ArrayList<String> = ArrayList<String>()
            // Jsoup.parse wraps a fragment in html and body, so walking body's children covers the
            // whole note. Example: "<p>Buy</p><ul><li>milk</li><li>eggs</li></ul>tail" gives
            // ["Buy", "• milk", "• eggs", "tail"], which the caller joins into four lines.
            val doc = Jsoup.parse(htmlContent)
            val body: Element = doc.body()
            val stringBuilder = StringBuilder()

            // Recursive parsing to handle nested elements
            for (node in body.childNodes()) {
                appendNodeText(stringBuilder, lines, node)
            }

            // Add any remaining text as a line
            val remaining = stringBuilder.toString().trim()
            // Text after the last block or list, or a body with no tags at all such as "hello",
            // reaches lines only through this step.
            if (remaining.length > 0) {
                lines.add(remaining)
            }

            return lines
        }

        /**
         * Recursively appends text from nodes, handling lists with bullets/numbers and block elements.
         */
        private fun appendNodeText(sb: StringBuilder, lines: ArrayList<String>, node: Node) {
            // Whitespace-only text nodes add a single space between words. Other text keeps its
            // surrounding spaces, without doubling a space already in the builder.
            if (node is TextNode) {
                val text = node.text()
                if (text.trim().length > 0) {
                    // Example: "<p>a <b>bold</b> text</p>" appends "a ", then "bold" with its
                    // start trimmed, then " text", giving "a bold text" with single spaces.
                    sb.append(if (sb.isNotEmpty() && sb.last().isWhitespace()) text.trimStart() else text)
                } else if (sb.isNotEmpty() && !sb.last().isWhitespace()) {
                    sb.append(' ')
                }
            } else if (node is Element) {
                // Locale.ROOT keeps the lowercasing independent of the device locale, so tag
                // matching does not change with the user's language.
                val tagName: String = node.tagName().lowercase(Locale.ROOT)
                when (tagName) {
                    "ul" -> {
                        // Text gathered before the list is flushed first so it stays above the
                        // bullets, and the builder is cleared so that text is not added a second
                        // time later.
                        val pending = sb.toString().trim()
                        if (pending.isNotEmpty()) lines.add(pending)
                        sb.clear()
                        // Unordered list
                        val listItems: Elements = node.select("li")
                        // li.text() flattens each item, inline markup included, into one line,
                        // which is trimmed before the bullet is added.
                        for (li in listItems) {
                            // Each li becomes its own bulleted line added straight to lines,
                            // after the text gathered before the list.
                            lines.add("\u2022 " + li.text().trim())
                        }
                    }

                    "ol" -> {
                        val pending = sb.toString().trim()
                        if (pending.isNotEmpty()) lines.add(pending)
                        sb.clear()
                        // Ordered list
                        val listItems: Elements = node.select("li")
                        // Numbering comes from the index plus one: "<ol><li>a</li><li>b</li></ol>"
                        // gives "1. a" and "2. b".
                        for (i in listItems.indices) {
                            lines.add((i + 1).toString() + ". " + listItems.get(i).text().trim())
                        }
                    }

                    "br", "p", "div" -> {
                        // Block elements: recurse into children, then flush the collected text as a line
                        for (child in node.childNodes()) {
                            // br has no children, so for it this step only flushes the builder and
                            // acts as a line break: "one<br>two" gives "one" and then "two".
                            appendNodeText(sb, lines, child)
                        }

                        val blockText = sb.toString().trim()
                        if (blockText.length > 0) {
                            lines.add(blockText)
                        }
                        // Clearing after the flush keeps the next block's text separate. A block
                        // that is empty or holds only whitespace adds no line.
                        sb.clear()
                    }

                    else -> {
                        // Inline or other: recurse into children
                        for (child in node.childNodes()) {
                            // Inline tags such as b or span cause no flush, so their text joins
                            // the line around them.
                            appendNodeText(sb, lines, child)
                        }
                    }
                }
            }
        }
    }
}
