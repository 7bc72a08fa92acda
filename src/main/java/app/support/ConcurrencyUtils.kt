package app.support

import android.view.View
import android.view.ViewGroup


abstract class ConcurrencyUtils {
    @JvmField
    val kind: Int = 3

    /**
     * kind is a val fixed at 3, so toString always returns value().toString().
     */
    override fun toString(): String {
        return when (kind) {
            3 -> value().toString()
            else -> super.toString()
        }
    }

    abstract fun value(): Any

    companion object {

        @JvmField
        var lastTimestamp: Long = 0

        // Splash: ads step allowed (isEnabled) and routing posted (isReady); language changed (isDirty)
        @JvmField var isEnabled: Boolean = false
        @JvmField var isReady: Boolean = false
        @JvmField var isDirty: Boolean = false

        // Note editor: a drawing was saved (isVisible) as the PNG file defaultText
        @JvmField var isVisible: Boolean = false
        @JvmField var defaultText: String = ""
        // A note lock asked SetPinLockActivity for a new PIN
        @JvmField var isSettingPin: Boolean = false

        @JvmField
        var counter: Int = 1

        @JvmField
        var isInitialized: Boolean = false

        @JvmField
        var isLoaded: Boolean = false

        @JvmField
        var isPaused: Boolean = false

        @JvmField
        var isRunning: Boolean = false

        @JvmField
        var isShowing: Boolean = false

        @JvmField
        var isPending: Boolean = false

        @JvmField
        var currentValue: String = ""

        @JvmStatic
        fun objectsEqual(first: Any?, second: Any?): Boolean {
            // Null equals only null; otherwise first.equals decides, so an asymmetric equals gives
            // order-dependent results.
            return if (first == null) second == null else first.equals(second)
        }

        // Searches the direct children of a ViewGroup (and their subtrees) for the given id.
        @JvmStatic
        fun findChildViewById(view: View?, id: Int): View? {
            // The view itself is never matched, only its descendants; the first child subtree in
            // index order that contains the id wins.
            if (view !is ViewGroup) {
                return null
            }
            val childCount = view.childCount
            for (index in 0 until childCount) {
                val child = view.getChildAt(index).findViewById<View>(id)
                if (child != null) {
                    return child
                }
            }
            return null
        }

        // Typed form of findChildViewById, for callers that name the view type.
        @JvmStatic
        @JvmName("findTypedChildViewById")
        @Suppress("UNCHECKED_CAST")
        fun <T : View> findChildViewById(view: View?, id: Int): T? = findChildViewById(view, id) as T?

        // findChildViewById typed for the binding classes (ViewBindings.findChildViewById's shape)
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T : View> findViewInChildren(view: View?, id: Int): T? = findChildViewById(view, id) as T?

        @JvmStatic
        fun hashCombine(seed: Int, value: Int): Int {
            // Int overflow wraps silently. Example: hashCombine(17, 5) = 17 * 37 + 5 = 634.
            return seed * 37 + value
        }

        @JvmStatic
        fun hashCombineObject(seed: Int, obj: Any?): Int {
            // A null object contributes 0.
            return hashCombine(seed, obj?.hashCode() ?: 0)
        }

    }
}
