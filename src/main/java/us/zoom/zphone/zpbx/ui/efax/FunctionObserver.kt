package us.zoom.zphone.zpbx.ui.efax

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer backed by a function; equal to any other adapter wrapping the same function
internal class FunctionObserver<T>(
    private val function: (T?) -> Unit
) : Observer<T?>, FunctionAdapter {

    /**
     * Null values reach the function unchanged.
     */
    override fun onChanged(value: T?) {
        function.invoke(value)
    }

    /**
     * Equality goes by the wrapped function alone, so two wrappers around one function count as
     * the same observer.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    /**
     * Matches equals: both depend only on the wrapped function.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
