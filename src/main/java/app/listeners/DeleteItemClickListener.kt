/*
 * Handles a delete tap in a bottom sheet for one attachment of a CreateNotesActivity note, where
 * kind picks the list: 0 for audio, 1 for links, anything else for documents. The item at position
 * is removed from the activity's list, that same list is handed back to its adapter so the rows
 * redraw, and then the sheet is dismissed.
 */
package app.listeners

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog as ThemedDialog
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import utils.BundleUtils

class DeleteItemClickListener(
    private val activity: CreateNotesActivity,
    private val position: Int,
    private val dialog: ThemedDialog,
    private val kind: Int
) :
    View.OnClickListener {

    /**
     * position is fixed when the listener is built, so it must still be a valid index when the tap
     * comes; otherwise removeAt throws IndexOutOfBoundsException.
     */
    override fun onClick(v: View?) {
        when (this.kind) {
            0 -> {

                var bundle = BundleUtils.stringBundle("value", "clickDeleteDocumentItem")
                MyApplication.firebaseAnalytics?.a(bundle, "MainActivity")
                this.activity.audioList.removeAt(this.position)
                this.activity.audioAdapter.setAudioList(this.activity.audioList)
                this.dialog.dismiss()

            }

            1 -> {

                var bundle = BundleUtils.stringBundle("value", "clickDeleteMultipleItem")
                MyApplication.firebaseAnalytics?.a(bundle, "MainActivity")
                this.activity.linkList.removeAt(this.position)
                this.activity.linkAdapter.setImages(this.activity.linkList)
                this.dialog.dismiss()

            }

            else -> {

                var bundle = BundleUtils.stringBundle("value", "clickDeleteDocumentItem")
                MyApplication.firebaseAnalytics?.a(bundle, "MainActivity")
                this.activity.documentList.removeAt(this.position)
                this.activity.documentAdapter.setItems(this.activity.documentList)
                this.dialog.dismiss()

            }
        }
    }
}
