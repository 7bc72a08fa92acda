package listeners

import android.content.DialogInterface

/** Dialog buttons that only close their dialog; case 3: the main screen's permission dialog. */
class NoopDialogListener(val case: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
