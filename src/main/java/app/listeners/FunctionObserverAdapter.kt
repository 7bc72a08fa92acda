package app.listeners

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a lambda as an Observer; equal to any other adapter around the same lambda
 class FunctionObserverAdapter(val function: Function<*>) : Observer<Any?>, FunctionAdapter {
    /** The form the calendar and reminder screens use; the kind does not change the behaviour. */
    constructor(function: Function<*>, kind: Int) : this(function)

    /**
     * This cast is unchecked, so a lambda that does not take one argument fails here.
     */
    override fun onChanged(value: Any?) {
        (function as Function1<Any?, Any?>).invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Equality by wrapped lambda lets a new adapter around the same lambda match one already
     * registered.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
