/*
 * Wraps a native reminder module handle. The unread query, the observer-mode check, and the unread
 * reset are native calls that return fixed fallback values when they throw. The start methods
 * register a native observer once and keep its listener handle, where nonzero means active. The
 * stop methods, or release, free those handles. Counts passed to the private change handlers are
 * re-emitted on public shared flows for collectors.
 */
package us.zoom.zmsg.ptapp.mgr

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * 提醒MessageReminder
 */
class ReminderNativeModule(private val reminderModuleHandle: Long) {
    /**
     * Listener handle from the native observe call, and 0 means not observing. The start and stop
     * methods test it so that repeated calls do nothing.
     */
    private var reminderCountObserverHandle = 0L
    private var reminderUnreadObserverHandle = 0L
    private val moduleScope = CoroutineScope(Dispatchers.Default)

    // 添加Flow用于通知回调
    private val _reminderCountUpdates = MutableSharedFlow<Int>()
    /**
     * Both flows are created with no replay or buffer. emit suspends until every current
     * subscriber has taken the value. A value emitted with no subscribers is dropped, and late
     * collectors never see earlier counts.
     */
    private val _reminderUnreadCountUpdates = MutableSharedFlow<Int>()
    
    // 公开的Flow供外部订阅
    val reminderCountUpdates: SharedFlow<Int> = _reminderCountUpdates.asSharedFlow()
    val reminderUnreadCountUpdates: SharedFlow<Int> = _reminderUnreadCountUpdates.asSharedFlow()

    private external fun getReminderUnreadImpl(reminderModuleHandle: Long): Int
    private external fun isUseObserverImpl(reminderModuleHandle: Long): Boolean
    private external fun observeReminderCountImpl(reminderModuleHandle: Long): Long
    private external fun observeReminderUnreadCountImpl(reminderModuleHandle: Long): Long
    private external fun resetReminderUnreadImpl(
        reminderModuleHandle: Long,
        timeStamp: Long
    ): Int

    private external fun stopObserveReminderCountImpl(listenerHandle: Long)
    private external fun stopObserveReminderUnreadCountImpl(listenerHandle: Long)

    /**
     * Returns 0 if the native call throws.
     */
    fun getReminderUnread(): Int {
        return try {
            getReminderUnreadImpl(reminderModuleHandle)
        } catch (_: Exception) {
            0
        }
    }

    fun isUseObserver(): Boolean {
        return try {
            isUseObserverImpl(reminderModuleHandle)
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Each stop is a no-op once its handle is 0, so a second release does nothing more.
     */
    fun release() {
        stopObserveReminderCount()
        stopObserveReminderUnreadCount()
    }

    /**
     * Returns the native result code, or 3 if the native call throws.
     */
    fun resetReminderUnread(readTime: Long): Int {
        return try {
            resetReminderUnreadImpl(reminderModuleHandle, readTime)
        } catch (_: Exception) {
            3
        }
    }

    private fun onReminderCountChanged(count: Int) {
        // UNDISPATCHED runs the emit on the calling thread until its first suspension, so
        // successive counts begin emitting in call order. Any suspended remainder resumes on
        // Dispatchers.Default.
        moduleScope.launch(start = CoroutineStart.UNDISPATCHED) {
            _reminderCountUpdates.emit(count)
        }
    }

    private fun onReminderUnreadCountChanged(count: Int) {
        moduleScope.launch(start = CoroutineStart.UNDISPATCHED) {
            _reminderUnreadCountUpdates.emit(count)
        }
    }

    /**
     * Returns true at once if already observing. Otherwise it stores the new handle and reports
     * whether it is nonzero. It returns false if the native call throws.
     */
    fun startObserveReminderCount(): Boolean {
        return try {
            if (reminderCountObserverHandle != 0L) return true
            reminderCountObserverHandle = observeReminderCountImpl(reminderModuleHandle)
            return reminderCountObserverHandle != 0L
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Same contract as startObserveReminderCount, for the unread-count observer.
     */
    fun startObserveReminderUnreadCount(): Boolean {
        return try {
            if (reminderUnreadObserverHandle != 0L) return true
            reminderUnreadObserverHandle = observeReminderUnreadCountImpl(reminderModuleHandle)
            reminderUnreadObserverHandle != 0L
        } catch (_: Exception) {
            false
        }
    }

    /**
     * The handle is cleared only after the native stop returns. If that call throws, the handle is
     * kept and the exception is swallowed.
     */
    fun stopObserveReminderCount() {
        try {
            if (reminderCountObserverHandle == 0L) return
            stopObserveReminderCountImpl(reminderCountObserverHandle)
            reminderCountObserverHandle = 0L
        } catch (_: Exception) {

        }
    }

    fun stopObserveReminderUnreadCount() {
        try {
            if (reminderUnreadObserverHandle == 0L) return
            stopObserveReminderUnreadCountImpl(reminderUnreadObserverHandle)
            reminderUnreadObserverHandle = 0L
        } catch (_: Exception) {

        }
    }
}
