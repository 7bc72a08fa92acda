/*
 * Binds note cards for a RecyclerView list. Each position is read from the AsyncListDiffer's
 * current list, and onBindViewHolder styles the card from the stored theme colour. It then fills
 * the title, date, reminder, pin, lock and thumbnail, plus either a plain-text preview or up to
 * two checklist rows. Note HTML is flattened to text by the recursive appendNodeText, which keeps
 * a StringBuilder for the line in progress and pushes finished lines into a list that is then
 * joined with newlines. Selection lives in selectedNotes and is matched by id, clicks go to the
 * optional listener, and a stored password decides whether the lock icon and menu button react to
 * a note's lock flag.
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

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import java.io.File
import java.util.ArrayList

import app.delegate.ActivityRef
import app.binding.NoteItemBinding
import app.notes.handlers.HeaderUtil
import app.runnable.HolderRunnable
import app.checklist.html.AppDefaults
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.database.NoteType

import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode

class NotesAdapter(
    val context: ActivityRef,
    val hideActions: Boolean
) : RecyclerView.Adapter<NoteHeaderViewHolder>() {

    /**
     * Holds the list shown. The item count and every bind read differ.currentList, so new data
     * must go in through differ.submitList, which diffs off the main thread and posts the
     * resulting changes to this adapter.
     */
    val differ = AsyncListDiffer(this, NoteDiffCallback<MyNotes>(3))
    var listener: NoteMenuListener? = null

    /**
     * A card gets the selection stroke when any entry here has the same id as its note, so a
     * different instance of the same note still counts. The adapter does not notify itself when
     * this list changes, so a rebind is needed to show the change.
     */
    val selectedNotes = ArrayList<MyNotes>()

    override fun getItemCount() = differ.currentList.size

    override fun onBindViewHolder(holder: NoteHeaderViewHolder, position: Int) {
        val binding = holder.binding
        val note = differ.currentList[position]
        val date = HeaderUtil.formatDate(note.date)
        // Preferences are read on every bind, so a changed theme colour or password shows on the
        // next rebind without recreating the adapter.
        val prefs = context.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
        val themeColorCode = prefs
            .getString("theme_color", "#F9BE2B")

        // parseColor throws IllegalArgumentException for a malformed stored value. With the
        // default, the channels are red 249, green 190 and blue 43.
        val cc = Color.parseColor(themeColorCode)

        binding.apply {

            binding.colorStrip.setBackgroundColor(cc)

            binding.cardLayout.post(HolderRunnable(holder, 29))

            // Same hue at alpha 25 of 255 (about 10%) as a faint card tint; the reminder pill
            // below uses 50 (about 20%).
            val multiSelectColor =
                Color.argb(25, Color.red(cc), Color.green(cc), Color.blue(cc))

            binding.cardLayout.backgroundTintList = ColorStateList.valueOf(multiSelectColor)
            // Null, empty and blank titles all clear the text and show the no-title hint, so a
            // recycled holder never keeps a previous note's title.
            if(note.title!=null) {
                if (!note.title.isNullOrBlank())
                    binding.titleText.text = note.title
                else {
                    binding.titleText.setText("")
                    binding.titleText.hint = context.resources.getString(R.string.no_title)
                }
            } else {
                binding.titleText.setText("")
                binding.titleText.hint = context.resources.getString(R.string.no_title)
            }
            val ts = ColorStateList.valueOf(
                Color.argb(
                    50, // alpha
                    Color.red(cc),
                    Color.green(cc),
                    Color.blue(cc)
                )
            )
            binding.reminderLayout.backgroundTintList = ts
            binding.reminderLayout.visibility =
                if (note.reminderDateTime != null) View.VISIBLE else View.GONE
            binding.reminderText.text =
                AppDefaults.formatDateTime(note.reminderDateTime.toString())

            val password =
                prefs.getString("myPassword", null)

            // With no stored password, the lock icon stays hidden even for notes flagged as
            // locked.
            if (password.isNullOrEmpty()) {
                binding.lockIcon.visibility = View.GONE
            } else {
                binding.lockIcon.visibility =
                    if (note.isLock) View.VISIBLE else View.GONE
            }

            binding.dateText.text = date
            binding.pinIcon
                .visibility =
                if (note.isPin) View.VISIBLE else View.GONE

            // hideActions overrides everything else. Otherwise the menu is hidden only for a
            // locked note while a password exists. INVISIBLE keeps the button's space, so the row
            // does not shift.
            if (hideActions) {
                binding.moreButton.visibility = View.INVISIBLE
            } else if (password.isNullOrEmpty()) {
                binding.moreButton.visibility = View.VISIBLE
            } else {
                if (note.isLock) {
                    binding.moreButton.visibility = View.INVISIBLE
                } else {
                    binding.moreButton.visibility = View.VISIBLE
                }
            }
            // Only the first path in imageAdd is previewed. The image area shows only when that
            // file exists on disk and the note is not locked; in every other case it is gone.
            // Glide still loads a locked note's image into the hidden view.
            if (note.imageAdd != null) {
                if (note.imageAdd.isNotEmpty()) {
                    val imagePathStr = note.imageAdd[0]
                    val file = File(imagePathStr)

                    if (file.exists()) {
                        Glide.with(context)
                            .load(imagePathStr)
                            .placeholder(R.drawable.background_white_full_corner)
                            .centerCrop()
                            .into(binding.noteImage)
                    } else {
                        binding.imageLayout.visibility = View.GONE
                    }

                    if (note.isLock || !file.exists()) {
                        binding.imageLayout.visibility = View.GONE
                    } else {
                        binding.imageLayout.visibility = View.VISIBLE
                    }

                } else {
                    binding.imageLayout.visibility = View.GONE
                }
            } else {
                binding.imageLayout.visibility = View.GONE
            }

            when (note.type) {
                NoteType.NOTE -> {
                    if (note.isLock) {
                        binding.contentText.visibility = View.GONE
                        binding.checklistLayout.visibility = View.GONE
                    } else {
                        binding.contentText.visibility = View.VISIBLE
                        binding.checklistLayout.visibility = View.GONE
                    }

                    val html = note.notes
                    if (html != null) {
                        if (html.isNotEmpty()) {
                            // Jsoup wraps fragments in html and body, so the walk starts at body's
                            // direct children; each of them becomes zero or more trimmed lines.
                            val doc = Jsoup.parse(html)
                            val body = doc.body()

                            val resultList = ArrayList<String>()
                            val builder = StringBuilder()

                            for (child in body.childNodes()) {
                                appendNodeText(builder, resultList, child)
                            }

                            // Flush remaining text if any
                            val remaining = builder.toString().trim()
                            // Catches inline text left after the last flush point, such as a bare
                            // top-level text node after the final paragraph.
                            if (remaining.isNotEmpty()) resultList.add(remaining)

                            // Convert list to string
                            val text =
                                resultList.joinToString(
                                    separator = "\n",
                                )

                            // Markup with no visible text, such as an empty paragraph, yields an
                            // empty join and falls back to the placeholder.
                            if (text.isEmpty()) {
                                binding.contentText.text =
                                    "No Content"
                            } else {
                                binding.contentText.text = text
                            }
                        } else {
                            binding.contentText.text = "No Content"
                        }
                    } else {
                        binding.contentText.text = "No Content"
                    }
                }
                NoteType.CHECKLIST -> {

                    if (note.isLock) {
                        binding.contentText.visibility = View.GONE
                        binding.checklistLayout.visibility = View.GONE
                    } else {
                        binding.contentText.visibility = View.GONE
                        binding.checklistLayout.visibility = View.VISIBLE
                    }

                    // Holders are recycled, so rows from the previously bound note must be cleared
                    // before new ones are added.
                    binding.checklistContainer.removeAllViews()


                    // An empty title on the first item is treated as no list at all, even if later
                    // items have titles.
                    if (note.checklist.isNullOrEmpty() ||
                        note.checklist?.first()?.title?.isEmpty()==true
                    ) {
                        val noItem = TextView(context).apply {
                            text = context.resources.getString(R.string.no_list_items)
                        }
                        binding.checklistContainer.addView(noItem)
                    } else {
                        // Only the first two items are considered, and empty titles among them are
                        // skipped. For example, [Milk checked, empty, Eggs] shows just Milk struck
                        // through, and Eggs is never reached.
                        val limitedList = note.checklist?.take(2) ?: emptyList()

                        for (item in limitedList) {
                            if (item.title.isEmpty()) continue

                            val itemView = LayoutInflater.from(context).
                                inflate(R.layout.item_check_two_lines_block_preview, binding.checklistContainer, false)

                            val imageView = itemView.findViewById<ImageView>(R.id.checkIcon)
                            val textView = itemView.findViewById<TextView>(R.id.checkText)

                            textView.text = item.title
                                textView.maxLines = 2

                            if (item.checked) {
                                imageView.setImageResource(R.drawable.ic_check)
                                // Assignment replaces all paint flags rather than adding to them,
                                // keeping the text smoothing flags and setting or omitting
                                // strike-through.
                                textView.paintFlags = Paint.ANTI_ALIAS_FLAG or
                                        Paint.LINEAR_TEXT_FLAG or Paint.SUBPIXEL_TEXT_FLAG or
                                        Paint.STRIKE_THRU_TEXT_FLAG
                            } else {
                                imageView.setImageResource(R.drawable.ic_uncheck)
                                textView.paintFlags = Paint.ANTI_ALIAS_FLAG or Paint.LINEAR_TEXT_FLAG or
                                        Paint.SUBPIXEL_TEXT_FLAG
                            }

                            binding.checklistContainer.addView(itemView)
                        }
                        // Reached when both considered items had empty titles, so the card never
                        // shows an empty container.
                        if (binding.checklistContainer.childCount == 0) {
                            val noItem = TextView(context).apply {

                                text = context.resources.getString(R.string.no_list_items)
                            }
                            binding.checklistContainer.addView(noItem)
                        }
                    }
                }
                else -> {

                }
            }

            val isSelected = selectedNotes.any { it.id == note.id }
            binding.selectionLayout.setBackgroundResource(
                if (isSelected && selectedNotes.isNotEmpty()) R.drawable.background_transparent_stroke_8dp else 0
            )

            //listeners
            binding.cardLayout.setOnClickListener {
                // listener is read at click time, so setting it after binding still takes effect;
                // while it is null the click does nothing.
                listener?.onNoteClick(note)
            }

            binding.moreButton.setOnClickListener {
                listener?.onNoteMenuClick(binding.moreButton, note)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteHeaderViewHolder {
        val binding = NoteItemBinding.inflate(
            LayoutInflater.from(parent.context), parent
        )
        return NoteHeaderViewHolder(binding)
    }

    companion object {
        /**
         * Walks one node depth-first, appending inline text to builder and pushing completed lines
         * to resultList. p, div and br flush the builder, and ul and ol flush pending text and
         * then add each li as its own line. Other tags recurse without flushing, so inline markup
         * such as bold text merges into the surrounding line. Example:
         * <p>Hi<br>there</p><ul><li>a</li></ul> gives Hi, there and • a. Node types other than
         * text and element, such as comments, add nothing.
         */
        @JvmStatic
        fun appendNodeText(builder: StringBuilder, resultList: ArrayList<String>, node: Node) {
            when (node) {
                is TextNode -> {
                    // text() returns whitespace-normalised text; trimming is left to the flush
                    // points.
                    val text = node.text()
                    if (text.isNotEmpty()) {
                        builder.append(text)
                    }
                }

                is Element -> {
                    when (node.tagName().lowercase()) {

                        "p", "div" -> {
                            // Recursively process children
                            for (child in node.childNodes()) {
                                appendNodeText(builder, resultList, child)
                            }
                            // Flush paragraph into a separate string item
                            val paraText = builder.toString().trim()
                            // Empty paragraphs add no blank line.
                            if (paraText.isNotEmpty()) resultList.add(paraText)
                            builder.clear()
                        }

                        "br" -> {
                            val lineText = builder.toString().trim()
                            if (lineText.isNotEmpty()) resultList.add(lineText)
                            builder.clear() // break line
                        }

                        "ul" -> {
                            val pending = builder.toString().trim()
                            if (pending.isNotEmpty()) resultList.add(pending)
                            builder.clear()
                            // Add bullet items separately
                            node.select("li").forEach { li ->
                                val text = li.text().trim()
                                // Each li becomes its own line even when its text is empty, and it
                                // is not recursed into, so a br or p inside an item does not split
                                // it.
                                resultList.add("• $text")
                            }
                        }

                        "ol" -> {
                            val pending = builder.toString().trim()
                            if (pending.isNotEmpty()) resultList.add(pending)
                            builder.clear()
                            node.select("li").forEachIndexed { index, li ->
                                val text = li.text().trim()
                                // Numbering is 1-based in match order, so the third item becomes
                                // "3. text".
                                resultList.add("${index + 1}. $text")
                            }
                        }

                        else -> {
                            // Default behavior: recursively collect children
                            for (child in node.childNodes()) {
                                appendNodeText(builder, resultList, child)
                            }
                        }
                    }
                }

            }
        }
    }
}
