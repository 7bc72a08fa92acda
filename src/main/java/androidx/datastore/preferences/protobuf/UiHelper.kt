package androidx.datastore.preferences.protobuf

import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

/** The archive screen's names for the locale helpers of [g_2]. */
object UiHelper {
    @JvmStatic
    fun localeFromCode(language: String): Locale = g_2.s(language)

    @JvmStatic
    fun configurationFor(resources: Resources, locale: Locale, layoutLocale: Locale): Configuration =
        g_2.k(resources, locale, layoutLocale)
}
