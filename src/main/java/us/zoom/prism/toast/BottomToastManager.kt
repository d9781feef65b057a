package us.zoom.prism.toast

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * Toasts queueing manager
 * Ensure all toast queue is operating in main thread
 */
class BottomToastManager {
    private val lock = Any()

    private val records = ArrayList<ToastRecord>()

    /**
     * Dismiss messages carry their ToastRecord as obj, so
     * handler.removeCallbacksAndMessages(record) cancels exactly that record's pending timer.
     * Messages arrive on the main thread and take the lock in dismissIfPresent.
     */
    private val handler = Handler(Looper.getMainLooper(), Handler.Callback { msg ->
        if (msg.what == MSG_DISMISS_TOAST) {
            val record = msg.obj as ToastRecord
            dismissIfPresent(record)
            true
        } else {
            false
        }
    })

    class ToastRecord(
        /**
         * Toast shown duration
         */
        var duration: Int,
        callback: Callback,
    ) {
        /**
         * Weak reference to the toast callback
         */
        val callbackRef: WeakReference<Callback> = WeakReference(callback)

        /**
         * Flag when a record was paused, when paused timed dismissing is disabled
         */
        var paused: Boolean = false

        // A null argument or a collected callback never matches. Comparison uses the callback's
        // equals.
        fun matchesCallback(compared: Callback?): Boolean {
            return compared != null && callbackRef.get() == compared
        }
    }

    interface Callback {
        /**
         * Called when toast need to be shown
         */
        fun show()

        /**
         * Called when toast need to be dismissed
         * @param event toast is dismissed reason, @see [ZMPrismToastRemovalEvent]
         */
        fun dismiss(@ZMPrismToastRemovalEvent event: Int)

        /**
         * Key used to find duplicated toasts. When non-null and duplicates are not allowed,
         * a queued toast with the same key gets its duration updated instead of a new toast
         * being added.
         */
        fun getDuplicateKey(): String? {
            return null
        }
    }

    /**
     * Show a toast.
     * Add to queue, dismissing the oldest toast when the queue is full
     * @param callback Callback to queue
     * @param duration The new duration
     * @param allowDuplicate When `false`, do not add the newly created toast when the current queue
     * contains any toast has the same [Callback.getDuplicateKey], only update its `duration`
     */
    fun show(duration: Int, callback: Callback, allowDuplicate: Boolean = true) {
        // Calling again with a callback already queued only updates its duration and restarts its
        // timer. The same toast is never added twice.
        synchronized(lock) {
            val record = findRecord(callback)
            if (record != null) {
                record.duration = duration
                handler.removeCallbacksAndMessages(record)
                scheduleDismiss(record)
            } else {
                if (!allowDuplicate) {
                    // When showing toasts with the same duplicate key is not allowed,
                    // find and update duration
                    val duplicateKey = callback.getDuplicateKey()
                    // A null duplicate key falls through, so the toast is added even when
                    // allowDuplicate is false.
                    if (duplicateKey != null) {
                        val duplicateRecord = findRecordByKey(duplicateKey)
                        if (duplicateRecord != null) {
                            duplicateRecord.duration = duration
                            handler.removeCallbacksAndMessages(duplicateRecord)
                            scheduleDismiss(duplicateRecord)
                            return
                        }
                    }
                }
                // Add to queue
                val r = ToastRecord(duration, callback)
                // Records stay in insertion order, so index 0 is always the oldest. The list never
                // grows beyond MAX_VISIBLE_TOASTS.
                if (records.size < MAX_VISIBLE_TOASTS) {
                    records.add(r)
                    callback.show()
                } else {
                    // The oldest record leaves the list before its dismiss callback runs, so that
                    // callback no longer finds it. The size stays at 3 after the add.
                    val currentRecord = records.removeAt(0)
                    // Dismiss the oldest toast, queue limit reached
                    dismissRecord(currentRecord, 3)
                    records.add(r)
                    callback.show()
                }
            }
        }
    }

    private fun scheduleDismiss(record: ToastRecord) {
        // Duration codes: -2 never auto-dismisses and a positive value is milliseconds. -1 maps to
        // 1500 ms, and 0 or any other negative value maps to 3500 ms. For example, -5 gives 3500.
        if (record.duration == -2) {
            // Never dismiss toast
            return
        }
        // Toast still alive, schedule dismissing
        // Use duration relay to record or preset value
        val duration = if (record.duration > 0) {
            record.duration
        } else if (record.duration == -1) {
            SHORT_DURATION_MS
        } else {
            LONG_DURATION_MS
        }
        // Reset previous delayed hide actions
        handler.removeCallbacksAndMessages(record)
        // Schedule dismissing
        handler.sendMessageDelayed(Message.obtain(handler, MSG_DISMISS_TOAST, record), duration.toLong())
    }

