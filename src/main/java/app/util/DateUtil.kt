package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date labels of the note rows. */
object DateUtil {
    /** Epoch millis as e.g. "05-03-2024". */
    @JvmStatic
    fun formatDate(timeMillis: Long): String =
        SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date(timeMillis))
}
