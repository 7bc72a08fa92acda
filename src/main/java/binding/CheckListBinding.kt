package binding

import android.view.ViewTreeObserver
import com.prisazo.aftercall.others.DateTimePicker

/**
 * One-time layout callbacks, one case per caller:
 * 2 DateTimePicker laid out: its wheels move to the set date (setDate) or, if none, to now, and its
 *   listener is told the date the wheels show.
 */
class CheckListBinding(@JvmField val target: Any?, @JvmField val case: Int) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (case) {
            2 -> {
                val picker = target as DateTimePicker
                picker.viewTreeObserver.removeOnGlobalLayoutListener(this)
                picker.setDate(if (picker.selectedDate != 0L) picker.selectedDate else System.currentTimeMillis())
                picker.dateChangeListener?.onDateChanged(picker.date)
            }
        }
    }
}
