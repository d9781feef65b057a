/*
 * Receives share-sink callbacks from the meeting layer and turns each into logging, calls on the
 * nullable api, and updates to shareSourceRepository or shareSourceTrackRepository. Callbacks
 * about received content first check states.isShareSourceDisplayed, so UI notifications are
 * launched on lifecycleScope only for the source currently shown. The ShareSinkUseCase query and
 * store methods pass straight through to shareSourceRepository, which holds the shared reason,
 * entries and selection info. The api, states, notifications and lifecycleScope members are not
 * declared in this class body; members of IShareSourceMgrHost are forwarded to host.
 */
package us.zoom.component.businessline.meeting.feature.share.source.usecase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.feature.share.source.base.IShareSourceMgrHost
import us.zoom.proguard.FeatureFlags
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingState
import us.zoom.proguard.ShareContentSize
import us.zoom.proguard.ShareSinkEventListener
import us.zoom.proguard.ShareSinkUseCase
import us.zoom.proguard.ShareSourceListener
import us.zoom.proguard.ShareSourceReason
import us.zoom.proguard.ShareSourceRepository
import us.zoom.proguard.ShareSourceSelectEvent
import us.zoom.proguard.ShareSourceTrackRepository

/**
 * Implements both the use-case facade and the sink listener, so callers that query selection info
 * and the engine that raises share events use one object backed by the same repositories.
 */
