/*
 * Keeps a set of observers in registration order and runs a callback for each one on dispatch,
 * either inline or as one coroutine per observer. Adding an observer that is already present
 * changes nothing. Failures are handed to the thread's default uncaught-exception handler.
 */
package us.zoom.component.sdk.commonsdk.sink

import kotlinx.coroutines.launch
import us.zoom.proguard.AppUtils2
import us.zoom.proguard.ErrorReporter
import us.zoom.proguard.Logger2
import us.zoom.proguard.ObservableSink
import us.zoom.proguard.ZmNativeGate

class ZmSinkDispatcher<T>(
    val tag: String = "",
    val asyncCallback: Boolean = false,
    /** Logs every dispatch with the number of observers it reaches. */
    val isTrace: Boolean = false
) : ObservableSink<T> {

    private val observers = LinkedHashSet<T>()

    override fun dispatchToObservers(block: (T) -> Unit) {
        // Off the main thread this only reports the problem and then dispatches anyway.
        if (!AppUtils2.isMainThread()) {
            ErrorReporter.report("ZmSinkDispatcher: sinks must be daspatched on the main thread")
        }

        if (isTrace) {
            Logger2.info(TAG, "$tag: dispatchToObservers called, size=${observers.size}")
        }
        try {
            if (asyncCallback) {
                // Each observer gets its own coroutine on ZmNativeGate's scope, so an exception
                // inside one is not caught by the try below.
                observers.forEach { observer ->
                    ZmNativeGate.getScope().launch {
                        block(observer)
                    }
                }
            } else {
                // iterate over a copy so observers may unregister while being notified
                observers.toList().forEach(block)
            }
        } catch (th: Throwable) {
            // In the inline path, an observer that throws ends the loop, so the observers after it
            // are not notified for this dispatch.
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), th)
        }
    }

    override fun observe(observer: T) {
        // Comparing sizes shows duplicates in the log: re-adding a present observer logs "from 3
        // to 3".
        val before = observers.size
        observers.add(observer)
        val after = observers.size
        Logger2.info(
            TAG,
            "$tag: observe called, size changes from $before to $after, observer=$observer"
        )
    }

    override fun unobserve(observer: T) {
        val before = observers.size
        // Removing an observer that is not present leaves the size unchanged.
        observers.remove(observer)
        val after = observers.size
        Logger2.info(
            TAG,
            "$tag: unobserve called, size changes from $before to $after, observer=$observer"
        )
    }

    companion object {
        private const val TAG = "ZmSinkDispatcher"
    }
}
