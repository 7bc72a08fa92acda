package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Formats a note's time for the editor headers, e.g. "16 Dec 2026, 09:05 PM". */
object DateConverter {
    @JvmStatic
    fun formatDate(time: Long): String = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(Date(time))
}
