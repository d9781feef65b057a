package us.zoom.zimmsg.teamchat.reminders.reactive

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.ptapp.IMProtos.ReminderInfo
import com.belrozo.videobox.ptapp.IMProtos.ReminderInfoKey
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.proguard.ReminderHighlightInfo
import us.zoom.proguard.ReminderRefreshNotifier
import us.zoom.zimmsg.teamchat.reminders.def.IMReactiveReminderFilterType

/**
 * Reactive ViewModel for reminders.
 * Exposes LiveData for the UI.
 */
class ReactiveReminderViewModel(
    private val reactiveReminderRepository: ReactiveReminderRepository,
    private val filterType: IMReactiveReminderFilterType = IMReactiveReminderFilterType.All
) : ViewModel() {

    companion object {
        private const val TAG = "ReactiveReminderViewModel"
    }

    // ── State ──

    private val _reminders = MutableLiveData<List<ReminderInfo>>()
    val reminders: LiveData<List<ReminderInfo>> = _reminders

    private val _removedKeys = MutableLiveData<List<ReminderInfoKey>>()
    val keys: LiveData<List<ReminderInfoKey>> = _removedKeys

    private val _errorCode = MutableLiveData<Int>()
    val count: LiveData<Int> = _errorCode

    private val _highlightReminder = MutableLiveData<ReminderHighlightInfo?>()
    val highlight: LiveData<ReminderHighlightInfo?> = _highlightReminder

    private var pendingHighlight: ReminderHighlightInfo? = null

    // ── Init — subscribe to repository flows ──

    init {
        // Collect reminder updates
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, which is why assigning value directly is
            // allowed here.
            reactiveReminderRepository.updates.collect { list ->
                _reminders.value = list
                // Apply pending highlight if the new list contains it
                applyPendingHighlight(list)
            }
        }

        // Collect removed keys
        viewModelScope.launch {
            reactiveReminderRepository.removed.collect { list ->
                _removedKeys.value = list
            }
        }

        // Collect errors
        viewModelScope.launch {
            reactiveReminderRepository.errors.collect { code ->
                _errorCode.value = code
            }
        }
    }

    /**
     * Try to apply a pending highlight after data updates.
     * Called automatically when the repository emits new reminder list.
     */
    private fun applyPendingHighlight(list: List<ReminderInfo>) {
        // With no pending highlight, list emissions do nothing here.
        val pending = pendingHighlight ?: return
        val match = list.firstOrNull {
            // A reminder matches only when both its session and its server time are equal to the
            // request.
            it.session == pending.sessionId && it.svrTime == pending.serverTime
        }
        if (match != null) {
            // Setting the value and then null makes this a one-shot event: active observers get
            // the highlight synchronously, while an observer that attaches later sees only null,
            // so it does not replay.
            _highlightReminder.value = pending
            _highlightReminder.value = null
            pendingHighlight = null
        }
    }

    // ── Highlight Management ──

    /**
     * Clear pending highlight.
     */
    fun clearPendingHighlight() {
        pendingHighlight = null
    }

    // ── Filter ──

    /**
     * Switch filter type. Clears the list, clears the repository view and
     * recreates it with the new filter after a short delay.
     */
    fun switchFilterType(newFilterType: IMReactiveReminderFilterType) {
        // Emptying the list first means highlight requests made during the switch are stored as
        // pending instead of matching the old filter's rows.
        _reminders.value = emptyList()
        reactiveReminderRepository.clearReminderData()
        viewModelScope.launch {
            // The list stays empty for these 150 ms, until the new view is created.
            delay(150)
            reactiveReminderRepository.recreateReminderView(newFilterType)
        }
    }

    // ── Pending Commands ──

    /**
     * Highlight a specific reminder. If it is in the loaded list, highlight immediately.
     * Otherwise, store as pending highlight for when data loads.
     */
    fun highlightReminder(opaqueSessionId: String?, timestamp: Long?) {
        // A null or empty session id, or a null or zero timestamp, is ignored and leaves any
        // earlier pending highlight in place.
        if (opaqueSessionId.isNullOrEmpty() || timestamp == null || timestamp == 0L) return
        val pending = ReminderHighlightInfo(opaqueSessionId, timestamp)
        val list = _reminders.value
        if (list != null) {
            val match = list.firstOrNull {
                it.session == opaqueSessionId && it.svrTime == timestamp
            }
            if (match != null) {
                // Found in loaded data — highlight immediately
                _highlightReminder.value = pending
                _highlightReminder.value = null
                return
            }
        }
        // Not in the loaded data — store as pending
        pendingHighlight = pending
    }

    /**
     * User dismisses a reminder.
     */
    fun dismissReminder(opaqueSessionId: String?, timestamp: Long) {
        reactiveReminderRepository.closeReminder(opaqueSessionId, timestamp)
    }

    /**
     * Update visible window for pagination.
     */
    fun updateVisibleRange(pivotTimestamp: Long, olderCount: Int, newerCount: Int) {
        reactiveReminderRepository.updateReminderView(pivotTimestamp, olderCount, newerCount)
    }

    // ── Refresh & Load More ──

    fun refresh() {
        reactiveReminderRepository.refresh()
        ReminderRefreshNotifier.notifyRefreshed()
    }

    fun loadMore() {
        reactiveReminderRepository.resetUnread()
    }

    // ── Cleanup ──

    override fun onCleared() {
        super.onCleared()
        reactiveReminderRepository.releaseReminderView()
    }
}
