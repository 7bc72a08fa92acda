/*
 * Holds app-wide defaults: a shared mutable flag, a date-time formatter, and fixed lists of theme
 * colors, widget drawable pairs and fonts. Because it is a Kotlin object, each list is built once,
 * on first access, and every caller gets the same instance. themeColors, widgetDatas and
 * fontStyles are ArrayLists, so a change made through any reference is seen app-wide, while
 * themeHexColors is a read-only List. formatDateTime keeps no state between calls.
 */
package app.checklist.html

import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.dataModel.FontStyle
import notes.notepad.checklist.calendar.todolist.dataModel.ThemeColor
import notes.notepad.checklist.calendar.todolist.dataModel.WidgetData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AppDefaults {
    /** Reminder labels are shown (read by the trash rows). */
    @JvmField
    var enabled: Boolean = true


    // Accepts either epoch millis or the legacy "d-M-yyyyHH:mm" form; unparsable input falls back to 0
    fun formatDateTime(date: String): String {
        // Blank input and the literal text "null" both return an empty string instead of a
        // formatted time.
        if (date.isNotBlank() && date != "null") {
            // Plain digits are read as epoch milliseconds first, e.g. "12345" becomes 12345 ms;
            // anything toLongOrNull rejects, including a number too large for Long, goes on to the
            // legacy pattern.
            val timeMillis = date.toLongOrNull() ?: try {
                // A new SimpleDateFormat is made on each call because that class is not
                // thread-safe; the pattern has no separator between year and hour, so input must
                // run them together.
                SimpleDateFormat("d-M-yyyyHH:mm", Locale.getDefault()).parse(date)?.time ?: 0L
            } catch (e: Exception) {
                // Falling back to 0 rather than returning early means unreadable non-blank input
                // still yields text: the epoch instant in the device time zone.
                0L
            }
            // The year is dropped, and hh is a 12-hour clock with no AM/PM marker, so 09:30 and
            // 21:30 both print as 09:30.
            return SimpleDateFormat("dd-MM | hh:mm", Locale.getDefault()).format(Date(timeMillis))
        }
        return ""
    }


    var initialized = false
    /**
     * 29 colors as #RRGGBB strings, the form android.graphics.Color.parseColor accepts.
     */
    val themeHexColors = listOf(
        "#252525", "#EF5267", "#FFBF00", "#6CDD90", "#3296FF", "#EB7462",
        "#743AA2", "#C867A6", "#C27F65", "#676767", "#E81E61", "#07BCD4",
        "#103643", "#3E8981", "#6188B1",
        "#51469A", "#EF8861", "#FF6F61", "#2D4059", "#F9A620", "#6A0572",
        "#0EAD69", "#89ABE3", "#FFC75F", "#845EC2", "#3B5249", "#607EAA",
        "#D65DB1", "#F76B8A"
    )


    val themeColors = arrayListOf(
        ThemeColor("#F9BE2B", "Amber Yellow"),
        ThemeColor("#343C60", "Dark Navy Blue"),
        ThemeColor("#667C89", "Blue Grey"),
        ThemeColor("#617FDF", "Indigo Blue"),
        ThemeColor("#DA4F79", "Rose Pink"),
        ThemeColor("#749E48", "Leaf Green"),
        ThemeColor("#212121", "Jet Black"),
        ThemeColor("#823899", "Deep Purple"),
        ThemeColor("#EF9535", "Bright Orange"),
        ThemeColor("#8E1FFF", "Vivid Violet"),
        ThemeColor("#D5552E", "Burnt Orange"),
        ThemeColor("#149FFD", "Sky Blue"),
        ThemeColor("#9D9D3D", "Olive Green"),
        ThemeColor("#34786B", "Teal Green"),
        ThemeColor("#4350B0", "Royal Blue")
    )

    /**
     * 16 drawable pairs: the first nine pair card_background_N with color_card_background_N of the
     * same number, and the last seven put background_color_card_N first with numbers that do not
     * line up, such as 1 with 11.
     */
    val widgetDatas = arrayListOf(
        WidgetData(R.drawable.card_background_1, R.drawable.color_card_background_1),
        WidgetData(R.drawable.card_background_9, R.drawable.color_card_background_9),
        WidgetData(R.drawable.card_background_10, R.drawable.color_card_background_10),
        WidgetData(R.drawable.card_background_12, R.drawable.color_card_background_12),
        WidgetData(R.drawable.card_background_13, R.drawable.color_card_background_13),
        WidgetData(R.drawable.card_background_14, R.drawable.color_card_background_14),
        WidgetData(R.drawable.card_background_15, R.drawable.color_card_background_15),
        WidgetData(R.drawable.card_background_16, R.drawable.color_card_background_16),
        WidgetData(R.drawable.card_background_18, R.drawable.color_card_background_18),
        WidgetData(R.drawable.background_color_card_1, R.drawable.card_background_11),
        WidgetData(R.drawable.background_color_card_2, R.drawable.card_background_2),
        WidgetData(R.drawable.background_color_card_3, R.drawable.card_background_3),
        WidgetData(R.drawable.background_color_card_4, R.drawable.card_background_4),
        WidgetData(R.drawable.background_color_card_5, R.drawable.card_background_5),
        WidgetData(R.drawable.background_color_card_6, R.drawable.card_background_6),
        WidgetData(R.drawable.background_color_card_7, R.drawable.card_background_8)
    )

    /**
     * Same id as the first fontStyles entry; keep the two in step.
     */
    val defaultFontId = R.font.poppins

    val fontStyles = arrayListOf(
        FontStyle(R.font.poppins, "Poppins"),
        FontStyle(R.font.agbalumo, "Agbalumo"),
        FontStyle(R.font.allura, "Allura"),
        FontStyle(R.font.balsamiq_sans, "Balsamiq Sans"),
        FontStyle(R.font.berkshire_swash, "Berkshire Swash"),
        FontStyle(R.font.borel, "Borel"),
        FontStyle(R.font.chango, "Chango"),
        FontStyle(R.font.cinzel, "Cinzel"),
        FontStyle(R.font.coda, "Coda"),
        FontStyle(R.font.cookie, "Cookie"),
        FontStyle(R.font.courgette, "Courgette"),
        FontStyle(R.font.dancing_script, "Dancing Script"),
        FontStyle(R.font.didact_gothic, "Didact Gothic"),
        FontStyle(R.font.dm_serif_display, "DM Serif Display"),
        FontStyle(R.font.great_vibes, "Great Vibes"),
        FontStyle(R.font.josefin_sans, "Josefin Sans"),
        FontStyle(R.font.kalam, "Kalam"),
        FontStyle(R.font.kurale, "Kurale"),
        FontStyle(R.font.lobster, "Lobster"),
        FontStyle(R.font.lugrasimo, "Lugrasimo"),
        FontStyle(R.font.marck_script, "Marck Script"),
        FontStyle(R.font.marmelad, "Marmelad"),
        FontStyle(R.font.montez, "Montez"),
        FontStyle(R.font.niconne, "Niconne"),
        FontStyle(R.font.philosopher, "Philosopher"),
        FontStyle(R.font.poetsen_one, "Poetsen One"),
        FontStyle(R.font.port_lligat_slab, "Port Lligat Slab"),
        FontStyle(R.font.rowdies, "Rowdies"),
        FontStyle(R.font.satisfy, "Satisfy"),
        FontStyle(R.font.signika, "Signika"),
        FontStyle(R.font.stix_two_text, "STIX Two Text"),

        FontStyle(R.font.fondamento, "Fondamento"),
        FontStyle(R.font.quando, "Quando"),

        FontStyle(R.font.lato, "Lato"),
        FontStyle(R.font.league_spartan, "League Spartan"),
        FontStyle(R.font.marcellus, "Marcellus")
    )
}
