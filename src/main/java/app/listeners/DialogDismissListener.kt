package app.listeners

import android.app.Dialog
import android.view.View

/**
 * A dialog's cancel button: closes its dialog. One case per caller (0 the archive's delete
 * confirmation; the note editor's sheets 17, 18, 20; the main screen's logout dialog 7).
 */
class DialogDismissListener(private val dialog: Dialog, private val case: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
