/*
 * Wraps a lambda as a LiveData Observer that counts as equal to any FunctionAdapter observer
 * wrapping the same function.
 */
package us.zoom.zphone.zpsi.ui.avaya

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverWrapper<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(value: T) = function(value)

    override fun equals(other: Any?): Boolean {
        // Equality and hashCode both use the wrapped function, so they stay consistent.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
