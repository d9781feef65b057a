/*
 * Adapts a plain one-argument function into a LiveData Observer, each onChanged passing the value
 * straight to it. Equality and hashing go by the wrapped function, so two wrappers around the same
 * function instance compare equal and hash alike.
 */
package us.zoom.zphone.zpbx.ui.history

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    private val function: Function1<Any?, Unit>,
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return (functionDelegate == (other as FunctionAdapter).functionDelegate)
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
