package us.zoom.zphone.zpbx.ui.efax

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a plain function so it can be registered as a LiveData Observer.
 */
internal class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        this.function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Equal when both wrap the same function, so a fresh wrapper matches an existing one.
        if (other is Observer<*> && other is FunctionAdapter) {
            return this.function == other.functionDelegate
        }
        return false
    }

    /**
     * Hashes the wrapped function to stay consistent with equals.
     */
    override fun hashCode(): Int = this.function.hashCode()

    override val functionDelegate: Function<*> get() = function
}
