/*
 * Runs the outgoing screen share for a meeting. It listens on the event bus for share-button
 * clicks and capture-service start events, and collects content info and alerts from
 * RenderApiHolder's flows. It also receives activity results for the screen capture and overlay
 * permission requests. A click starts or stops a share through the action handler. The share layer
 * then calls requestScreenSharePermission, and its result comes back through PresenterApiHolder. A
 * granted intent waits in pendingShareIntent until the capture service reports it has started,
 * then goes to onMediaProjectionReady. initialize must come before any of this and release undoes
 * it; the initialized flag makes repeated calls of either do nothing.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareout

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionConfig
import android.media.projection.MediaProjectionManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import us.zoom.component.businessline.meeting.events.ZmMeetingDialogEvent
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.proguard.ActivityResultDispatcher
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.AttachedActivityMgr
import us.zoom.proguard.BusinessLineManager
import us.zoom.proguard.ConfSdkHolder
import us.zoom.proguard.CustomEvent
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingServiceEvent
import us.zoom.proguard.RenderApiHolder
import us.zoom.proguard.ShareActionHandler
import us.zoom.proguard.ShareActionType
import us.zoom.proguard.ShareAlert
import us.zoom.proguard.ShareDi.ShareController
import us.zoom.proguard.ShareDialogHelper
import us.zoom.proguard.ShareMgrApi
import us.zoom.proguard.ShareOutContentInfo
import us.zoom.proguard.ShareRequest
import us.zoom.proguard.ShareScreenRequestApi
import us.zoom.proguard.ShareStatusApi
import us.zoom.proguard.ShareToolbarItem
import us.zoom.proguard.ShareToolbarPanel
import us.zoom.proguard.ShareViewApi

class ZmShareOutMgr(
    private val appContext: Context,
    private val eventBus: ZmMeetingEventBus,
    private val mainScope: CoroutineScope,
) {
    private companion object {
        private const val TAG = "ZmShareOutMgr"
    }

    /**
     * True while the latest content info is a screen share; changed only through setSharingOut.
     */
    private var sharingOut = false
    /**
     * Holds the grant from the system dialog between the permission result and the capture
     * service's start event. It is cleared when consumed, when capture turns off, and on release.
     */
    private var pendingShareIntent: Intent? = null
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
    /**
     * Created once, so the same listener instance is added in initialize and removed in release.
     */
    private val presenterApiHolder by lazy(LazyThreadSafetyMode.NONE) {
        PresenterApiHolder(this)
    }

    /**
     * Every subscription and collector started by initialize; release cancels and clears them all.
     */
    private val jobs = mutableListOf<Job>()
    /**
     * Starts at Stop and is rewritten by refreshShareOutUiState after each content info emission.
     */
    private val mutableUiState = MutableStateFlow<ShareOutUiState>(ShareOutUiState.Stop)
    val uiState: StateFlow<ShareOutUiState> = mutableUiState.asStateFlow()
    /**
     * True from the capture service's start event until stopScreenCaptureServiceIfNeeded turns it
     * off.
     */
    private var screenCaptureActive = false
    private var initialized = false

    /**
     * Looked up from RenderApiHolder on each call rather than kept in a field.
     */
    private fun actionHandler(): ShareActionHandler {
        return RenderApiHolder.di.getShareActionHandler()
    }

    /**
     * Given to RenderApiHolder.initialize as a factory; each call builds a new SharePresenterApi
     * bound to this manager.
     */
    private fun generateSharePresenterApi(): IShareService.ISharePresenterApi {
        return SharePresenterApi(this)
    }

    fun initialize() {
        Logger2.e(TAG, "[initialize]")
        // A second initialize before release returns here, so listeners and collectors are not
        // registered twice.
        if (initialized) {
            return
        }
        initialized = true
        RenderApiHolder.initialize(appContext, ::generateSharePresenterApi)
        AppContextProvider.resultDispatcher.addListener(presenterApiHolder)
        listenToFeatureDisplayEvents()
        registerObserver()
    }

    /**
     * Acts only on a real change of value.
     */
    private fun setSharingOut(sharingOut: Boolean) {
        if (this.sharingOut != sharingOut) {
            RenderApiHolder.api?.shareStatusApi()
            this.sharingOut = sharingOut
        }
    }

    private fun setScreenCaptureActive(screenCaptureActive: Boolean) {
        if (this.screenCaptureActive != screenCaptureActive) {
            // Turning capture off drops any unused grant, so a later start event cannot hand on an
            // old intent.
            if (!screenCaptureActive) {
                pendingShareIntent = null
            }
            this.screenCaptureActive = screenCaptureActive
        }
    }

    private fun stopScreenCaptureServiceIfNeeded(info: ShareOutContentInfo?) {
        // Example: info null with capture active sends the capture request code with false and
        // clears the flag. Non-null info, or capture already inactive, does nothing.
        if (info == null && screenCaptureActive) {
            Logger2.e(TAG, "[stopScreenCaptureServiceIfNeed] should stop")
            BusinessLineManager.meetingCtrl?.requestMeetingCommand(ShareRequest.ScreenCapture.requestCode(), false)
            setScreenCaptureActive(false)
        }
    }

    private fun showAlert(alert: ShareAlert) {
        Logger2.e(TAG, "[showAlert] alert:$alert")
        // Posted on mainScope with SHOW_LATEST for each alert the flow emits.
        eventBus.post(mainScope, ZmMeetingDialogEvent.AlertEvent(
            action = ZmMeetingDialogEvent.Action.SHOW_LATEST,
            alert = alert
        ))
    }

    private fun handleRequestResult(requestConst: ShareRequest, resultCode: Int, data: Intent?) {
        Logger2.e(TAG, "[handleRequestResult] const:$requestConst, resultCode:$resultCode")
        // Results for any other request are ignored.
        if (requestConst == ShareRequest.ScreenCapture) {
            handleScreenSharePermission(resultCode, data)
        } else if (requestConst == ShareRequest.SystemAlertWindow) {
            handleSystemAlertWindow(resultCode)
        }
    }

    private fun handleScreenSharePermission(resultCode: Int, data: Intent?) {
        Logger2.e(TAG, "[handleScreenSharePermission] resultCode:$resultCode, data is null:${data == null}")
        // Needs both a non-null intent and RESULT_OK. A cancel, or RESULT_OK without data, goes to
        // the denied path.
        if (data != null && resultCode == Activity.RESULT_OK) {
            // The projection intent is used once the capture service reports it has started
            pendingShareIntent = data
            // Asks the meeting to start the capture service; the grant is consumed later in
            // onMediaProjectionServiceStarted.
            BusinessLineManager.meetingCtrl?.requestMeetingCommand(ShareRequest.ScreenCapture.requestCode(), true)
        } else {
            actionHandler().onScreenSharePermissionDenied(true, false)
        }
    }

    private fun handleSystemAlertWindow(resultCode: Int) {
        Logger2.e(TAG, "[handleSystemAlertWindow] resultCode:$resultCode")
        // The result code is only logged; the handler is notified whatever it is.
        actionHandler().onSystemAlertWindowResult()
    }

    private fun listenToFeatureDisplayEvents() {
        Logger2.e(TAG, "[listenToFeatureDisplayEvents]")
        // Both subscriptions run in mainScope and pick out their event by type.
        jobs += eventBus
            .subscribe(scope = mainScope) {
                if (it is CustomEvent.ShareButtonClicked) {
                    onShareButtonToggle()
                }
            }
        jobs += eventBus.subscribe(scope = mainScope) {
            if (it is MeetingServiceEvent.MediaProjectionStarted) {
                // Other requests also start the service's media projection. Only the screen
                // capture request code may consume the grant.
                if (ShareRequest.ScreenCapture.requestCode() == it.requestId) {
                    onMediaProjectionServiceStarted()
                }
            }
        }
    }

    private fun onMediaProjectionServiceStarted() {
        Logger2.e(TAG, "[onMediaProjectionServiceStarted]")
        setScreenCaptureActive(true)
        // If no grant is pending, the service start is recorded but nothing is handed on.
        pendingShareIntent?.let {
            RenderApiHolder.di.getShareActionHandler().onMediaProjectionReady(it)
        }
        pendingShareIntent = null
        // For a direct share client the started activity is closed once capture is running.
        if (ConfSdkHolder.di.appInfo().isDirectShareClient) {
            AppContextProvider.activityTracker.getStartedActivity()?.finish()
        }
    }

    private fun onShareButtonToggle() {
        // Start means a share is running, so the click stops it; Stop means the click starts a
        // screen share.
        val uiState = uiState.value
        Logger2.e(TAG, "[onShareButtonToggle] ShareOutUiState:$uiState")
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
        // The state is read back from the action handler, not derived from the emitted content
        // info.
        val uiState = if (actionHandler().isSharingOut()) {
            ShareOutUiState.Start
        } else {
            ShareOutUiState.Stop
        }
        mutableUiState.update { uiState }
    }

    private fun registerObserver() {
        Logger2.e(TAG, "[startObserver]")
        // Within each emission, the steps run in order: stop capture if sharing ended, refresh the
        // UI state, then record whether the content is a screen share.
        jobs += mainScope.launch {
            RenderApiHolder.uiState.contentInfoFlow().collect {
                stopScreenCaptureServiceIfNeeded(it)
                refreshShareOutUiState()
                setSharingOut(it is ShareOutContentInfo.ScreenShareContent)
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

    fun release() {
        Logger2.e(TAG, "[release]")
        if (!initialized) {
            return
        }
        initialized = false
        // Tears down the render layer before removing the result listener and cancelling the
        // collectors.
        RenderApiHolder.release()
        AppContextProvider.resultDispatcher.removeListener(presenterApiHolder)
        jobs.forEach { it.cancel() }
        jobs.clear()
        pendingShareIntent = null
    }

    /** Takes the meeting screen's results of the system screens this manager started and hands them on. */
    private class PresenterApiHolder(private val mgr: ZmShareOutMgr) : ActivityResultDispatcher.Listener {
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // Request codes that ShareRequest.of cannot map give null and are dropped.
            ShareRequest.of(requestCode)?.let { mgr.handleRequestResult(it, resultCode, data) }
        }
    }

    /** What this manager hands the share-out layer: the meeting's share parts and the screen capture request. */
    private class SharePresenterApi(private val mgr: ZmShareOutMgr) : IShareService.ISharePresenterApi, ShareScreenRequestApi {
        /**
         * Each API object is made once per instance and returned by its matching getter.
         */
        private val shareMgrApi = ShareMgrApi()
        private val shareStatusApi = ShareStatusApi()
        private val shareViewApi = ShareViewApi()
        private val attachedActivityMgr = AttachedActivityMgr()

        override fun shareMgrApi(): ShareMgrApi = shareMgrApi

        override fun shareStatusApi(): ShareStatusApi = shareStatusApi

        override fun shareViewApi(): ShareViewApi = shareViewApi

        override fun attachedActivityMgr(): AttachedActivityMgr = attachedActivityMgr

        /**
         * Returns itself, since this class also implements the screen request API.
         */
        override fun shareApi(): ShareScreenRequestApi = this

        /**
         * Asks the user, through the meeting screen now started, to let the screen be captured; the answer comes
         * back to handleRequestResult. Without single app share the system's picker offers the entire screen only.
         */
        override fun requestScreenSharePermission(supportSingleAppShare: Boolean) {
            Logger2.e(TAG, "[requestScreenSharePermission] supportSingleAppShare:$supportSingleAppShare")
            // Launching the dialog needs an activity in the started state. Without one, or without
            // a MediaProjectionManager, the request is answered at once as cancelled, which ends
            // on the denied path.
            val activity = AppContextProvider.activityTracker.getStartedActivity()
            val manager = mgr.appContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as? MediaProjectionManager
            if (activity == null || manager == null) {
                mgr.handleRequestResult(ShareRequest.ScreenCapture, Activity.RESULT_CANCELED, null)
                return
            }
            // The default-display config is used only on Android 14 or later without single app
            // share. Example: false on Android 14 gives the config intent, while true, or an older
            // release, gives the plain intent.
            val intent = if (supportSingleAppShare || !ZmOsUtils.isAtLeastU()) {
                manager.createScreenCaptureIntent()
            } else {
                manager.createScreenCaptureIntent(MediaProjectionConfig.createConfigForDefaultDisplay())
            }
            // The answer returns through the activity result dispatcher to PresenterApiHolder
            // under the screen capture request code.
            activity.startActivityForResult(intent, ShareRequest.ScreenCapture.requestCode())
        }
    }
}
