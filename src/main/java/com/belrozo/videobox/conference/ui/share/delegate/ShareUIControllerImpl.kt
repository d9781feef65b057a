/*
 * Bridges conference share state into an activity's UI. initShareRelativeData launches eight
 * lifecycle-bound coroutines over share flows: alerts, commands, visibility, active state, content
 * info, feed data state, source selection and direct-share notifications. Each flow's values go to
 * a small collector, which forwards them to the request host or, for source selection, to the
 * status listener. onCreate registers the controller for conference status callbacks, and
 * onDestroy stops the share service, releases the share API and unregisters. The only mutable
 * state is sharingActive, which drops repeated active-state values.
 */
package com.belrozo.videobox.conference.ui.share.delegate

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.libtools.ZmBaseApplication
import us.zoom.meeting.remotecontrol.RemoteControlViewModel
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfSdkHolder
import us.zoom.proguard.MeetingDiHolder
import us.zoom.proguard.RenderApiHolder
import us.zoom.proguard.ShareAlert
import us.zoom.proguard.ShareCommand
import us.zoom.proguard.ShareOutContentInfo
import us.zoom.proguard.ShareOutFeedDataState
import us.zoom.proguard.ShareSourceSelectEvent
import us.zoom.proguard.Logger2
import us.zoom.proguard.UserStatusListener
import us.zoom.proguard.ShareServiceHelper
import us.zoom.proguard.ShareUIController
import us.zoom.proguard.ShareUIRelativeRequestHost
import us.zoom.proguard.ShareUIStatusChangeListener

/**
 * Receives share flow values through its private collectors and conference status callbacks
 * through UserStatusListener. Every UI-facing effect is delegated to the two constructor
 * collaborators.
 */
