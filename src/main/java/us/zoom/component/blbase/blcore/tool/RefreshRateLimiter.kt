package us.zoom.component.blbase.blcore.tool

import android.os.Looper
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import us.zoom.proguard.LogUtils

/**
 * A class to limit the rate of refresh operations by flushing them based on a specified interval.
 *
 * @param T The type of item to handle.
 * @param tag The tag for logging purposes.
 * @param refreshIntervalMs The interval in milliseconds between flush operations.
 * @param onRefresh A callback function invoked with the list of cached items when flushing.
 */
class RefreshRateLimiter<T>(
    private val tag: String = "Unknown",
    private val refreshIntervalMs: Long = 500L,
    private val onRefresh: (List<T>) -> Unit
) {

    // Enum to represent the state of the refresh timer.
    enum class TimerState {
        IDLE, // Timer is not running.
        RUNNING // Timer is actively flushing.
    }

    // Set to hold pending items to be refreshed.
    private val pendingItems = mutableSetOf<T>()

    // Main-thread coroutine scope running the refresh timer.
    private val scope = MainScope()

    // Job to manage the refresh timer.
    private var refreshJob: Job? = null

    // Tracks the current state of the timer.
    private var timerState: TimerState = TimerState.IDLE

    /**
     * Checks whether the refresh timer should be started and, if so, initializes the flush operation.
     */
    private fun checkStartRefreshTimer() {
        // A running loop already picks up new items, so a second loop would double the flush rate.
        if (timerState == TimerState.RUNNING) {
            return
        }
        timerState = TimerState.RUNNING
        refreshJob = scope.launch {
            // Stops once an interval passes with no new items. The first add flushes at once;
            // later items wait for the next tick. With 500 ms, items at 0, 100 and 200 ms are
            // flushed as [a] at 0 ms and [b, c] at about 500 ms.
            while (isActive && timerState == TimerState.RUNNING && pendingItems.isNotEmpty()) {
                flush()
                delay(refreshIntervalMs)
            }
            // Going back to IDLE lets the next add start a new loop.
            timerState = TimerState.IDLE
        }
    }

    /**
     * Flushes the pending items by processing them and invoking the callback.
     */
    private fun flush() {
        // The set merges duplicate items and keeps their insertion order.
        val pendingList = pendingItems.toList()
        // Cleared before the callback, so items added during onRefresh wait for the next flush and
        // are not dropped.
        pendingItems.clear()

        if (pendingList.isEmpty()) {
            return
        }

        if (pendingList.size >= 2) {
            log("flush, cacheCount=${pendingList.size}")
        }

        try {
            onRefresh(pendingList)
        } catch (e: Exception) {
            log("onRefresh error: $e")
        }
    }

    /**
     * Checks if the current thread is the main thread.
     */
    private fun isMainThread(): Boolean {
        return Looper.getMainLooper() == Looper.myLooper()
    }

    /**
     * Logs a message with the associated tag.
     *
     * @param message The message to log.
     */
    private fun log(message: String) {
        LogUtils.log(TAG, "($tag) $message")
    }

    /**
     * Adds a single item to the pending items set. Ignored when not called on the main thread.
     *
     * @param event The item to be added.
     */
    fun add(event: T) {
        // Pending items and the timer state are only changed on the main thread, where the scope
        // runs. Calls from other threads are dropped, not queued.
        if (!isMainThread()) return
        pendingItems.add(event)
        checkStartRefreshTimer()
    }

    /**
     * Adds a collection of items to the pending items set. Ignored when not called on the main thread.
     *
     * @param events The collection of items to be added.
     */
    fun addAll(events: List<T>) {
        if (!isMainThread()) return
        if (events.isNotEmpty()) {
            pendingItems.addAll(events)
            checkStartRefreshTimer()
        }
    }

    /**
     * Resets the timer and clears all pending items. Ignored when not called on the main thread.
     */
    fun reset() {
        if (!isMainThread()) return
        // IDLE is set before cancel, so the loop condition also fails.
        timerState = TimerState.IDLE
        refreshJob?.cancel()
        refreshJob = null
        pendingItems.clear()
    }

    companion object {
        private const val TAG = "RefreshRateLimiter"
    }
}
