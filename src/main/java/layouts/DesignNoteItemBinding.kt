package layouts

import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView

/** One checklist row (layout design_note_item): check box, the item's text and its remove icon. */
class DesignNoteItemBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val checkBox: CheckBox,
    @JvmField val note: AppCompatEditText,
    @JvmField val imageRemove: AppCompatImageView,
) {
    @JvmField val text: AppCompatEditText = note
    @JvmField val editText: AppCompatEditText = note
    @JvmField val button: AppCompatImageView = imageRemove
    @JvmField val clearButton: AppCompatImageView = imageRemove

}
