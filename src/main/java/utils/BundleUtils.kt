package utils

import android.os.Bundle

/** Small helpers for the analytics bundles and texts the screens build. */
object BundleUtils {
    /** A bundle holding one string, e.g. ("value", "onCreate"). */
    @JvmStatic
    fun stringBundle(key: String, value: String): Bundle {
        val bundle = Bundle()
        bundle.putString(key, value)
        return bundle
    }

    @JvmStatic
    fun bundleOf(key: String, value: String): Bundle = stringBundle(key, value)

    @JvmStatic
    fun create(key: String, value: String): Bundle = stringBundle(key, value)

    @JvmStatic
    fun createBundle(key: String, value: String): Bundle = stringBundle(key, value)

    @JvmStatic
    fun of(key: String, value: String): Bundle = stringBundle(key, value)

    /** label and value joined with a space, e.g. "Last modified: 2024-01-02 10:00". */
    @JvmStatic
    fun joinText(label: String, value: String): String = "$label $value"
}
