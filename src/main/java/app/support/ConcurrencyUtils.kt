package app.support

import android.view.View
import android.view.ViewGroup

import com.google.android.gms.tasks.Task

/* library coroutine/okhttp internals that shared this helper class; not rebuilt (kept as written):
import continuation.TaskContinuation
*/

import app.action.ActionDispatcher

/* library coroutine/okhttp internals that shared this helper class; not rebuilt (kept as written):
import holder.InstanceHolder
*/

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Locale
import java.util.concurrent.CancellationException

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
/* library coroutine/okhttp internals that shared this helper class; not rebuilt (kept as written):
        @JvmField
        @Volatile
        var instanceHolder: InstanceHolder? = null
*/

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

/* library coroutine/okhttp internals that shared this helper class; not rebuilt (kept as written):
        // Returns the result at once for a finished task, otherwise suspends until the task completes.
        @JvmStatic
        fun <T> Task<T>.awaitTask(continuation: TaskContinuation): Any? {
            // A stored exception is rethrown before the cancel check, so a failed task reports its
            // own error rather than a CancellationException.
            if (isComplete) {
                val e = exception
                if (e != null) {
                    throw e
                }
                if (isCanceled) {
                    throw CancellationException("Task $this was cancelled normally.")
                }
                return result
            }

            val cancellable = W6.g_2(1, interceptContinuation(continuation))
            cancellable.s()
            addOnCompleteListener(f7.a_2.h, ActionDispatcher(cancellable, 25))
            return cancellable.r()
        }

        // Calls the public clone() method of a Cloneable object through reflection.
        @JvmStatic
        @Throws(CloneNotSupportedException::class)
        fun cloneObject(obj: Any?): Any? {
            if (obj == null) {
                return null
            }
            // This check comes before reflection, so a non-Cloneable object fails with the same
            // exception Object.clone would throw.
            if (obj !is Cloneable) {
                throw CloneNotSupportedException()
            }
            // getMethod sees only public methods, so a Cloneable class that keeps clone protected
            // ends here with NoSuchMethodError.
            val method: Method = try {
                obj.javaClass.getMethod("clone")
            } catch (e: NoSuchMethodException) {
                throw NoSuchMethodError(e.message)
            }
            return try {
                method.invoke(obj)
            } catch (e: InvocationTargetException) {
                // A CloneNotSupportedException thrown by clone itself is unwrapped so callers get
                // it directly; any other cause becomes an Error.
                val cause = e.cause
                if (cause is CloneNotSupportedException) {
                    throw cause
                }
                throw Error("Unexpected exception", cause)
            } catch (e: IllegalAccessException) {
                throw IllegalAccessError(e.message)
            }
        }

        @JvmStatic
        fun createContinuation(block: M6.p_2<*, *, *>, receiver: W6.a_2<*>, completion: W6.a_2<*>): D6.f_2<*> {
            return if (block is F6.a_2) {
                block.create(receiver, completion)
            } else {
                val context = completion.m
                if (context === D6.l_2.h) E6.b_2(block, completion, receiver) else E6.c_2(completion, context, block, receiver)
            }
        }

*/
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

/* library coroutine/okhttp internals that shared this helper class; not rebuilt (kept as written):
        @JvmStatic
        fun toMediaType(value: String): w7.t_2 {
            // lookingAt anchors at the start but not the end, so whatever follows type/subtype is
            // parsed as parameters below.
            val typeSubtype = w7.t_2.d.matcher(value)
            if (!typeSubtype.lookingAt()) {
                throw IllegalArgumentException("No subtype found for: \"$value\"")
            }
            // Locale.US keeps lowercasing independent of the device locale, such as the Turkish
            // dotted and dotless i.
            val type = typeSubtype.group(1).lowercase(Locale.US)
            // The subtype is parsed but not stored.
            typeSubtype.group(2).lowercase(Locale.US)

            // Holds names and values alternately: name0, value0, name1, value1.
            val parameterNamesAndValues = ArrayList<String>()
            val parameter = w7.t_2.e.matcher(value)
            var end = typeSubtype.end()
            while (end < value.length) {
                parameter.region(end, value.length)
                if (!parameter.lookingAt()) {
                    throw IllegalArgumentException(
                        "Parameter is not formatted correctly: \"${value.substring(end)}\" for: \"$value\""
                    )
                }
                val name = parameter.group(1)
                // A match without a name consumes text but adds no parameter.
                if (name == null) {
                    end = parameter.end()
                    continue
                }
                var parameterValue = parameter.group(2)
                if (parameterValue == null) {
                    parameterValue = parameter.group(3)
                } else if (parameterValue.startsWith("'") && parameterValue.endsWith("'") && parameterValue.length > 2) {
                    parameterValue = parameterValue.substring(1, parameterValue.length - 1)
                }
                parameterNamesAndValues.add(name)
                parameterNamesAndValues.add(parameterValue)
                end = parameter.end()
            }
            return w7.t_2(value, type, parameterNamesAndValues.toTypedArray())
        }

*/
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

/* library coroutine/okhttp internals that shared this helper class; not rebuilt (kept as written):
        @JvmStatic
        fun interceptContinuation(continuation: D6.f_2<*>): D6.f_2<*> {
            // Falls back to the given continuation when it is not an F6.c_2 or intercepted()
            // returns null.
            return (continuation as? F6.c_2)?.intercepted() ?: continuation
        }

        // Starts the block cancellably; a failure while starting is passed to the completion and rethrown.
        @JvmStatic
        fun startCancellable(block: M6.p_2<*, *, *>, receiver: W6.a_2<*>, completion: W6.a_2<Any?>) {
            try {
                b7.a_2.h(interceptContinuation(createContinuation(block, receiver, completion)), Unit, null)
            } catch (e: Throwable) {
                // The completion is resumed with the failure before rethrowing, so both it and the
                // caller see the error.
                completion.resumeWith(Result.failure(e))
                throw e
            }
        }
*/
    }
}
