package dateutil

import android.content.Context
import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Day labels of the after-call date wheel: "Today", "Tomorrow", else e.g. "Fri, 18 Dec". */
object DateFormatUtil {
    /** Formatters by pattern, made once. */
    @JvmField
    val cache: HashMap<String, SimpleDateFormat> = HashMap()

    @JvmStatic
    fun formatDate(context: Context, time: Long): String {
        if (DateUtils.isToday(time)) return "Today"
        if (DateUtils.isToday(time - DateUtils.DAY_IN_MILLIS)) return "Tomorrow"
        val format = cache.getOrPut("EEE, dd MMM") { SimpleDateFormat("EEE, dd MMM", Locale.getDefault()) }
        return format.format(Date(time))
    }
}
