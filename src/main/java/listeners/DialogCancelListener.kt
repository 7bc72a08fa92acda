package listeners

import android.content.DialogInterface

/** Dialog buttons that only close their dialog, one case per caller (0: the calendar's exact-alarm dialog). */
class DialogCancelListener(val case: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (case) {
            0 -> dialog.dismiss()
        }
    }
}
