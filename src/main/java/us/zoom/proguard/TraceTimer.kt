package us.zoom.proguard

import android.os.SystemClock

/** Times a section on the current thread and logs it when it was slow. */
object TraceTimer {
    private const val TAG = "TraceTimer"
    private const val SLOW_MS = 16L
    private val start = ThreadLocal<Long>()

    @JvmStatic
    fun begin() {
        start.set(SystemClock.elapsedRealtime())
    }

    @JvmStatic
    fun end(label: String) {
        val begin = start.get() ?: return
        start.remove()
        val cost = SystemClock.elapsedRealtime() - begin
        if (cost > SLOW_MS) {
            Logger2.debug(TAG, "%s took %d ms", label, cost)
        }
    }
}
