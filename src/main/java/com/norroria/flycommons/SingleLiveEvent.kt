/*
 * Delivers each value passed to setValue at most once: setValue raises a pending flag, and the
 * observer wrapper installed by observe forwards a value only if it clears that flag itself, so an
 * observer that re-attaches is not handed the last value again.
 */
package com.norroria.flycommons

import android.util.Log
import androidx.annotation.Keep
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/** @suppress */
@Keep
class SingleLiveEvent<T : Any>() : MutableLiveData<T?>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false)) {
                // With several observers, only the first whose compareAndSet succeeds gets the
                // value; the others find the flag already false and skip it.
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }

    /**
     * Emits a null value to the observer.
     */
    @MainThread
    fun call() {
        // Going through setValue raises the pending flag, so null is delivered like any other
        // event.
        value = null
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