class ShareUIControllerImpl(
    private val shareUIStatusChangeListener: ShareUIStatusChangeListener,
    private val shareUIRelativeRequestHost: ShareUIRelativeRequestHost,
) : ShareUIController,
    UserStatusListener {

    companion object {
        private const val TAG = "ShareUIControllerImpl"
    }

    /**
     * Last value sent through setSharing; it starts false, so a first emission of false sends
     * nothing to the host.
     */
    private var sharingActive: Boolean = false

    /**
     * Each call launches new collectors, so calling it twice on the same activity would make every
     * flow value reach the host twice. The four steps launch independent coroutines, so their
     * order decides only launch order, not delivery order.
     */
    override fun initShareRelativeData(attachedActivity: FragmentActivity) {
        Logger2.e(TAG, "[initShareRelativeData]")
        listenShareSource(attachedActivity)
        initSharePresenterData(attachedActivity)
        initDirectShareData(attachedActivity)
        initRemoteControlViewModel(attachedActivity)
    }

    private fun dispatchExternalExecution(
        requestHost: ShareUIRelativeRequestHost,
        externalExecution: ShareCommand,
    ) {
        // A pure mapping from each command to one host call; only VisibilityChanged and
        // ActiveChanged carry a payload, which is passed through unchanged.
        when (externalExecution) {
            is ShareCommand.StartShare -> requestHost.startShare()
            is ShareCommand.StopShare -> requestHost.stopShare()
            is ShareCommand.ShareSnapShotChanged -> requestHost.onShareSnapShotChanged()
            is ShareCommand.PauseShare -> requestHost.pauseShare()
            is ShareCommand.ResumeShare -> requestHost.resumeShare()
            is ShareCommand.VisibilityChanged -> requestHost.setShareVisible(externalExecution.isVisible)
            is ShareCommand.ShareShowSelectDlg -> requestHost.showShareSelectDialog()
            is ShareCommand.ShowShareToolbar -> requestHost.showShareToolbar()
            is ShareCommand.HideShareToolbar -> requestHost.hideShareToolbar()
            is ShareCommand.RefreshShareView -> requestHost.refreshShareView()
            is ShareCommand.ResetShareView -> requestHost.resetShareView()
            is ShareCommand.ActiveChanged -> requestHost.setShareActive(externalExecution.isActive)
            is ShareCommand.CloseShareView -> requestHost.closeShareView()
        }
    }

    private fun initDirectShareData(attachedActivity: FragmentActivity) {
        Logger2.e(TAG, "[initDirectShareData]")

        // lifecycleScope cancels this coroutine when the activity is destroyed, so no manual
        // cancellation is needed.
        attachedActivity.lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED; it is cancelled on stop
            // and restarts with a new collector on the next start.
            attachedActivity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ConfSdkHolder.notification.getShareNotificationFlow().collect(
                    DirectShareNotificationCollector(this@ShareUIControllerImpl)
                )
            }
        }
    }

    /**
     * Example: emissions true, true, false give two host calls (true, then false), and
     * sharingActive ends false.
     */
    private fun setSharing(sharing: Boolean) {
        if (sharingActive != sharing) {
            shareUIRelativeRequestHost.setShareActive(sharing)
            sharingActive = sharing
        }
    }

    private fun initRemoteControlViewModel(attachedActivity: FragmentActivity) {
        Logger2.e(TAG, "[initRemoteControlViewModel]")
        // If get returns null, remote control is silently not initialized.
        RemoteControlViewModel.get(attachedActivity)?.initialize(attachedActivity)
    }

    private fun initSharePresenterData(attachedActivity: FragmentActivity) {
        Logger2.e(TAG, "[initSharePresenterData]")

        // All six launches share one pattern and have no ordering between them; each flow is
        // collected in its own coroutine.
        attachedActivity.lifecycleScope.launch {
            attachedActivity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                RenderApiHolder.notifications.getShareAlertFlow().collect(
                    ShareStatusCollector(this@ShareUIControllerImpl)
                )
            }
        }

        attachedActivity.lifecycleScope.launch {
            attachedActivity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                RenderApiHolder.notifications.getShareCommandFlow()
                    .collect(ExternalExecutionCollector(this@ShareUIControllerImpl))
            }
        }

        attachedActivity.lifecycleScope.launch {
            attachedActivity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                RenderApiHolder.uiState.getShareVisFlow()
                    .collect(SharingVisibilityCollector(this@ShareUIControllerImpl))
            }
        }

        attachedActivity.lifecycleScope.launch {
            attachedActivity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                RenderApiHolder.uiState.getShareActiveFlow()
                    .collect(SharingStateCollector(this@ShareUIControllerImpl))
            }
        }

        attachedActivity.lifecycleScope.launch {
            attachedActivity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                RenderApiHolder.uiState.getShareContentFlow()
                    .collect(ShareSourceCollector(this@ShareUIControllerImpl))
            }
        }

        attachedActivity.lifecycleScope.launch {
            attachedActivity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                RenderApiHolder.uiState.getShareOutFeedDataStateFlow()
                    .collect(ShareEventCollector(this@ShareUIControllerImpl))
            }
        }
    }

    /**
     * Source-selection events go to shareUIStatusChangeListener rather than to the request host.
     */
    private fun listenShareSource(attachedActivity: FragmentActivity) {
        Logger2.e(TAG, "[listenShareSource]")

        attachedActivity.lifecycleScope.launch {
            attachedActivity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                MeetingDiHolder.states.getSourceSelectFlow()
                    .collect(ShareSessionCollector(this@ShareUIControllerImpl))
            }
        }
    }

    /**
     * Only cmd values 235 and 251 are acted on; ret and confInstInfo are not read.
     */
    override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {
        when (cmd) {
            235 -> RenderApiHolder.di.getShareApi().refreshShareState()
            // The share API state is reset before the host is notified, so the host's
            // onShareStateReset sees the state already reset.
            251 -> {
                val api = RenderApiHolder.di.getShareApi()
                api.resetShareState()
                shareUIRelativeRequestHost.onShareStateReset()
            }
            else -> {}
        }
    }

    /**
     * Registering here is what makes OnConfStatusChanged receive calls; it must be matched by the
     * unobserve in onDestroy.
     */
    override fun onCreate() {
        Logger2.e(TAG, "[onCreate]")
        shareUIRelativeRequestHost.onControllerCreated()
        ZmMeetingSDKMgr.getMeetingServices().getConfStatusNotifier().observe(this)
    }

    /**
     * Teardown order is service stop, then share API release, then unregistering from conference
     * status.
     */
    override fun onDestroy() {
        Logger2.e(TAG, "[onDestroy]")
        val shareUtil = ShareServiceHelper.getInstance()

        // The service is stopped only if it is running and an application context is available; a
        // null context leaves it running.
        if (shareUtil.isRunning()) {
            val context = ZmBaseApplication.getAppContext()
            if (context != null) {
                shareUtil.stop(context)
            }
        }

        when {
            else -> {
                // The release runs every time, whether or not the service was running.
                RenderApiHolder.di.getShareApi().release()
            }
        }
        ZmMeetingSDKMgr.getMeetingServices().getConfStatusNotifier().unobserve(this)
    }

    /**
     * Each collector keeps a reference to the outer controller and implements emit by calling one
     * private handler.
     */
    private class DirectShareNotificationCollector(val impl: ShareUIControllerImpl) :
        FlowCollector<Boolean> {

        private fun onDirectShareNotification(show: Boolean) {
            Logger2.e(TAG, "[showDirectShareUiNotification] show:${show}")
            // A false value does nothing; this collector never hides the direct-share UI.
            if (show) {
                impl.shareUIRelativeRequestHost.showDirectShareUi()
            }
        }

        override suspend fun emit(value: Boolean) {
            onDirectShareNotification(value)
        }

    }

    private class ShareStatusCollector(val impl: ShareUIControllerImpl) :
        FlowCollector<ShareAlert> {

        /**
         * Every alert is forwarded unchanged, with no filtering or deduplication.
         */
        private fun onShareStatusChanged(alert: ShareAlert) {
            impl.shareUIRelativeRequestHost.onShareAlert(alert)
        }

        override suspend fun emit(value: ShareAlert) {
            onShareStatusChanged(value)
        }

    }

    private class ExternalExecutionCollector(val impl: ShareUIControllerImpl) :
        FlowCollector<ShareCommand> {

        private fun onExternalExecution(command: ShareCommand) {
            // Routes the command through dispatchExternalExecution, so each command becomes
            // exactly one host call.
            impl.dispatchExternalExecution(impl.shareUIRelativeRequestHost, command)
        }

        override suspend fun emit(value: ShareCommand) {
            onExternalExecution(value)
        }

    }

    private class SharingVisibilityCollector(val impl: ShareUIControllerImpl) :
        FlowCollector<Boolean> {

        private fun onSharingVisibilityChanged(visible: Boolean) {
            // Unlike the active state, every visibility value is forwarded, including repeats.
            impl.shareUIRelativeRequestHost.setShareVisible(visible)
        }

        override suspend fun emit(value: Boolean) {
            onSharingVisibilityChanged(value)
        }

    }

    private class SharingStateCollector(val impl: ShareUIControllerImpl) :
        FlowCollector<Boolean> {

        private fun onSharingStateChanged(sharing: Boolean) {
            // Goes through setSharing, so consecutive equal values produce only one host call.
            impl.setSharing(sharing)
        }

        override suspend fun emit(value: Boolean) {
            onSharingStateChanged(value)
        }

    }

    private class ShareSourceCollector(val impl: ShareUIControllerImpl) :
        FlowCollector<ShareOutContentInfo> {

        private fun onShareSourceChanged(contentInfo: ShareOutContentInfo) {
            // Content info is forwarded unchanged each time the content flow emits.
            impl.shareUIRelativeRequestHost.onShareOutContentInfo(contentInfo)
        }

        override suspend fun emit(value: ShareOutContentInfo) {
            onShareSourceChanged(value)
        }

    }

    private class ShareEventCollector(val impl: ShareUIControllerImpl) :
        FlowCollector<ShareOutFeedDataState> {

        private fun onShareEventChanged(feedDataState: ShareOutFeedDataState) {
            // Feed data state is forwarded unchanged each time the flow emits.
            impl.shareUIRelativeRequestHost.onShareOutFeedDataState(feedDataState)
        }

        override suspend fun emit(value: ShareOutFeedDataState) {
            onShareEventChanged(value)
        }

    }

    private class ShareSessionCollector(val impl: ShareUIControllerImpl) :
        FlowCollector<ShareSourceSelectEvent> {

        private fun onShareSessionChanged(event: ShareSourceSelectEvent) {
            // This is the only collector whose values reach the status listener rather than the
            // request host.
            impl.shareUIStatusChangeListener.onShareSourceSelected(event)
        }

        override suspend fun emit(value: ShareSourceSelectEvent) {
            onShareSessionChanged(value)
        }

    }

}
