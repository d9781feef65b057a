package us.zoom.proguard

import android.os.Handler
import android.os.Looper

/** Runs the task once on the main thread after [delayMs]; starting again restarts the wait, cancel drops it. */
class DelayedTaskTimer(private val delayMs: Long = DEFAULT_DELAY_MS, private val task: () -> Unit) {
    private val handler = Handler(Looper.getMainLooper())
    private val runnable = Runnable { task() }

    fun start() {
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, delayMs)
    }

    fun cancel() {
        handler.removeCallbacks(runnable)
    }

    companion object {
        /** One minute. */
        const val DEFAULT_DELAY_MS = 60_000L
    }
}
