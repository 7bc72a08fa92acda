/*
 * Inflates the storage-permission dialog with no parent and returns its root, together with the
 * Allow button and close icon found by id.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import notes.notepad.checklist.calendar.todolist.R

/** Views of the storage-permission dialog: Allow button (titleText) and close icon. */
class StoragePermissionDialogBinding(val root: View, val titleText: TextView, val icon: ImageView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): StoragePermissionDialogBinding {
            // With a null parent, the root's width and height attributes are not turned into
            // layout params.
            val root = inflater.inflate(R.layout.storage_permission_dialog, null, false)
            return StoragePermissionDialogBinding(root, root.findViewById(R.id.allowButton), root.findViewById(R.id.closeIcon))
        }
    }
}
