/*
 * Keeps the video stripe's page index, page count and ordered list of video streams as state flows
 * for the UI to collect. start() loads the order once, subscribes to the event bus for refresh
 * requests and registers a layout observer, and stop() removes only that observer. Every reload
 * goes through updateVideoOrder, which takes the native ordered user list, may cap it, applies the
 * optional filter and maps each user to a StreamInfo. The page count is pushed in from outside,
 * and the next and previous methods keep the index between 0 and pageCount - 1.
 */
package us.zoom.component.businessline.meeting.feature.common.video

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfUserInfo
import us.zoom.proguard.CustomEvent
import us.zoom.proguard.FlagProvider
import us.zoom.proguard.LayoutUniversalUIObserver
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingSdk
import us.zoom.proguard.StreamInfo
import kotlin.math.min

/**
 * Controls the page index, the page count and the video order of the video stripe.
 */
class ZmStripeVideoCtrl(
    private val sdk: MeetingSdk,
    private val eventBus: ZmMeetingEventBus,
    private val logicScope: CoroutineScope,
    private val userFilter: ((List<ConfUserInfo>) -> List<ConfUserInfo>)? = null,
) {
    /**
     * Zero-based page index, starting on the first page.
     */
    private val currentPageIndex = MutableStateFlow<Int>(0)

    val currentPageIndexState: StateFlow<Int> = currentPageIndex

    /**
     * Starts at 1, so onClickNextPage cannot advance until the UI reports a larger count.
     */
    private val pageCount = MutableStateFlow<Int>(1)

    val pageCountState: StateFlow<Int> = pageCount

    private val videoList = MutableStateFlow<List<StreamInfo>>(emptyList())

    val videoListState: StateFlow<List<StreamInfo>> = videoList

    /** Listener of video order update */
    private val videoOrderListener = object : LayoutUniversalUIObserver {
        // Callbacks for other conference instances are ignored, and only the instance matched
        // below triggers a reload.
        override fun OnVideoOrderUpdated(confInstInfo: ConfInstInfo) {
            if (confInstInfo.matchesCurrentConfInfo()) {
                updateVideoOrder(confInstInfo)
            }
        }
    }

    private fun updateVideoOrder(info: ConfInstInfo) {
        // With the webinar flag set, both boolean arguments are false and the list is cut
        // afterwards; otherwise both are true and no cut is applied.
        val isUserLimitEnabled = FlagProvider.isWebinar()
        var userList = sdk.getNativeBridge().getLayoutUniversalUI().getOrderedVideoUserList(
            info,
            !isUserLimitEnabled,
            !isUserLimitEnabled,
            Int.MAX_VALUE,
            emptyList(),
        )
        if (isUserLimitEnabled) {
            // Example: 60 users gives the first 49, and 10 users stay unchanged.
            userList = userList.take(min(userList.size, 49))
        }
        // The filter runs after the cap, so it only works on the capped list; with no filter the
        // list passes through as is.
        userList = userFilter?.invoke(userList) ?: userList
        // Assigning an equal list does not re-emit to collectors of videoListState.
        videoList.value = userList.map { StreamInfo(it.confInstInfo, it.userID) }
    }

    private fun ConfInstInfo.matchesCurrentConfInfo(): Boolean =
        sdk.config.confContext.getConfInstInfo(9, 65535) == this

    /**
     * Stores the count, then pulls the index back if it now lies past the last page. Example:
     * index 3 and a new count of 2 gives index 1, and a count of 0 gives -1, which is coerced to
     * 0.
     */
    fun onStripePageCountChanged(pageCount: Int) {
        Logger2.log(LOG_TAG, "onStripePageCountChanged called, pageCount=${pageCount}")
        this.pageCount.value = pageCount
        val currentPageIndex = currentPageIndexState.value
        val lastPageIndex = pageCount - 1
        if (currentPageIndex > lastPageIndex) {
            this.currentPageIndex.value = lastPageIndex.coerceAtLeast(0)
        }
    }

    private fun listenToCustomEvents() {
        // The subscription is tied to logicScope and stays active after stop().
        eventBus.subscribe(logicScope) {
            when (it) {
                is CustomEvent.RefreshVideoOrder -> {
                    // This path reloads without the conference match check that the layout
                    // observer applies.
                    updateVideoOrder(sdk.config.confContext.currentConfInstInfo)
                }
            }
        }
    }

    /**
     * Example: with pageCount 3 the index goes 0, 1, 2 and then stays at 2.
     */
    fun onClickNextPage() {
        val currentPageIndex = currentPageIndexState.value
        if (currentPageIndex < pageCountState.value - 1) {
            val newPageIndex = currentPageIndex + 1
            Logger2.log(LOG_TAG, "onClickNextPage called, ${currentPageIndex}-->$newPageIndex")
            this.currentPageIndex.value = newPageIndex
        }
    }

    /**
     * Does nothing on the first page.
     */
    fun onClickPrevPage() {
        val currentPageIndex = currentPageIndexState.value
        if (currentPageIndex > 0) {
            val newPageIndex = currentPageIndex - 1
            Logger2.log(LOG_TAG, "onClickPrevPage called, ${currentPageIndex}-->$newPageIndex")
            this.currentPageIndex.value = newPageIndex
        }
    }

    fun start() {
        // The initial load fills videoList before any observer callback can arrive.
        updateVideoOrder(sdk.config.confContext.currentConfInstInfo)
        listenToCustomEvents()
        sdk.getMeetingServices().layoutEvents().observe(videoOrderListener)
    }

    fun stop() {
        sdk.getMeetingServices().layoutEvents().unobserve(videoOrderListener)
    }

    companion object {
        private const val LOG_TAG = "ZmStripeVideoCtrl"
    }
}
