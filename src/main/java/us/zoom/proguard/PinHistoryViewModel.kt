package us.zoom.proguard

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener

/**
 * The pin history page's data: each load asks the core for a page (loading), and the core's answer becomes a
 * success with the page (none when it holds no pins) or a failure. A load more continues from where the last
 * page ended; none is asked while one is pending or when the last page was the end.
 */
class PinHistoryViewModel(private val repository: PinHistoryRepository) : ViewModel() {

    private val state = MutableSharedFlow<DataSourceState<PinHistoryResult>>(replay = 1, extraBufferCapacity = 8)
    private var pendingReqId: String? = null
    private var nextTimeIndex = 0L
    private var hasMore = true

    private val listener = object : SimpleZoomMessengerUIListener() {
        override fun Indicate_QueryPinMessageHistory(
            reqID: String?, result: Int, sessionID: String?, content: ByteArray?, nextTimeIndex: Long
        ) {
            if (reqID == null || reqID != pendingReqId) {
                return
            }
            pendingReqId = null
            if (result != 0) {
                state.tryEmit(DataSourceState(DataSourceState.FAILURE))
                return
            }
            this@PinHistoryViewModel.nextTimeIndex = nextTimeIndex
            hasMore = nextTimeIndex > 0
            val page = repository.readPage(content)
            state.tryEmit(DataSourceState(DataSourceState.SUCCESS, page.takeIf { it.getMessages().isNotEmpty() }))
        }
    }

    fun start() {
        repository.addListener(listener)
    }

    fun getPinHistoryState(): Flow<DataSourceState<PinHistoryResult>> = state

    /** The next load starts again from the latest pin. */
    fun reset() {
        pendingReqId = null
        nextTimeIndex = 0L
        hasMore = true
    }

    fun loadPinHistory(loadMore: Boolean) {
        if (pendingReqId != null || (loadMore && !hasMore)) {
            return
        }
        val reqId = repository.requestPage(if (loadMore) nextTimeIndex else 0L)
        if (reqId == null) {
            state.tryEmit(DataSourceState(DataSourceState.FAILURE))
            return
        }
        pendingReqId = reqId
        state.tryEmit(DataSourceState(DataSourceState.LOADING))
    }

    override fun onCleared() {
        repository.removeListener(listener)
    }
}
