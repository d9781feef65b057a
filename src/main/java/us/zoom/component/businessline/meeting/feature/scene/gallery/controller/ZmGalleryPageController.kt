/*
 * Keeps the gallery page state for a compose page: the current page index, the page count and the
 * ordered list of video streams to show. onPrepare2 fills the list, subscribes to
 * RefreshVideoOrder events and registers a video-order listener, and onClear2 unregisters that
 * listener. The list is rebuilt from the native layout query whenever the order changes for this
 * conference, a refresh event arrives, or a new page size is reported. Page index and count are
 * driven by UI callbacks, and the index is kept within the page range.
 */
package us.zoom.component.businessline.meeting.feature.scene.gallery.controller

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.CustomEvent
import us.zoom.proguard.FlagProvider
import us.zoom.proguard.LayoutUniversalUIObserver
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingSdk
import us.zoom.proguard.StreamInfo
import kotlin.math.min

@StabilityInferred(parameters = 0)
internal class ZmGalleryPageController(
    private val sdk: MeetingSdk,
    private val eventBus: ZmMeetingEventBus,
    private val appCtx: Context
) : ZmAbsComposePageController() {
    companion object {
        private const val TAG = "ZmGalleryPageController"
    }

    override fun getContext(): Context = appCtx

    /**
     * Fetched once at construction. It is used for every query and to filter video-order
     * callbacks.
     */
    private val confInstInfo = sdk.config.confContext.getConfInstInfo(9, 65535)

    private val _pageIndex = MutableStateFlow(0)
    val pageIndex: StateFlow<Int> = _pageIndex

    private val _pageCount = MutableStateFlow(1)
    val pageCount: StateFlow<Int> = _pageCount

    private val _items = MutableStateFlow<List<StreamInfo>>(emptyList())
    val items: StateFlow<List<StreamInfo>> = _items

    /**
     * Stays null until a positive page size is reported. While it is null, the user query has no
     * limit.
     */
    private var pageSize: Int? = null

    override fun onPrepare2() {
        super.onPrepare2()
        updateGalleryItems(confInstInfo)
        listenToCustomEvents()
        sdk.getMeetingServices().layoutEvents()
            .observe(videoOrderListener)
    }

    override fun onClear2() {
        super.onClear2()
        val observer = sdk.getMeetingServices().layoutEvents()
        observer.unobserve(videoOrderListener)
    }

    private fun listenToCustomEvents() {
        eventBus.subscribe<CustomEvent>(clearScope) {
            // Only RefreshVideoOrder triggers a rebuild; every other custom event is ignored.
            when (it) {
                is CustomEvent.RefreshVideoOrder -> updateGalleryItems(confInstInfo)
                else -> Unit
            }

        }
    }


    private val videoOrderListener = object : LayoutUniversalUIObserver {
        override fun OnVideoOrderUpdated(confInstInfo: ConfInstInfo) {
            // Callbacks for other conference instances are ignored.
            if (this@ZmGalleryPageController.confInstInfo == confInstInfo) {
                updateGalleryItems(this@ZmGalleryPageController.confInstInfo)
            }
        }
    }

    private fun updateGalleryItems(
        info: ConfInstInfo
    ) {
        val isWebinar = FlagProvider.isWebinar()
        val galleryQuery = sdk.getNativeBridge().getLayoutUniversalUI()


        // Both boolean flags are the negation of isWebinar. The limit is pageSize minus 1 when a
        // size is known, so a pageSize of 9 passes 8; otherwise it is Int.MAX_VALUE.
        val users = galleryQuery.getOrderedVideoUserList(
            info, !isWebinar, !isWebinar, (pageSize?.takeIf { it > 0 }?.minus(1)) ?: Int.MAX_VALUE, emptyList()
        )
            .let {
                // In a webinar the result is capped at 49 users.
                if (isWebinar) it.take(min(it.size, 49))
                else it
            }

        // Assigning a new list notifies collectors only if it differs from the current one.
        _items.value =
            users.map { user ->
                StreamInfo(user.confInstInfo, user.userID)
            }
    }

    fun onClickNextPage() {
        // Does nothing on the last page. With pageCount 3, the index stops at 2.
        if (_pageIndex.value < _pageCount.value - 1) {
            val newIndex = _pageIndex.value + 1
            Logger2.info(TAG, "onClickNextPage called, ${_pageIndex.value}-->$newIndex")
            _pageIndex.value = newIndex
        }
    }

    fun onClickPrevPage() {
        if (_pageIndex.value > 0) {
            val newIndex = _pageIndex.value - 1
            Logger2.info(TAG, "onClickPrevPage called, ${_pageIndex.value}-->$newIndex")
            _pageIndex.value = newIndex
        }
    }

    fun onGalleryPageCountChanged(pageCount: Int) {
        Logger2.info(TAG, "onGalleryPageCountChanged called, pageCount=$pageCount")
        _pageCount.value = pageCount
        // pageCount is not validated, so the index is pulled back to the last page. An index of 4
        // with 3 pages becomes 2, and any pageCount of 0 or less resets the index to 0.
        if (_pageIndex.value > (pageCount - 1)) {
            _pageIndex.value = (pageCount - 1).coerceAtLeast(0)
        }
    }

    fun onGalleryPageSizeChanged(pageSize: Int) {
        Logger2.info(TAG, "onGalleryPageSizeChanged called, pageSize=$pageSize")
        // Non-positive sizes are ignored, and repeating the current size does not trigger a new
        // query.
        if (pageSize > 0) {
            if (this.pageSize != pageSize) {
                this.pageSize = pageSize
                updateGalleryItems(confInstInfo)
            }
        }
    }
}
