package app.fonts

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** Loads a font resource (R.font.*) as a Typeface; null when it cannot be loaded. */
object FontLoader {
    @JvmStatic
    fun loadTypeface(context: Context, fontId: Int): Typeface? =
        try {
            ResourcesCompat.getFont(context, fontId)
        } catch (e: Exception) {
            null
        }
}