    /**
     * Dismiss the specified toast
     * @param callback Which toast will be cancel
     */
    fun dismiss(callback: Callback, @ZMPrismToastRemovalEvent event: Int) {
        synchronized(lock) {
            val record = findRecord(callback)
            if (record != null) {
                // The record stays in records here. Only remove(callback) or queue overflow takes
                // it out.
                dismissRecord(record, event)
            }
            // Ignore
        }
    }

    /**
     * Dismiss the specific record when its callback still exists, callers hold the lock.
     */
    private fun dismissRecord(record: ToastRecord, @ZMPrismToastRemovalEvent reason: Int): Boolean {
        // If the callback was collected, nothing is dismissed and any pending message is left in
        // place.
        val callback = record.callbackRef.get()
        if (callback != null) {
            val r = record
            handler.removeCallbacksAndMessages(r)
            // Runs while holding the lock. The monitor is re-entrant, so the callback may call
            // back into this manager on the same thread.
            callback.dismiss(reason)
            return true
        }
        // Callback already removed
        return false
    }

    fun size(): Int {
        // The count includes records whose callback has been garbage collected.
        synchronized(lock) { return records.size }
    }

    /**
     * Find and record
     */
    private fun findRecord(callback: Callback): ToastRecord? {
        for (record in records) {
            if (record.matchesCallback(callback)) {
                return record
            }
        }
        return null
    }

    /**
     * Find the first queued [records] has duplicate key matches the specified [duplicateKey]
     * @param duplicateKey
     * @return null when no record matches
     */
    private fun findRecordByKey(duplicateKey: String): ToastRecord? {
        for (record in records) {
            val callback = record.callbackRef.get()
            if (callback != null) {
                // Records whose callback was collected are skipped and never match a key.
                if (callback.getDuplicateKey() == duplicateKey) {
                    return record
                }
            }
        }
        return null
    }

    /**
     * Dismiss the toast when it still in the queue
     * @param recordToDismiss
     */
    private fun dismissIfPresent(recordToDismiss: ToastRecord) {
        synchronized(lock) {
            // Dismiss automatically when still exists
            if (records.contains(recordToDismiss)) {
                // Only the timer path passes reason 1.
                dismissRecord(recordToDismiss, 1)
            }
        }
    }

    /**
     * Check if the callback is in the queue
     *
     * @return
     */
    fun isShowing(callback: Callback): Boolean {
        synchronized(lock) {
            return findRecord(callback) != null
        }
    }

    /**
     * Check if the callback is in the queue
     * @param callback
     * @return
     */
    fun isQueued(callback: Callback): Boolean {
        synchronized(lock) {
            return findRecord(callback) != null
        }
    }

    /**
     * Remove queue
     * @param callback
     * @return
     */
    fun remove(callback: Callback) {
        synchronized(lock) {
            val record = findRecord(callback)
            if (record != null) {
                // The pending dismiss message is not cancelled here. When it fires,
                // dismissIfPresent ignores it because the record is gone.
                records.remove(record)
            }
        }
    }

    /**
     * Reschedule the dismiss timer
     * @param callback
     * @return
     */
    fun reschedule(callback: Callback) {
        synchronized(lock) {
            val record = findRecord(callback)
            if (record != null) {
                // Re-schedule the timer
                scheduleDismiss(record)
            }
        }
    }

    /**
     * Pause toast timer
     * @param callback
     * @return
     */
    fun pause(callback: Callback) {
        synchronized(lock) {
            val record = findRecord(callback)
            if (record != null) {
                // Pausing twice is a no-op. Clearing the messages is what stops the auto-dismiss.
                if (!record.paused) {
                    record.paused = true
                    handler.removeCallbacksAndMessages(record)
                }
            }
        }
    }

    fun resume(callback: Callback) {
        synchronized(lock) {
            val record = findRecord(callback)
            if (record != null) {
                if (record.paused) {
                    record.paused = false
                    // Resume starts a fresh full-length timer rather than continuing the old
                    // countdown.
                    scheduleDismiss(record)
                }
            }
        }
    }

    /**
     * Returns the queue position, where 0 is the oldest, or -1 when the callback is absent.
     */
    fun indexOf(callback: Callback): Int {
        synchronized(lock) {
            for (i in records.indices) {
                if (records.get(i).matchesCallback(callback)) {
                    return i
                }
            }
            return -1
        }
    }

    companion object {
        /** Notify handler - dismiss toast */
        private const val MSG_DISMISS_TOAST = 0
        /** Toast short duration */
        private const val SHORT_DURATION_MS = 1500
        /** Toast long duration */
        private const val LONG_DURATION_MS = 3500
        private const val MAX_VISIBLE_TOASTS = 3
    }
}
