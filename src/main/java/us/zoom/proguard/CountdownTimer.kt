package us.zoom.proguard

import android.os.Handler
import android.os.Looper
import us.zoom.zmsg.cmmlib.CmmTime

/**
 * The clock of a meeting card: while started it tells its listener, at once and then every second, how long the
 * meeting has run since the start time (status bit 1, ongoing), or, for a meeting to come (bit 0x10) or an active
 * one, the calendar days until the start time (0 on its day).
 */
class CountdownTimer {
    private val handler = Handler(Looper.getMainLooper())
    private var listener: CountdownListener? = null
    private var startTime = 0L
    private var status = 0
    private var active = false

    private val tick = object : Runnable {
        override fun run() {
            report()
            handler.postDelayed(this, 1000)
        }
    }

    fun setListener(listener: CountdownListener?) {
        this.listener = listener
    }

    fun setStartTime(startTime: Long) {
        this.startTime = startTime
    }

    fun setStatus(status: Int) {
        this.status = status
    }

    fun setActive(active: Boolean) {
        this.active = active
    }

    /** Starting again restarts the ticks (one clock per timer). */
    fun start() {
        handler.removeCallbacks(tick)
        handler.post(tick)
    }

    fun stop() {
        handler.removeCallbacks(tick)
    }

    private fun report() {
        val now = CmmTime.currentTimeMillis()
        if (status and 1 == 1) {
            listener?.onDurationChanged(TimeFormatUtil.formatElapsedTime((now - startTime) / 1000))
        } else if (status and 0x10 == 0x10 || active) {
            listener?.onCountdownChanged(TimeFormatUtil.daysBetween(now, startTime))
        }
    }
}
