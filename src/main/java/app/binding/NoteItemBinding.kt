/*
 * Wraps one inflated note row and looks up its views once, in the constructor, so a list adapter
 * can reuse the holder without searching the row again. Most views are reachable under up to three
 * names, one set for each adapter that fills the row. The alias getters return the very same view
 * objects, so a change made through any name shows on the one view. Rows are created only through
 * inflate, because the constructor is private.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import notes.notepad.checklist.calendar.todolist.R

/**
 * A note row in list mode (layout note_item; the grid card card_item has the same views, see
 * CardItemBinding.bind).
 */
class NoteItemBinding private constructor(private val rootView: CardView) : ViewBinding {
    /** The root, as the Java row holders read it. */
    @JvmField val root: CardView = rootView
    val cardMain: CardView = rootView.findViewById(R.id.note_card_main)
    val contentPanel: LinearLayout = rootView.findViewById(R.id.note_content_panel)
    val image: ImageView = rootView.findViewById(R.id.note_image)
    val cardSide: CardView = rootView.findViewById(R.id.note_card_side)
    val iconOne: AppCompatImageView = rootView.findViewById(R.id.note_icon_pin)
    val iconTwo: AppCompatImageView = rootView.findViewById(R.id.note_icon_lock)
    val iconThree: AppCompatImageView = rootView.findViewById(R.id.note_icon_more)
    val header: RelativeLayout = rootView.findViewById(R.id.note_header)
    val divider: View = rootView.findViewById(R.id.note_divider)
    val frame: FrameLayout = rootView.findViewById(R.id.note_frame)
    val label: TextView = rootView.findViewById(R.id.note_reminder_text)
    val footer: LinearLayout = rootView.findViewById(R.id.note_footer)
    val caption: TextView = rootView.findViewById(R.id.note_caption)
    val subtitle: TextView = rootView.findViewById(R.id.note_date)
    val value: TextView = rootView.findViewById(R.id.note_title)

    // The same views under the search/archive list's names (NotesAdapter).
    val colorStrip: View = rootView.findViewById(R.id.note_rail)
    /**
     * These are getters rather than stored fields, so each call returns the field it names and the
     * aliases cost no further lookup.
     */
    val cardLayout: CardView get() = cardMain
    val checklistContainer: LinearLayout get() = contentPanel
    val checklistLayout: RelativeLayout get() = header
    val contentText: TextView get() = caption
    val dateText: TextView get() = subtitle
    val imageLayout: CardView get() = cardSide
    val lockIcon: AppCompatImageView get() = iconTwo
    val moreButton: AppCompatImageView get() = iconThree
    val noteImage: ImageView get() = image
    val pinIcon: AppCompatImageView get() = iconOne
    val reminderLayout: LinearLayout get() = footer
    val reminderText: TextView get() = label
    val selectionLayout: FrameLayout get() = frame
    val titleText: TextView get() = value

    // The same views under the trash list's names (NoteListAdapter).
    val leftRail: View get() = colorStrip
    val imageViewType2: CardView get() = cardMain
    /**
     * Unlike the names around it, textTitle2 is a separate lookup of its own id, not another name
     * for the title view.
     */
    val textTitle2: TextView = rootView.findViewById(R.id.note_title2)
    val note: TextView get() = value
    val imageReminder: LinearLayout get() = footer
    val textReminder: TextView get() = label
    val imageLock: AppCompatImageView get() = iconTwo
    val textDateTime: TextView get() = subtitle
    val imageIsPin: AppCompatImageView get() = iconOne
    val imageNote: ImageView get() = image
    val layoutImage: CardView get() = cardSide
    val textViewContent: TextView get() = caption
    val layoutChecklist: RelativeLayout get() = header
    val checklistItems: LinearLayout get() = contentPanel

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean = false): NoteItemBinding {
            // Inflating with attachToRoot false returns the CardView itself rather than the
            // parent, while the parent is still used to build its layout params. The cast fails if
            // the layout's root is not a CardView.
            val root = inflater.inflate(R.layout.note_item, parent, false) as CardView
            // If parent is null and attachToParent is true, nothing is added and the row comes
            // back unattached. A RecyclerView row has to stay unattached, because the list adds it
            // itself.
            if (attachToParent) parent?.addView(root)
            return NoteItemBinding(root)
        }
    }
}
