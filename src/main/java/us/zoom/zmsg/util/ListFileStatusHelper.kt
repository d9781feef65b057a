/*
 * Watches a RecyclerView and, once scrolling settles, asks its listener which messages are visible
 * and passes them to the normal message manager. It also forwards file-conversion updates from the
 * document-view manager back to that listener. register installs a UI sink and, on its first call
 * only, makes an initial request that is retried while the adapter is still empty. attach and
 * detach hook the scroll listener, and detach also releases the sink and any pending retry. Each
 * idle state starts a delayed coroutine on the main dispatcher, and any later state change cancels
 * it. The hybrid-app preload is throttled by a timestamp kept in the companion object, so all
 * instances share it.
 */
package us.zoom.zmsg.util

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.ptapp.ZMsgProtos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import us.zoom.proguard.Logger2
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.ServiceHub
import us.zoom.proguard.StringUtils
import us.zoom.zmsg.ptapp.callback.ZoomMessengerDocumentViewSinkUI
import us.zoom.zmsg.ptapp.mgr.ZoomMessengerDocumentViewMgr
import us.zoom.zmsg.ptapp.mgr.ZoomNormalMessageMgr
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

/**
 * delayTime is the pause after scrolling stops before visible items are requested, and a negative
 * value falls back to 500 ms; tag only prefixes log lines.
 */
