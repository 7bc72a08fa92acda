package utils

import android.os.Bundle

/** The one-entry analytics bundles (one name per caller) and a text join. */
object BundleUtils {
    @JvmStatic
    fun bundleOf(key: String, value: String): Bundle = Bundle().apply { putString(key, value) }

    @JvmStatic
    fun createBundle(key: String, value: String): Bundle = bundleOf(key, value)

    @JvmStatic
    fun stringBundle(key: String, value: String): Bundle = bundleOf(key, value)

    @JvmStatic
    fun joinText(first: String, second: String): String = first + second
}
