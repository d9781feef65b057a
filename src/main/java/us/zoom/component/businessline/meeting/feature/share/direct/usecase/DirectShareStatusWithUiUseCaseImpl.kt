/*
 * Tracks a direct share through NotStarted, Processing and Started, and mirrors every status
 * change into the host's waiting view state. Conference callbacks set shouldShowDirectShare and
 * then run syncDirectShareUiState, which publishes visibility from isDirectShareValidate and posts
 * a notification when the UI is visible. startDirectShare checks its preconditions, asks
 * statusDataSource to start, and moves to Processing. onDirectShareStarted moves to Started, while
 * stopDirectShare and release return to NotStarted. All host services are delegated to host.
 */
package us.zoom.component.businessline.meeting.feature.share.direct.usecase

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.feature.share.direct.base.IDirectShareHost
import us.zoom.proguard.DirectShareStatusSource
import us.zoom.proguard.DirectShareSyncListener
import us.zoom.proguard.FlagProvider
import us.zoom.proguard.Logger2
import us.zoom.proguard.WaitingViewState

/**
 * Delegation means getUiState, getLifecycleScope and getNotification all resolve to the wrapped
 * host.
 */
internal class DirectShareStatusWithUiUseCaseImpl(
    private val host: IDirectShareHost,
    private val statusDataSource: DirectShareStatusSource
) : IDirectShareHost by host, DirectShareSyncListener {
    /**
     * The toString overrides only shape log output; NotStarted prints as "NotStart".
     */
    sealed interface DirectShareStatus {
        data object NotStarted : DirectShareStatus {
            override fun toString(): String {
                return "NotStart"
            }
        }

        data object Processing : DirectShareStatus {
            override fun toString(): String {
                return "Processing"
            }
        }

        data object Started : DirectShareStatus {
            override fun toString(): String {
                return "Started"
            }
        }
    }

    /**
     * Consulted only while in a new BO or GR conference, where it decides visibility. Only a
     * direct-share client can turn it on.
     */
    private var shouldShowDirectShare: Boolean = false
    private var currentStatus: DirectShareStatus = DirectShareStatus.NotStarted
    /**
     * Holds the pending delayed start in a webinar, so stopDirectShare can cancel it before
     * startShare runs.
     */
    private var webinarStartJob: Job? = null

    override fun isDirectShareClient(): Boolean {
        return statusDataSource.isDirectShareClient()
    }

    /**
     * The checks run in order. A non-client or a view-only meeting is always invalid. A new BO or
     * GR conference defers to shouldShowDirectShare, and anything else is valid.
     */
    override fun isDirectShareValidate(): Boolean {
        if (!isDirectShareClient()) {
            Logger2.info(TAG, "[isDirectShareValidate] false, not direct share client.")
            return false
        }
        if (FlagProvider.isViewOnlyMeeting()) {
            Logger2.info(TAG, "[isDirectShareValidate] false, in view only meeting.")
            return false
        }
        if (statusDataSource.isInNewBo() || statusDataSource.isInGR()) {
            val result = shouldShowDirectShare
            Logger2.info(TAG, "[isDirectShareValidate] result:$result, in NewBo or GR.")
            return result
        }
        Logger2.info(TAG, "[isDirectShareValidate] true, in normal meeting or normal webinar.")
        return true
    }

    override fun onNewBoConfReady() {
        Logger2.info(TAG, "[syncDirectShareUiStatusWhenNewBoConfReady]")
        setDirectShareShown(true)
    }

    override fun onGRConfLeave() {
        Logger2.info(TAG, "[syncDirectShareUiStatusWhenGRConfLeave]")
        setDirectShareShown(false)
    }

    override fun onGRConfReady() {
        Logger2.info(TAG, "[syncDirectShareUiStatusWhenGRConfReady]")
        setDirectShareShown(true)
    }

    override fun onConfSessionReady() {
        Logger2.info(TAG, "[syncShowDirectShareUiStatusOnConfSessionReady]")
        setDirectShareShown(true)
    }

    override fun startDirectShare() {
        // Starting is allowed only from NotStarted, so repeated calls while Processing or Started
        // are ignored.
        if (currentStatus != DirectShareStatus.NotStarted) {
            Logger2.warn(TAG, "[startDirectShare] failed, current status:$currentStatus")
            return
        }
        if (!statusDataSource.isConfReady()) {
            Logger2.warn(TAG, "[startDirectShare] failed, conf not ready")
            return
        }
        if (statusDataSource.isSendingShare()) {
            Logger2.warn(TAG, "[startDirectShare] failed, is sending share")
            return
        }
        // A webinar waits 2000 ms before startShare, while other meetings start at once.
        if (FlagProvider.isWebinar()) {
            Logger2.info(TAG, "[startDirectShare] in webinar, prepare")
            val scope = getLifecycleScope()
            // Returning here leaves the status at NotStarted, so the call can be retried.
            if (scope == null) {
                Logger2.warn(TAG, "[startDirectShare] failed, no lifecycle scope")
                return
            }
            webinarStartJob = scope.launch {
                delay(2000L)
                Logger2.info(TAG, "[startDirectShare] in webinar, ready")
                statusDataSource.startShare()
            }
        } else {
            Logger2.info(TAG, "[startDirectShare] ready")
            statusDataSource.startShare()
        }
        // Both branches reach this line. In a webinar the status becomes Processing at once, so
        // the waiting animation shows during the 2000 ms delay.
        updateDirectShareStatus(DirectShareStatus.Processing)
    }

    override fun onDirectShareStarted() {
        Logger2.info(TAG, "[onDirectShareStarted]")
        // For a non-client the status stays unchanged.
        if (isDirectShareClient()) {
            updateDirectShareStatus(DirectShareStatus.Started)
        }
    }

    /**
     * This resets local status and the waiting view, and cancels a pending webinar start.
     * statusDataSource is not called.
     */
    override fun stopDirectShare() {
        Logger2.info(TAG, "[stopDirectShare]")
        webinarStartJob?.cancel()
        webinarStartJob = null
        updateDirectShareStatus(DirectShareStatus.NotStarted)
    }

    override fun isNotStarted(): Boolean {
        return currentStatus == DirectShareStatus.NotStarted
    }

    override fun isStarted(): Boolean {
        return currentStatus == DirectShareStatus.Started
    }

    fun release() {
        Logger2.info(TAG, "[release]")
        // Hides the UI and shows the same waiting view as NotStarted. It writes currentStatus
        // directly instead of going through updateDirectShareStatus.
        getUiState().updateDirectShareViewVisibility(false)
        getUiState().updateWaitingAndSharingViewUiState(
            WaitingViewState(
                show = true
            )
        )
        shouldShowDirectShare = false
        currentStatus = DirectShareStatus.NotStarted
    }

    /**
     * With shown true and a client, the flag becomes true. With shown true and a non-client, the
     * flag is left as it was. With shown false, the flag becomes false. The UI is re-synced in
     * every case.
     */
    private fun setDirectShareShown(shown: Boolean) {
        if (shown && isDirectShareClient()) {
            shouldShowDirectShare = true
        } else if (!shown) {
            shouldShowDirectShare = false
        }
        syncDirectShareUiState()
    }

    private fun updateDirectShareStatus(newStatus: DirectShareStatus) {
        Logger2.info(TAG, "[updateDirectShareStatus] current:$currentStatus -> target:$newStatus")
        currentStatus = newStatus
        // NotStarted shows a plain waiting view, Processing adds the animation, and Started swaps
        // to the sharing icon with swipe-to-setting.
        val newSate = when (newStatus) {
            DirectShareStatus.NotStarted -> {
                WaitingViewState(
                    show = true
                )
            }
            DirectShareStatus.Processing -> {
                WaitingViewState(
                    show = true,
                    showAnim = true
                )
            }
            DirectShareStatus.Started -> {
                WaitingViewState(
                    showSharingViewIcon = true,
                    showSwipeToSetting = true
                )
            }
        }
        getUiState().updateWaitingAndSharingViewUiState(newSate)
    }

    private fun syncDirectShareUiState() {
        val isDirectShareValidate = isDirectShareValidate()
        Logger2.info(TAG, "[syncDirectShareUiState] isDirectShareValidate:$isDirectShareValidate")
        getUiState().updateDirectShareViewVisibility(isDirectShareValidate)
        // The notification is launched only when the UI is valid and a scope exists. It runs
        // asynchronously, after the visibility update.
        getLifecycleScope()?.takeIf { isDirectShareValidate }?.launch {
            getNotification().notifyDirectShareUiShown()
        }
    }

    companion object {
        private const val TAG = "DirectShareStatusWithUiUseCaseImpl"
    }

}
