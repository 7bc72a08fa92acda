/*
 * Handles taps on row buttons for four adapters and uses kind to choose the cast and the action: 0
 * for audio rows, 1 for NoteListAdapter rows, 2 for ViewTypeAdapter rows, and any other value for
 * font choice. The first three branches hide the soft keyboard, clear the editor's focus and open
 * a popup anchored to the tapped view. The popup opens at once, or through a global layout
 * listener on the activity root while the keyboard still looks open. The font branch records the
 * chosen font on the activity and sets the typefaces of its title and editor.
 */
package app.notes.ui2

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import app.fonts.FontLoader as FontHelper
import app.listeners.KeyboardHeightListener
import app.listeners.KeyboardLayoutListener
import app.listeners.PopupAnchorRunnable
import app.notes.handlers.MultiCallbackHandler
import app.notes.ui.ViewTypeAdapter
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity

/**
 * owner must be the adapter type that kind expects, since each branch casts it and a mismatch
 * throws ClassCastException; position is the row passed to the popup, or the font index.
 */
class ToolbarClickListener(
    private val owner: RecyclerView.Adapter<*>,
    private val position:Int,
    private val kind: Int,
): View.OnClickListener {
    override fun onClick(view: View) {
        when(kind){
            0 -> {
                val audioRef = (owner as AudioClipAdapter).notesHost
                if (audioRef != null) {
                    val listener = audioRef.target as CreateNotesActivity
                    val inputMethodManager =
                        listener.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(listener.binding.editor.windowToken, 0)
                    listener.binding.editor.clearFocus()

                    val rootView = listener.binding.root

                    // The keyboard counts as open when the window root is taller than the content
                    // root by more than dpToPx(200); with heights 2400 and 1500, the 900 px gap is
                    // compared with that threshold. The hide request may not have taken effect
                    // yet, so in that case the popup waits for a layout pass.
                    val keypadHeight = rootView.rootView.height - rootView.height
                    if (keypadHeight > CreateNotesActivity.dpToPx(200)) {
                        // Kind 0 passes 1 here where kind 2 passes 0, and with the keyboard closed
                        // it shows showMoreOptionsPopup rather than showTwoOptionPopup.
                        val layoutListener = KeyboardLayoutListener(position, 1, view, rootView, listener)
                        rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
                    }else{
                        CreateNotesActivity.showMoreOptionsPopup(position,view,listener)
                    }
                }
            }
            1 -> {

                // Unlike the other branches, this one gives the threshold to
                // KeyboardHeightListener and, with the keyboard closed, posts PopupAnchorRunnable
                // to the tapped view, so the popup opens after the current message is handled.
                val spare = ((owner as NoteListAdapter).spare)
                if (spare != null) {
                    val listener =  spare.value as CreateNotesActivity
                    val inputMethodManager =
                        listener.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(listener.binding.editor.windowToken, 0)
                    listener.binding.editor.clearFocus()

                    val rootView = listener.binding.root
                    val keypadHeightThreshold = CreateNotesActivity.dpToPx(200)
                    val keypadHeight = rootView.rootView.height - rootView.height
                    if (keypadHeight > keypadHeightThreshold) {
                        val keyboardListener = KeyboardHeightListener(keypadHeightThreshold, position, view, rootView, listener)
                        rootView.viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)
                    } else {
                        view.post(
                            PopupAnchorRunnable(listener,position,view,0)
                        )
                    }
                }
            }
            2 -> {
                val source = (owner as ViewTypeAdapter).source as MultiCallbackHandler?
                if (source != null) {
                    val listener =  source.target as CreateNotesActivity
                    val inputMethodManager =
                        listener.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(listener.binding.editor.windowToken, 0)
                    listener.binding.editor.clearFocus()
                    val rootView = listener.binding.root

                    val keypadHeight = rootView.rootView.height - rootView.height
                    val keypadHeightThreshold = CreateNotesActivity.dpToPx(200)
                    if (keypadHeight > keypadHeightThreshold) {
                        // Keyboard is open: defer the popup to a global layout listener
                        val layoutListener = KeyboardLayoutListener(position,0,view, rootView, listener)
                        rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
                    } else {
                        // Keyboard is not open: show the popup right away
                        CreateNotesActivity.showTwoOptionPopup(position,view, listener)

                    }
                }
            }
            else-> {
                val fontSytleAdapter = (owner as FontStyleAdapter)
                // The index is stored even when no listener is set, and notifyDataSetChanged below
                // rebinds every row in both cases.
                fontSytleAdapter.selectedIndex = position
                val callbackRef = fontSytleAdapter.listener
                if (callbackRef != null) {
                    val callback= callbackRef.target as CreateNotesActivity
                    callback.fontIndex = position
                    // The chosen entry must have a non-null fontStyle, because !! throws
                    // otherwise; fonts[position] also needs position to fall within the list.
                    callback.fontStyle = callbackRef.fonts[position].fontStyle!!
                    callback.fontName = callbackRef.fonts[position].fontName
                    val fontId = callbackRef.fonts[position].fontStyle
                    val selectedTypeface = fontId?.let { fontId ->
                        FontHelper.loadTypeface(callback, fontId)
                    }

                    if (callback.fontIndex == 0) {
                        val typefaceBold = FontHelper.loadTypeface(callback, R.font.bold)
                        val typefaceRegular = FontHelper.loadTypeface(callback, R.font.regular)
                        // Set title with bold and editor with regular
                        callback.binding.title.typeface = typefaceBold
                        callback.binding.editor.typeface = typefaceRegular
                    } else {
                        // Apply the same selected typeface to title and editor
                        callback.binding.title.typeface = selectedTypeface
                        callback.binding.editor.typeface = selectedTypeface
                    }
                }
                fontSytleAdapter.notifyDataSetChanged()
            }
        }
    }
}
