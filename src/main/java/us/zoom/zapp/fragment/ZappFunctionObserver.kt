/*
 * Adapts a one-argument function into a LiveData Observer whose equality and hash come from the
 * wrapped function. Two wrappers around the same function instance are therefore treated as the
 * same observer.
 */
package us.zoom.zapp.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ZappFunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any>, FunctionAdapter {
    override fun onChanged(p0: Any) {
        function.invoke(p0)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
