package androidx.datastore.preferences.protobuf

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import java.util.Locale

/**
 * The app's small static helpers for the chosen language and dialog windows.
 */
object g_2 {

    /** The Locale of a stored language code ("en", "pt-BR"), also made the default. */
    @JvmStatic
    fun s(language: String): Locale {
        val parts = language.split("-", "_")
        val locale = if (parts.size > 1) Locale(parts[0], parts[1]) else Locale(language)
        Locale.setDefault(locale)
        return locale
    }

    /** A copy of the resources' configuration set to the given locale. */
    @JvmStatic
    fun k(resources: Resources, locale: Locale, layoutLocale: Locale): Configuration {
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(layoutLocale)
        return configuration
    }

    /** Gives a dialog window a transparent background, so the layout's own card shows. */
    @JvmStatic
    fun t(color: Int, window: Window) {
        window.setBackgroundDrawable(ColorDrawable(if (color == 0) Color.TRANSPARENT else color))
    }
}
