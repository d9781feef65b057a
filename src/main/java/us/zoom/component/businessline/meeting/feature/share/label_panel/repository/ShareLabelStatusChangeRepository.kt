/*
 * Tracks whether the bound share unit is detached, waiting for a frame or rendering, and turns
 * data source queries into the paused, waiting and shared-user texts it pushes into the host's UI
 * state. The api, uiState, appCtx and lifecycleScope members are delegated to the wrapped host.
 * Status changes go through the unitStatus setter, which on a real change starts or stops a
 * polling job and refreshes the paused and waiting texts. lastShareInfo and receiving are shared
 * by refreshSharedUserInfo and refreshWaitingInfo, so a source already found receiving is not
 * asked again. reset cancels both jobs, returns to Detached and clears the data source.
 */
package us.zoom.component.businessline.meeting.feature.share.label_panel.repository

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.feature.share.label_panel.base.IShareLabelPanelHost
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingState
import us.zoom.proguard.ShareLabelStatusChangeDataSource
import us.zoom.proguard.ShareUnitInfoHost

class ShareLabelStatusChangeRepository(
    private val shareLabelStatusChangeDataSource: ShareLabelStatusChangeDataSource,
    private val host: IShareLabelPanelHost,
) : IShareLabelPanelHost by host {

    companion object {
        /**
         * Gap between hasRenderedFrame checks while the status is Pending.
         */
        private const val WAIT_POLL_MS = 200L
        /**
         * How long shared-user text stays before it is cleared.
         */
        private const val AUTO_HIDE_DELAY_MS = 5000L
        private const val TAG = "ShareLabelStatusChangeRepository"
    }

    private var lastShareInfo: MeetingState.ShareSourceEntry? = null

    /**
     * Cached isReceiving result for lastShareInfo; once true it is reused until the source changes
     * or reset runs.
     */
    private var receiving = false

    interface UnitStatus {
        object Detached : UnitStatus
        object Pending : UnitStatus
        object Rendering : UnitStatus
    }

    /**
     * The setter ignores assignments of the current value, so onAttachedUnitStatusChanged runs
     * only on a real transition.
     */
    private var unitStatus: UnitStatus = UnitStatus.Detached
        set(value) {
            if (field != value) {
                field = value
                onAttachedUnitStatusChanged(value)
            }
        }

    /**
     * 缓存五秒后自动隐藏的job
     */
    private var autoHideJob: Job? = null

    /**
     * 等待帧的job
     */
    private var waitingJob: Job? = null


    /**
     * Null when there is no current source; otherwise the data source's content text for that
     * source.
     */
    val currentShareContent:String?
        get() {
            return shareLabelStatusChangeDataSource.currentShareSource()?.let {
                shareLabelStatusChangeDataSource.shareContent(it)
            }
        }

    fun refreshPausedInfo() {
        Logger2.e(TAG, "[refreshPausedInfo] currentUnitStatus:$unitStatus")
        var pausedInfo: String? = null
        // Paused text is only looked up while Rendering; Detached or Pending always clears it.
        if (unitStatus is UnitStatus.Rendering) {
            pausedInfo = shareLabelStatusChangeDataSource.currentShareSource()?.let { source ->
                shareLabelStatusChangeDataSource.takeIf { it.isSourceValid(source) }?.pausedInfo(source)
            }
        }
        // Once the first frame has arrived, paused text is suppressed even if the data source
        // still returns one.
        if (pausedInfo != null && shareLabelStatusChangeDataSource.isFirstFrameReceived()) {
            Logger2.e(TAG, "[refreshPausedInfo] first frame received")
            pausedInfo = null
        }
        uiState.setPausedInfo(pausedInfo)
    }

    fun refreshFilledRenderStatus() {
        Logger2.e(TAG, "[refreshFilledRenderStatus]")
        shareLabelStatusChangeDataSource.refreshFilledRender()
    }

    private fun updateShareInfo(shareInfo: MeetingState.ShareSourceEntry?) {
        // receiving is cleared only when the source differs by equals, so refreshing the same
        // source keeps its cached flag.
        if (lastShareInfo != shareInfo) {
            lastShareInfo = shareInfo
            receiving = false
        }
    }

    fun bindShareUnitInfoHost(newHost: ShareUnitInfoHost?) {
        Logger2.e(TAG, "[updateBindShareUnitInfoHost] newHost:$newHost")
        shareLabelStatusChangeDataSource.bindHost(newHost)
        // For example, renderInfo 0 gives Pending and starts polling, any other value gives
        // Rendering, and a null host gives Detached.
        unitStatus = newHost?.let {
            if (it.renderInfo == 0L) UnitStatus.Pending else UnitStatus.Rendering
        } ?: UnitStatus.Detached
    }

    private fun updateSharedUserInfoContentWithAutoHide(content: String?) {
        Logger2.e(TAG, "[updateSharedUserInfoContentWithAutoHide]")
        // Cancelling the previous timer gives each new text the full delay and keeps a stale job
        // from clearing newer text.
        autoHideJob?.cancel()
        autoHideJob = null

        uiState.setSharedUserInfo(content)
        if (content != null) {
            // With no lifecycleScope no timer is started, so the text stays until the next call.
            autoHideJob = lifecycleScope?.launch {
                delay(AUTO_HIDE_DELAY_MS)
                autoHideJob?.cancel()
                autoHideJob = null
                uiState.setSharedUserInfo(null)
            }
        }
    }

    private fun onAttachedUnitStatusChanged(unitStatus: UnitStatus) {
        Logger2.e(TAG, "[onAttachedUnitStatusChanged]")
        when (unitStatus) {
            // Leaving Pending stops any polling, then both texts are recomputed for the new
            // status.
            UnitStatus.Detached, UnitStatus.Rendering -> {
                waitingJob?.cancel()
                waitingJob = null
                refreshPausedInfo()
                refreshWaitingInfo()
            }

            UnitStatus.Pending -> {
                waitingJob?.cancel()
                // The loop ends once the status leaves Pending, whether set here or by
                // bindShareUnitInfoHost or reset; if a frame appears at 450 ms, the check at 600
                // ms switches to Rendering.
                waitingJob = lifecycleScope?.launch {
                    // Polls until the data source reports a rendered frame
                    while (this@ShareLabelStatusChangeRepository.unitStatus is UnitStatus.Pending) {
                        Logger2.e(TAG, "[onAttachedUnitStatusChanged] loop")
                        delay(WAIT_POLL_MS)
                        if (shareLabelStatusChangeDataSource.hasRenderedFrame()) {
                            this@ShareLabelStatusChangeRepository.unitStatus = UnitStatus.Rendering
                        }
                    }
                }
            }
        }
    }

    fun refreshSharedUserInfo() {
        // A null api counts as not allowed, and the current shared-user text is left as it is.
        if (!(api?.isShareAllowed ?: false)){
            Logger2.e(TAG, "[refreshSharedUserInfo] skip")
            return
        }
        Logger2.e(TAG, "[refreshSharedUserInfo]")
        val shareInfo =
            if (shareLabelStatusChangeDataSource.isShareSourceAvailable()) shareLabelStatusChangeDataSource.currentShareSource() else null
        updateShareInfo(shareInfo)
        val shareInfoContent = when {
            shareInfo != null -> {
                if (receiving) {
                    Logger2.e(TAG, "[refreshSharedUserInfo] already received")
                    shareLabelStatusChangeDataSource.sharedUserInfo(shareInfo)
                } else {
                    // Stored so later calls here and in refreshWaitingInfo reuse the result.
                    receiving = shareLabelStatusChangeDataSource.isReceiving(shareInfo)
                    if (receiving) {
                        shareLabelStatusChangeDataSource.sharedUserInfo(shareInfo)
                    } else {
                        Logger2.e(TAG, "[refreshSharedUserInfo] normal share not receiving")
                        null
                    }
                }
            }

            else -> {
                Logger2.e(TAG, "[refreshSharedUserInfo] normal share not exist")
                null
            }
        }
        // Null clears the label at once; any text is shown and starts the auto-hide timer.
        updateSharedUserInfoContentWithAutoHide(shareInfoContent)
    }

    fun refreshWaitingInfo() {
        Logger2.e(TAG, "[refreshWaitingInfo]")
        val shareInfo = shareLabelStatusChangeDataSource.currentShareSource()
        var waitingInfo: String? = null

        if (shareInfo != null) {
            // For the same source already known to be receiving, nothing is queried and
            // waitingInfo stays null, which clears the waiting text.
            if (shareInfo != lastShareInfo || !receiving) {
                // Runs before isReceiving because a changed source resets receiving, which the
                // next line then sets again.
                updateShareInfo(shareInfo)
                receiving = shareLabelStatusChangeDataSource.isReceiving(shareInfo)
                waitingInfo = if (!receiving) shareLabelStatusChangeDataSource.waitingInfo(shareInfo) else null
            }
        }

        uiState.setWaitingInfo(waitingInfo)
    }

    fun reset() {
        Logger2.e(TAG, "[reset]")
        updateShareInfo(null)
        // Needed when lastShareInfo is already null, since updateShareInfo then leaves receiving
        // untouched.
        receiving = false
        autoHideJob?.cancel()
        autoHideJob = null
        waitingJob?.cancel()
        waitingJob = null
        // The setter refreshes the paused and waiting texts before clear runs, while the data
        // source still holds its state.
        unitStatus = UnitStatus.Detached

        shareLabelStatusChangeDataSource.clear()
    }
}
