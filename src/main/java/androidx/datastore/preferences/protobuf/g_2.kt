package androidx.datastore.preferences.protobuf

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import java.util.Locale

/** The app's locale and window helpers. */
object g_2 {
    /** The Locale for a saved language code, also made the default. */
    @JvmStatic
    fun s(language: String): Locale = Locale(language).also { Locale.setDefault(it) }

    /** A copy of the resources' configuration using the locale (and its layout direction). */
    @JvmStatic
    fun k(resources: Resources, locale: Locale, layoutLocale: Locale): Configuration =
        Configuration(resources.configuration).apply {
            setLocale(locale)
            setLayoutDirection(layoutLocale)
        }

    /** Gives a dialog window a plain colour background (0: transparent). */
    @JvmStatic
    fun t(color: Int, window: Window) {
        window.setBackgroundDrawable(ColorDrawable(if (color == 0) Color.TRANSPARENT else color))
    }
}
