package us.zoom.component.businessline.meeting.feature.scene.shareout

import android.app.Activity
import android.content.Context
import android.content.Intent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import us.zoom.component.businessline.meeting.ZmMainMeetingActivity
import us.zoom.component.businessline.meeting.events.ZmMeetingDialogEvent
import us.zoom.proguard.ConfSdkHolder
import us.zoom.proguard.CustomEvent
import us.zoom.proguard.EventBus3
import us.zoom.proguard.Logger2
import us.zoom.proguard.RenderApiHolder
import us.zoom.proguard.SessionHolder
import us.zoom.proguard.ShareActionHandler
import us.zoom.proguard.ShareActionType
import us.zoom.proguard.ShareAlert
import us.zoom.proguard.ShareController
import us.zoom.proguard.ShareDialogHelper
import us.zoom.proguard.ShareOutContentInfo
import us.zoom.proguard.ShareRequest
import us.zoom.proguard.ShareStatusHolder
import us.zoom.proguard.ShareToolbarItem
import us.zoom.proguard.ShareToolbarPanel

/**
 * Drives outgoing screen share: turns share button clicks into start or stop calls, hands the
 * screen capture grant to the share handler, and mirrors share status into uiState. initialize and
 * release are paired and each runs at most once per cycle.
 */
class ZmShareOutMgr(
    private val appContext: Context,
    private val eventBus: EventBus3,
    private val mainScope: CoroutineScope,
) {
    private companion object {
        private const val TAG = "ZmShareOutMgr"
    }

    private var sharingOut = false
    private var pendingShareIntent: Intent? = null
    /**
     * NONE mode does no locking, so these lazies assume first access from one thread.
     */
    private val shareDialogHelper by lazy(LazyThreadSafetyMode.NONE) {
        ShareDialogHelper()
    }
    private val toolbarPanel by lazy(LazyThreadSafetyMode.NONE) {
        ShareToolbarPanel()
    }
    private val toolbarItem by lazy {
        ShareToolbarItem()
    }
    private val shareController by lazy(LazyThreadSafetyMode.NONE) {
        ShareController()
    }
    private val presenterApiHolder by lazy(LazyThreadSafetyMode.NONE) {
        PresenterApiHolder(this)
    }

    /**
     * Holds every subscription and collector so release can cancel them together.
     */
    private val jobs = mutableListOf<Job>()
    private val mutableUiState = MutableStateFlow<ShareOutUiState>(ShareOutUiState.Stop)
    val uiState: StateFlow<ShareOutUiState> = mutableUiState.asStateFlow()
    private var screenCaptureActive = false
    private var initialized = false

    private fun actionHandler(): ShareActionHandler {
        return RenderApiHolder.di.getShareActionHandler()
    }

    private fun generateSharePresenterApi(): IShareService.ISharePresenterApi {
        return SharePresenterApi(this)
    }

    /**
     * Repeat calls do nothing until release resets the flag. RenderApiHolder is initialized before
     * the observers below start reading its flows.
     */
    fun initialize() {
        Logger2.e(TAG, "[initialize]")
        if (initialized) {
            return
        }
        initialized = true
        RenderApiHolder.initialize(appContext, ::generateSharePresenterApi)
        SessionHolder.shareListeners().addListener(presenterApiHolder)
        listenToFeatureDisplayEvents()
        registerObserver()
    }

    private fun setSharingOut(sharingOut: Boolean) {
        if (this.sharingOut != sharingOut) {
            ShareStatusHolder.di.getStatusApi()
            this.sharingOut = sharingOut
        }
    }

    /**
     * Turning capture off drops any stored grant, so an old projection result is never delivered
     * to a later capture session.
     */
    private fun setScreenCaptureActive(screenCaptureActive: Boolean) {
        if (this.screenCaptureActive != screenCaptureActive) {
            if (!screenCaptureActive) {
                pendingShareIntent = null
            }
            this.screenCaptureActive = screenCaptureActive
        }
    }

    /**
     * Stops the capture service only when no content is shown and capture was marked active.
     */
    private fun stopScreenCaptureServiceIfNeeded(info: ShareOutContentInfo?) {
        if (info == null && screenCaptureActive) {
            Logger2.e(TAG, "[stopScreenCaptureServiceIfNeed] should stop")
            SessionHolder.serviceController().setServiceRunning(ShareRequest.ScreenCapture.requestCode(), false)
        }
    }

    private fun showAlert(alert: ShareAlert) {
        Logger2.e(TAG, "[showAlert] alert:$alert")
        eventBus.post(mainScope, ZmMeetingDialogEvent.AlertEvent(
            action = ZmMeetingDialogEvent.Action.SHOW_LATEST,
            alert = alert
        ))
    }

    private fun handleRequestResult(requestConst: ShareRequest, resultCode: Int, data: Intent?) {
        Logger2.e(TAG, "[handleRequestResult] const:$requestConst, resultCode:$resultCode")
        if (requestConst == ShareRequest.ScreenCapture) {
            handleScreenSharePermission(resultCode, data)
        } else if (requestConst == ShareRequest.SystemAlertWindow) {
            handleSystemAlertWindow(resultCode)
        }
    }

    private fun handleScreenSharePermission(resultCode: Int, data: Intent?) {
        Logger2.e(TAG, "[handleScreenSharePermission] resultCode:$resultCode, data is null:${data == null}")
        // A grant needs both RESULT_OK and a result intent. Anything else, including RESULT_OK
        // with null data, counts as denied.
        if (data != null && resultCode == Activity.RESULT_OK) {
            // The projection intent is used once the capture service reports it has started
            pendingShareIntent = data
            SessionHolder.serviceController().setServiceRunning(ShareRequest.ScreenCapture.requestCode(), true)
        } else {
            actionHandler().onScreenSharePermissionDenied(true, false)
        }
    }

    private fun handleSystemAlertWindow(resultCode: Int) {
        Logger2.e(TAG, "[handleSystemAlertWindow] resultCode:$resultCode")
        actionHandler().onSystemAlertWindowResult()
    }

    private fun listenToFeatureDisplayEvents() {
        Logger2.e(TAG, "[listenToFeatureDisplayEvents]")
        jobs += eventBus
            .subscribe(scope = mainScope) {
                if (it is CustomEvent.ShareButtonClicked) {
                    onShareButtonToggle()
                }
            }
        jobs += eventBus.subscribe(scope = mainScope) {
            if (it is CustomEvent.ServiceStarted) {
                // Other services also post ServiceStarted. Only the screen capture request code
                // may consume the grant.
                if (ShareRequest.ScreenCapture.requestCode() == it.serviceRequestCode()) {
                    onMediaProjectionServiceStarted()
                }
            }
        }
    }

    private fun onMediaProjectionServiceStarted() {
        Logger2.e(TAG, "[onMediaProjectionServiceStarted]")
        setScreenCaptureActive(true)
        // The grant is delivered once and then cleared. If the service starts with no stored
        // grant, nothing is forwarded.
        pendingShareIntent?.let {
            RenderApiHolder.di.getShareActionHandler().onMediaProjectionReady(it)
        }
        pendingShareIntent = null
        // Direct share clients close the meeting screen once capture is running.
        if (ConfSdkHolder.di.getConfApi().isDirectShareClient()) {
            ZmMainMeetingActivity.getActiveActivity()?.finish()
        }
    }

    private fun onShareButtonToggle() {
        val uiState = uiState.value
        Logger2.e(TAG, "[onShareButtonToggle] ShareOutUiState:$uiState")
        // Start means sharing is in progress, so a click stops it. Stop means idle, so a click
        // starts it.
        when (uiState) {
            ShareOutUiState.Start -> {
                stopScreenShare()
            }

            ShareOutUiState.Stop -> {
                startScreenShare()
            }
        }
    }

    private fun refreshShareOutUiState() {
        Logger2.e(TAG, "[refreshShareOutUiState]")
        // The state comes from the share handler, not from the emitted content value.
        val uiState = if (actionHandler().isSharingOut()) {
            ShareOutUiState.Start
        } else {
            ShareOutUiState.Stop
        }
        mutableUiState.update { uiState }
    }

    private fun registerObserver() {
        Logger2.e(TAG, "[startObserver]")
        jobs += mainScope.launch {
            // Each content change first stops capture if nothing is shown, then refreshes the UI
            // state, then records whether screen content is being shared.
            RenderApiHolder.uiState.contentInfoFlow().collect {
                stopScreenCaptureServiceIfNeeded(it)
                refreshShareOutUiState()
                setSharingOut(it is ShareOutContentInfo.ScreenContent)
            }
        }
        jobs += mainScope.launch {
            RenderApiHolder.notifications.alertFlow().collect { showAlert(it) }
        }
    }

    private fun startScreenShare() {
        Logger2.e(TAG, "[startScreenShare]")
        RenderApiHolder.di.getShareActionHandler().startShare(ShareActionType.ScreenShare)
    }

    private fun stopScreenShare() {
        Logger2.e(TAG, "[stopScreenShare]")
        RenderApiHolder.di.getShareActionHandler().stopShare()
    }

    /**
     * Cancelling and clearing the jobs lets a later initialize subscribe again without leaving
     * duplicate collectors.
     */
    fun release() {
        Logger2.e(TAG, "[release]")
        if (!initialized) {
            return
        }
        initialized = false
        RenderApiHolder.release()
        SessionHolder.shareListeners().removeListener(presenterApiHolder)
        jobs.forEach { it.cancel() }
        jobs.clear()
        pendingShareIntent = null
    }
}