@StabilityInferred(parameters = 0)
class ListFileStatusHelper(
    private val zmMessengerInst: MessengerInstance,
    private val onTriggerRequestFileStateListener: TriggerRequestFileStateListener?,
    private var delayTime: Long = 500L,
    private val tag: String = "",
) : RecyclerView.OnScrollListener() {

    companion object {
        const val LOG_TAG = "ListFileStatusHelper"
        const val DEFAULT_DELAY_MS = 500L

        // 5* 60 * 1000 L
        const val REFRESH_INTERVAL_MS = 300000L

        // 上次刷新时间，用于判断是否需要再加载预拉取相关信息
        private var lastRefreshTime = 0L

        /**
         * Retry 0 waits 1 s, retry 1 waits 4 s and retry 2 waits 9 s; requestFileStateWithRetry
         * stops at 3, so it never reaches the fallback branch.
         */
        private fun retryDelay(currentRetryCount: Int): Long {
            return when (currentRetryCount) {
                0 -> 1000L      // 首次重试：1秒后
                1 -> 4000L      // 第二次重试：4秒后
                2 -> 9000L      // 第三次重试：9秒后
                else -> 9000L   // 兜底：保持为9秒后的逻辑
            }
        }

        /**
         * Returns true unless the messenger instance reports IM as disabled.
         */
        fun isEnabled(messengerInst: MessengerInstance): Boolean {
            return !messengerInst.isIMDisabled()
        }

        // 是否达到可以加载预拉相关信息的时间
        fun isRefreshDue(): Boolean {
            // lastRefreshTime starts at 0, so the first check in a process is always due.
            return (System.currentTimeMillis() - lastRefreshTime) >= REFRESH_INTERVAL_MS
        }

        // 标记已刷新
        fun markRefreshed() {
            lastRefreshTime = System.currentTimeMillis()
        }

    }

    /**
     * Created lazily by register and reused on later calls.
     */
    private var documentViewSink: ZoomMessengerDocumentViewSinkUI? = null
    private var appId: String? = null
    private var documentViewMgr: ZoomMessengerDocumentViewMgr? = null
    private var normalMessageMgr: ZoomNormalMessageMgr? = null
    private var recyclerView: RecyclerView? = null
    private val scope: CoroutineScope =
        CoroutineScope(Dispatchers.Main)
    private var fileStateJob: Job? = null
    /**
     * Makes sure the initial request runs only on the first register call of this instance.
     */
    private var firstLoad = true
    /**
     * Kept so detach can remove a retry that is still posted.
     */
    private var retryRunnable: Runnable? = null

    init {
        // Both managers may be null when no messenger is available, and every later use is
        // null-safe.
        if (delayTime < 0) delayTime = DEFAULT_DELAY_MS
        val zoomMessenger: ZoomMessenger? = zmMessengerInst.getZoomMessenger()
        documentViewMgr =
            zoomMessenger?.getZoomMessengerDocumentViewMgr()
        normalMessageMgr = zoomMessenger?.getZoomNormalMessageMgr()
    }

    /**
     * Drops any pending delayed request left from an earlier list.
     */
    fun attach(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
        recyclerView?.addOnScrollListener(this)
        cancelJob()
    }

    /**
     * Releases the sink and removes the pending retry from the view passed in, so a posted retry
     * cannot fire after detaching.
     */
    fun detach(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
        recyclerView?.removeOnScrollListener(this)
        cancelJob()
        documentViewSink?.release()
        retryRunnable?.let { recyclerView?.removeCallbacks(it) }
        retryRunnable = null
    }

    private fun cancelJob() {
        if (fileStateJob != null) {
            Logger2.e(LOG_TAG, "$tag->cancel last job")
        }
        fileStateJob?.cancel(cause = null)
        fileStateJob = null
    }

    private fun loadVisibleItems(recyclerView: RecyclerView) {
        // Only a LinearLayoutManager exposes visible positions here; other layout managers request
        // nothing.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        if (layoutManager != null) {
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            if (onTriggerRequestFileStateListener == null) {
                return
            }
            Logger2.e(
                LOG_TAG,
                "$tag->loadVisibleItems, firstVisible= $firstVisibleItem, lastVisible=$lastVisibleItem"
            )

            // 比较当前时间与上次刷新时间，超过5分钟则还需刷新
            val isRefreshDue = isRefreshDue()
            // The listener must return a Pair whose first value is a List of ZVisibleMsgItem and
            // whose second is a Boolean, or the casts below throw.
            val callbackResult =
                onTriggerRequestFileStateListener.getVisibleItems(firstVisibleItem, lastVisibleItem, isRefreshDue)

            @Suppress("UNCHECKED_CAST")
            val content = callbackResult.first as List<ZMsgProtos.ZVisibleMsgItem>
            val needsHybridApp = callbackResult.second as Boolean

            val builderContent = StringBuilder()
            for (i in content) {
                builderContent.append("${i.sessionId},${i.msgId}\n")
            }
            Logger2.e(LOG_TAG, "$tag->loadVisibleItems, items, $builderContent")

            // The hybrid-app preload runs before the visible items are sent, and only when the
            // listener asks for it.
            if (needsHybridApp) preloadHybridApp()
            // 发送可见项的请求
            normalMessageMgr?.handleVisibleMessages(content)
        }
    }

    /**
     * With an empty adapter the call retries after 1 s, then 4 s, then 9 s, and at count 3 it logs
     * and gives up, about 14 s in all; once items exist it simulates an idle scroll, so the usual
     * delay still applies.
     */
    private fun requestFileStateWithRetry(currentRetry: Int = 0) {
        fun runRetry(currentRetry: Int) {
            // Cleared before recursing, so detach never removes a runnable that has already run.
            retryRunnable = null
            requestFileStateWithRetry(currentRetry + 1)
        }
        if (currentRetry >= 3) {
            Logger2.e(LOG_TAG, "$tag->requestFileStateForTheFirstTime failed, currentRetry=$currentRetry")
            return
        }
        val adapter = recyclerView?.adapter
        val itemCount = if (recyclerView == null || adapter == null) {
            0
        } else {
            adapter.getItemCount()
        }
        if (itemCount <= 0) {
            Logger2.e(LOG_TAG, "$tag->the first time to request for this page, retry again, currentRetry=$currentRetry")
            val runnable = Runnable {
                runRetry(currentRetry)
            }
            retryRunnable = runnable
            recyclerView?.postDelayed(runnable, retryDelay(currentRetry))
        } else {
            Logger2.e(LOG_TAG, "$tag->the first time to request for this page, currentRetry=$currentRetry")
            recyclerView?.let {
                onScrollStateChanged(it, RecyclerView.SCROLL_STATE_IDLE)
            }
        }
    }

    private fun preloadHybridApp() {
        if (isRefreshDue()) {
            // The timestamp is updated before the config is checked, so a disabled config still
            // suppresses further attempts for five minutes.
            markRefreshed()
            val messenger = zmMessengerInst.getZoomMessenger()
            if (messenger != null) {
                // The app id from the first enabled config is cached on this instance, and later
                // preloads skip the config lookup.
                if (appId.isNullOrEmpty()) {
                    val config = messenger.getDocumentViewAppConfig()
                    if (config == null || !config.enable) {
                        return
                    } else {
                        appId = config.appId
                    }
                }
                var id = appId
                if (id != null && StringUtils.isNotEmpty(id)) {
                    Logger2.e(
                        LOG_TAG,
                        "$tag->preloadHybridAppByAppId, DownloadZappResource, appId: $id"
                    )
                } else {
                    id = null
                }
                id?.let {
                    ServiceHub.getInstance().getHybridAppService().preloadHybridAppByAppId(it)
                }
            }
        }
    }

    /**
     * The sink is added to the manager on every call, while the initial request happens only once.
     */
    fun register() {

        if (documentViewSink == null) {
            documentViewSink = object : ZoomMessengerDocumentViewSinkUI() {
                override fun Indicate_MsgFileCvtInfoUpdate(
                    items: MutableList<ZMsgProtos.MsgFileInfo>?,
                    result: Boolean
                ) {
                    onTriggerRequestFileStateListener?.let {
                        Logger2.e(
                            LOG_TAG,
                            "$tag->Indicate_MsgFileCvtInfoUpdate, items size= ${items?.size ?: 0}, result=$result"
                        )
                        it.onFileStateUpdated(items, result = result)
                        if (items != null) {
                            val builderContent = StringBuilder()
                            for (i in items) {
                                builderContent.append("${i.sessionId},${i.msgId},${i.fileIndex}\n")
                            }
                            Logger2.e(
                                LOG_TAG,
                                "$tag->Indicate_MsgFileCvtInfoUpdate, items, $builderContent"
                            )
                        }
                    }
                }
            }
        }
        documentViewMgr?.addUISink(documentViewSink)
        if (firstLoad) {
            firstLoad = false
            requestFileStateWithRetry()
        }
    }

    /**
     * Unregisters the sink without releasing it, unlike detach, so register can add it again.
     */
    fun removeDocumentViewSink() {
        documentViewMgr?.removeUISink(documentViewSink)
    }

    /**
     * If scrolling stops at t=0, the load runs at 500 ms; if dragging resumes at 300 ms, the job
     * is cancelled and nothing is requested.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            cancelJob()
            fileStateJob = scope.launch {
                kotlinx.coroutines.delay(delayTime)
                loadVisibleItems(recyclerView)
                // Cleared on completion so cancelJob does not log a cancel for a job that has
                // already finished.
                fileStateJob = null
            }
        } else {
            cancelJob()
        }
    }

    // 定义接口作为回调，用来将 requestFileState 的结果返回给调用者
    interface RequestFileStateCallback {
        /**
         * Same shape as TriggerRequestFileStateListener, but without the result flag on updates.
         */
        fun onFileStateUpdated(items: MutableList<ZMsgProtos.MsgFileInfo>?)

        fun getVisibleItems(firstVisibleItem: Int, lastVisibleItem: Int, refresh: Boolean): Pair<*, *>
    }

    interface TriggerRequestFileStateListener {
        fun getVisibleItems(
            firstVisibleItem: Int,
            lastVisibleItem: Int,
            refresh: Boolean
        ): Pair<*, *>

        /**
         * result is passed through unchanged from Indicate_MsgFileCvtInfoUpdate, and items may be
         * null.
         */
        fun onFileStateUpdated(items: MutableList<ZMsgProtos.MsgFileInfo>?, result: Boolean)
    }
}