internal class ShareSinkUseCaseImpl(
    private val shareSourceRepository: ShareSourceRepository,
    private val shareSourceTrackRepository: ShareSourceTrackRepository,
    host: IShareSourceMgrHost
) : ShareSinkUseCase, ShareSinkEventListener, IShareSourceMgrHost by host {

    companion object {
        private const val TAG = "ShareSinkUseCaseImpl"
    }

    /**
     * Selection info, reset and listener registration have no logic here; every call goes directly
     * to shareSourceRepository.
     */
    override fun currentInfo(): ShareSourceSelectEvent {
        return shareSourceRepository.currentInfo()
    }

    override fun reset() {
        shareSourceRepository.reset()
    }

    override fun addListener(listener: ShareSourceListener) {
        shareSourceRepository.addListener(listener)
    }

    override fun removeListener(listener: ShareSourceListener) {
        shareSourceRepository.removeListener(listener)
    }

    override fun onStartSendShare(confInstType: Int, sharePortId: String, shareSourceId: Long) {
        Logger2.i(
            TAG, "[onStartSendShare] confInstType:$confInstType, " +
                "sharePortId:$sharePortId, " +
                "shareSourceId:$shareSourceId"
        )
        // The api step runs before the track repository records the start, and it is skipped when
        // api is null. Only confInstType and shareSourceId reach the tracker, while sharePortId is
        // used only in the log line.
        api?.startSendShare()
        shareSourceTrackRepository.onStartSendShare(confInstType, shareSourceId)
    }

    override fun onShareSessionCompleted(confInstType: Int) {
        Logger2.i(TAG, "[OnShareSessionCompleted] confInstType:$confInstType")
        // Records the reason only. No api call or repository entry change happens on completion.
        shareSourceRepository.setReason(ShareSourceReason.SessionCompleted)
    }

    override fun onStopSendShare(confInstType: Int, sharePortId: String) {
        Logger2.i(
            TAG, "[onStopSendShare] confInstType:$confInstType, " +
                "sharePortId:$sharePortId"
        )
        // sharePortId is logged but not passed on, so stopSendShare gets no port or conference
        // context.
        api?.stopSendShare()
    }

    override fun onNewShareSourceViewable(confInstType: Int, shareSourceId: Long) {
        Logger2.i(
            TAG, "[OnNewShareSourceViewable] confInstType:$confInstType, " +
                "shareSourceId:$shareSourceId"
        )
        api?.onNewShareSourceViewable(confInstType, shareSourceId)
        // The reason is set before the entry is added, so the NewSourceViewable reason is already
        // in place when the entry for this (confInstType, shareSourceId) pair is stored.
        shareSourceRepository.run {
            setReason(ShareSourceReason.NewSourceViewable)
            addEntry(MeetingState.ShareSourceEntry(confInstType, shareSourceId))
        }
    }

    override fun onShareSourceAnnotationSupportPropertyChanged(
        confInstType: Int,
        shareSourceId: Long,
        supportAnnotation: Boolean
    ) {
        Logger2.i(
            TAG, "[onShareSourceAnnotationSupportPropertyChanged] confInstType:$confInstType," +
                " shareSourceId:$shareSourceId" +
                ", supportAnnotation:$supportAnnotation"
        )
        // The first guard drops the change when this pair is not subscribed in the repository; the
        // api is then never told.
        if (!shareSourceRepository.isSubscribed(confInstType, shareSourceId)) {
            Logger2.w(
                TAG,
                "[onShareSourceAnnotationSupportPropertyChanged] not subscribed user"
            )
            return
        }
        // The second guard also drops the change while this client is sending in edit mode, so the
        // api's annotation support is left as it was.
        if (shareSourceRepository.isSendingInEditMode()) {
            Logger2.w(
                TAG,
                "[onShareSourceAnnotationSupportPropertyChanged] is sending share and in edit mode"
            )
            return
        }
        api?.onShareSourceAnnotationSupportChanged(supportAnnotation)
    }

    override fun onShareSourceSendStatusChanged(
        confInstType: Int,
        shareSourceId: Long,
        paused: Boolean
    ) {
        // The paused value is not read. The notification goes out only for the displayed source,
        // and nothing is sent when lifecycleScope is null.
        val isDisplayShareSource = states.isShareSourceDisplayed(confInstType, shareSourceId)
        if (isDisplayShareSource) {
            lifecycleScope?.launch {
                notifications.notifySendStatusChanged()
            }
        }
    }

    override fun onShareSettingTypeChanged(confInstType: Int, type: Int) {
        Logger2.i(TAG, "[onShareSettingTypeChanged] confInstType:$confInstType, type:$type")
        api?.onShareSettingTypeChanged(confInstType)
    }

    override fun onRequestedToStartShareDesktopForProctoringMode() {
        Logger2.i(TAG, "[onRequestedToStartShareDesktopForProctoringMode]")
        api?.onRequestedToStartShareDesktopForProctoringMode()
    }

    override fun onShareContentFlashDetected(confInstType: Int, shareSourceId: Long) {
        Logger2.i(
            TAG, "[onShareContentFlashDetected] confInstType:$confInstType, " +
                "shareSourceId:$shareSourceId"
        )
        api?.onShareContentFlashDetected(confInstType, shareSourceId)
    }

    /**
     * Runs block synchronously only when isSessionReady holds for confInstType. Otherwise the
     * block is logged and dropped, with no queue or retry.
     */
    private fun runOnSessionReady(confInstType: Int, block: () -> Unit) {
        if (isSessionReady(confInstType)) {
            block()
        } else {
            Logger2.w(
                TAG,
                "[runOnSessionReady] share session no ready, confInstType:$confInstType"
            )
        }
    }

    override fun onStartReceivingShareContent(confInstType: Int, shareSourceId: Long) {
        val isDisplayShareSource = states.isShareSourceDisplayed(confInstType, shareSourceId)
        // The api is told about every received source, with the display flag passed along. The
        // notification coroutine, however, starts only for the displayed one.
        api?.onStartReceivingShareContent(confInstType, shareSourceId, isDisplayShareSource)
        if (isDisplayShareSource) {
            lifecycleScope?.launch {
                notifications.notifyReceivingShareContent()
            }
        }
    }

    override fun onShareContentSizeChanged(confInstType: Int, shareSourceId: Long) {
        val isDisplayShareSource = states.isShareSourceDisplayed(confInstType, shareSourceId)
        if (isDisplayShareSource) {
            lifecycleScope?.launch {
                // The size is read inside the coroutine, so it reflects the provider when the
                // coroutine runs, not when the callback fired. first and second are narrowed with
                // toInt into ShareContentSize's width and height.
                val size =
                    FeatureFlags.instance.di.sizeProvider()
                        .getSize(confInstType, shareSourceId)
                notifications.notifyShareContentSizeChanged(
                    ShareContentSize(
                        confInstType,
                        shareSourceId,
                        size.first.toInt(),
                        size.second.toInt()
                    )
                )
            }
        }
    }

    /**
     * The body is identical to onShareContentSizeChanged, so the first frame publishes the current
     * content size through the same notification.
     */
    override fun onFirstFrameReceived(confInstType: Int, shareSourceId: Long) {
        val isDisplayShareSource = states.isShareSourceDisplayed(confInstType, shareSourceId)
        if (isDisplayShareSource) {
            lifecycleScope?.launch {
                val size =
                    FeatureFlags.instance.di.sizeProvider()
                        .getSize(confInstType, shareSourceId)
                notifications.notifyShareContentSizeChanged(
                    ShareContentSize(
                        confInstType,
                        shareSourceId,
                        size.first.toInt(),
                        size.second.toInt()
                    )
                )
            }
        }
    }

    override fun onShareSourceClosed(confInstType: Int, shareSourceId: Long) {
        // The display flag is captured before the repository is told to stop sharing. Both the log
        // line and the api call therefore see the state from before the close.
        val isDisplayShareSource = states.isShareSourceDisplayed(confInstType, shareSourceId)
        Logger2.i(
            TAG, "[OnShareSourceClosed] confInstType:$confInstType, " +
                "shareSourceId:$shareSourceId" +
                ", isDisplayShareSource:$isDisplayShareSource"
        )
        api?.onShareSourceClosed(confInstType, shareSourceId, isDisplayShareSource)
        // The SourceClosed reason is set before stopShare, in the same order as the viewable path.
        shareSourceRepository.run {
            setReason(ShareSourceReason.SourceClosed)
            stopShare()
        }
    }

    override fun onShareSpotlightChanged(confInstType: Int, shareSourceId: Long) {
        Logger2.i(
            TAG, "[OnShareSpotlightChanged] confInstType:$confInstType, " +
                "shareSourceId:$shareSourceId"
        )
        // A spotlight change releases the source only when a source of this conference type
        // already exists in the repository. Otherwise the call is ignored.
        runOnSessionReady(confInstType) {
            shareSourceRepository.release(shareSourceId)
        }
    }

    override fun onStartViewPureComputerAudio(confInstType: Int, shareSourceId: Long) {
        Logger2.i(
            TAG, "[onStartViewPureComputerAudio] confInstType:$confInstType, " +
                "shareSourceId:$shareSourceId"
        )
        api?.startViewPureComputerAudio(shareSourceId)
    }

    override fun onStopViewPureComputerAudio(confInstType: Int, shareSourceId: Long) {
        Logger2.i(
            TAG, "[onStopViewPureComputerAudio] confInstType:$confInstType" +
                ", shareSourceId:$shareSourceId"
        )
        api?.stopViewPureComputerAudio(shareSourceId)
    }

    override fun onSharerScreensParamUpdated(confInstType: Int, shareSourceId: Long) {
        Logger2.i(
            TAG, "[onSharerScreensParamUpdated] confInstType:$confInstType" +
                ", shareSourceId:$shareSourceId"
        )
        api?.onSharerScreensParamUpdated(confInstType, shareSourceId)
    }

    override fun handleBarrierChanged(confInstType: Int, ret: Long) {
        // The repository decides whether ret blocks sharing. This method can only disable sharing
        // and never re-enables it when the barrier clears.
        val shouldDisableShareByBarrier = shareSourceRepository.isBarrierBlocking(ret)
        Logger2.i(
            TAG, "[handleBarrierChanged] confInstType:$confInstType, ret:$ret" +
                ", shouldDisableShareByBarrier:$shouldDisableShareByBarrier"
        )
        if (shouldDisableShareByBarrier) {
            shareSourceRepository.disableShare()
        }
    }

    override fun setReason(reason: ShareSourceReason) {
        shareSourceRepository.setReason(reason)
    }

    override fun saveInfo(info: ShareSourceSelectEvent) {
        shareSourceRepository.storeInfo(info)
    }

    /**
     * refreshInfo, saveInfo and updateInfo all call storeInfo; refreshInfo and updateInfo also
     * accept null.
     */
    override fun refreshInfo(ch: ShareSourceSelectEvent?) {
        shareSourceRepository.storeInfo(ch)
    }

    /**
     * A session counts as ready exactly when the repository holds a share source of instanceType.
     * runOnSessionReady depends on this.
     */
    override fun isSessionReady(instanceType: Int): Boolean {
        return shareSourceRepository.hasShareSourceOfType(instanceType)
    }

    override fun isSameInfo(info: ShareSourceSelectEvent): Boolean {
        return shareSourceRepository.isSameInfo(info)
    }

    override fun getInfo(
        instanceType: Int,
        shareSourceId: Long
    ): ShareSourceSelectEvent {
        return shareSourceRepository.getInfo(instanceType, shareSourceId)
    }

    override fun updateInfo(newInfo: ShareSourceSelectEvent?) {
        shareSourceRepository.storeInfo(newInfo)
    }

}
