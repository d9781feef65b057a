/*
 * Hosts the meeting UI as a Compose activity: it builds phone, tablet, spatial, popup and alert
 * pages, forwards fold-mode, window-size, activity-result and permission callbacks to them, and
 * renders either a switching cover or the meeting content. Each start reads the meeting state and
 * sets three compose visibility flags (starting, content, error) together with the window
 * background style. A hold counter and a reload flag decide when the switching cover appears and
 * when it goes away. Cover hiding waits until the cover has been up for at least 2500 ms. Closing
 * always goes through finish, which clears the pages, then optionally shows PIP, a leaving screen
 * or a broadcast to other business lines.
 */
package us.zoom.component.businessline.meeting

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowMetricsCalculator
import com.belrozo.videobox.conference.ui.fragment.ZmPersonalMeetingFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineIPCMode
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingState
import us.zoom.component.businessline.meeting.layout.common.page.ZmMeetingAlertPage
import us.zoom.component.businessline.meeting.layout.common.page.ZmMeetingPopupPage
import us.zoom.component.businessline.meeting.layout.tablet.page.ZmTabletLayout
import us.zoom.component.clientbase.uicore.ScreenFoldMode
import us.zoom.component.clientbase.uicore.activity.ZmBLLeavingActivity
import us.zoom.component.clientbase.uicore.activity.ZmBaseActivity
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.ClosePageRequest
import us.zoom.proguard.ConfigurationHelper
import us.zoom.proguard.ConnectingScreen
import us.zoom.proguard.LocalMeetingContentState
import us.zoom.proguard.LocalZmColors
import us.zoom.proguard.MeetingActivityObserver
import us.zoom.proguard.MeetingContentState
import us.zoom.proguard.MeetingLifecycleObserver
import us.zoom.proguard.ConfMeetingUtil
import us.zoom.proguard.MeetingPageLoaders
import us.zoom.proguard.MeetingPipHelper
import us.zoom.proguard.MeetingReloadInfo
import us.zoom.proguard.CustomEvent
import us.zoom.proguard.ToolbarAction
import us.zoom.meeting.toolbar.controller.ToolbarClickHandler
import us.zoom.proguard.PageHost
import us.zoom.proguard.PermissionUtil
import us.zoom.proguard.SpatialEnv
import us.zoom.proguard.UiSwitchRequest
import us.zoom.proguard.ZmPhoneLayout
import us.zoom.proguard.MainboardGate
import us.zoom.proguard.BusinessLineManager
import us.zoom.proguard.ZmPipStateHelper
import us.zoom.proguard.ZmPersonalMeetingHelper
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.proguard.Logger2
import us.zoom.proguard.ZmSpatialLayout
import us.zoom.proguard.ZmTheme
import us.zoom.proguard.ZmThemeScene
import us.zoom.videomeetings.R
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder

/**
 * The main entrance for the Meeting BL.
 */
open class ZmMainMeetingActivity : ZmBaseActivity(), PageHost, ToolbarClickHandler.Receiver {

    /**
     * Process-wide state shared by every instance of this activity: the overlay request code, the
     * minimum cover time and the live-instance reference.
     */
    companion object {
        private const val TAG = "ZmMainMeetingActivity"

        /**
         * Generated when the companion initialises; onActivityResult compares against it to
         * recognise the return from the overlay-permission settings screen.
         */
        private val overlayRequestCode = PermissionUtil.generateRequestCode()

        // shortest time the switching cover stays on screen
        private val switchDelayMillis = 2500L

        /**
         * Set in onCreate and cleared in onDestroy only while it still points at the destroyed
         * instance, so an older instance dying cannot clear a newer one.
         */
        private var activeInstance: ZmMainMeetingActivity? = null

        /**
         * A finishing or destroyed activity yields null even while the field still refers to it.
         */
        fun getActiveInstance(): ZmMainMeetingActivity? {
            val activity = activeInstance
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                return activity
            }
            return null
        }
    }

    // true if we want to leave meeting when the UI is destroyed
    private var closeRequested = false

    /**
     * Filled by createPages in the order phone, tablet, spatial, popup, alert; activity results,
     * permission results, fold modes and size classes fan out to every entry. stopUISwitching
     * empties and refills it.
     */
    private val pages = mutableListOf<ZmAbsComposePage>()
    private var phonePage: ZmPhoneLayout? = null
    private var tabletLayout: ZmTabletLayout? = null
    private var spacialPage: ZmSpatialLayout? = null
    private var alertPage: ZmMeetingAlertPage? = null
    private var popupPage: ZmMeetingPopupPage? = null

    /**
     * Starts null; listenToFoldableEvents sets it to Flat before any layout info arrives.
     */
    private val foldMode = mutableStateOf<ScreenFoldMode?>(null)
    private val windowSizeState = mutableStateOf<WindowSizeClass?>(null)
    /**
     * Read once when the activity is constructed; every getMeetingState call in this class uses
     * this key.
     */
    private val meetingKey = ZmMeetingSDKMgr.config.confContext.currentConfInstInfo

    /**
     * This flag and the two below are written only by the show* functions and are read together
     * into MeetingContentState during composition.
     */
    private val contentVisible = mutableStateOf(false)

    // true while the meeting is still starting
    private val startingVisible = mutableStateOf(false)

    // true when the meeting failed to start or was blocked
    private val errorVisible = mutableStateOf(false)

    /**
     * The number of calls to [beginUiHold] without a following [releaseReloadHold].
     *
     * While positive, the switching cover stays shown. See [switchingVisible].
     */
    private var holdCount = 0

    /**
     * true after [onReloadRequested] started a switch that [onAcquireHold] has not finished yet.
     */
    private var reloadPending = false

    /**
     * Read inside setContent, so changing it recomposes and swaps between SwitchingCover and
     * MeetingContent.
     */
    private val switchingVisible = mutableStateOf(false)

    /**
     * Ends a reload switch only when no UI hold is open and the meeting state is Ready; otherwise
     * the cover stays and reloadPending stays set, so a later call from checkShowContent can
     * finish it.
     */
    fun onAcquireHold() {
        if (reloadPending && holdCount == 0 &&
            AppContextProvider.getMeetingState(meetingKey).ordinal == IZmMeetingState.Ready.ordinal
        ) {
            stopUISwitching()
            reloadPending = false
        }
    }

    /**
     * Only the release that takes the count from 1 to 0 ends the switch, and not while a reload is
     * pending. Example: begin, begin, release, release moves the count 0, 1, 2, 1, 0 and hides the
     * cover on the last call.
     */
    fun releaseReloadHold() {
        if (holdCount == 1 && !reloadPending) {
            stopUISwitching()
        }
        // The decrement follows the check so the check sees the count before this release.
        holdCount--
    }

    /**
     * Shows the switching cover; nested calls are counted until [releaseReloadHold].
     */
    fun beginUiHold() {
        // Only the outermost hold starts a switch, and not while a reload already owns the cover;
        // the count still increments in both cases.
        if (holdCount == 0 && !reloadPending) {
            // SwitchingCover reads the switch info from this request to choose its flags.
            pendingRequest = UiSwitchRequest(ZmMeetingSDKMgr.config.confContext.confInstCache.getCurrentSwitch())
            beginSwitching()
        }
        holdCount++
    }

    /**
     * Checks which kind of UI to show.
     *
     * A meeting that is still starting shows the starting state. A ready meeting shows the main content, unless
     * the entry checks ask to finish or to stay transparent. A failed or blocked meeting shows the error state.
     */
    fun checkShowContent() {
        Logger2.info(TAG, "checkShowContent called")
        val curState = AppContextProvider.getMeetingState(meetingKey)
        // Comparing ordinals makes every state declared before Ready count as still starting.
        if (curState.ordinal < IZmMeetingState.Ready.ordinal) {
            showStarting()
        } else if (curState.ordinal == IZmMeetingState.Ready.ordinal) {
            // An existing SIP call closes the meeting UI instead of showing any content.
            val isSIPCallAlreadyExist = CmmSIPCallManager.getInstance().isCallExists()
            if (isSIPCallAlreadyExist) {
                finish()
            } else if (AppContextProvider.uiConfig.hideMeetingUi) {
                showTransparent()
            } else if (ZmPersonalMeetingHelper.isInPersonalMeeting()) {
                // An in-person meeting shows the in-person (voice recorder) page over the window instead.
                showTransparent()
                // The fragment is placed into the window's root content container, above the
                // transparent compose content.
                ZmPersonalMeetingFragment.show(this, android.R.id.content)
            } else {
                showMainContent()
                // A pending reload is completed here, once the meeting is Ready, because
                // onAcquireHold itself requires the Ready state.
                if (pendingRequest?.reloadInfo != null) {
                    onAcquireHold()
                }
            }
        } else if (curState.ordinal == IZmMeetingState.Failed.ordinal ||
            curState.ordinal == IZmMeetingState.Blocked.ordinal
        ) {
            // States after Ready other than Failed and Blocked leave all visibility flags as they
            // were.
            showError()
        }
    }

    /**
     * Ignored while any hold or reload is in progress, so a reload never stacks on a running
     * switch; the request holds only reload info, so the cover gets no switch types.
     */
    fun onReloadRequested(reloadInfo: MeetingReloadInfo) {
        if (!reloadPending && holdCount == 0) {
            pendingRequest = UiSwitchRequest(reloadInfo = reloadInfo)
            beginSwitching()
            reloadPending = true
        }
    }

    /**
     * Parameters of another type are ignored. exitMeeting is checked first, so it wins if both
     * flags are set; minimizing finishes without leaving, then offers PIP and broadcasts the
     * show-proper-activity message.
     */
    override fun requestClosePage(param: Any?) {
        val closePageInfo = param as? ClosePageRequest ?: return
        if (closePageInfo.exitMeeting) {
            finish()
            showLeavingBar()
        } else if (closePageInfo.minimizeMeeting) {
            finish()
            checkShowPip()
            showProperPtActivity()
        }
    }

    override fun getAttachedActivity(): FragmentActivity {
        return this
    }

    /**
     * The delayed hide launched by stopUISwitching; beginSwitching cancels it so an older hide
     * cannot remove a newer cover.
     */
    private var switchJob: Job? = null

    /**
     * Timestamp when [switchingVisible] is set to true.
     */
    private var switchStartTime = 0L

    /**
     * The pending relaunch/reload request.
     */
    private var pendingRequest: UiSwitchRequest? = null

    /**
     * The guard makes repeated calls no-ops, so clearMainUI runs once per activity; the zero
     * transition arguments remove the exit animation.
     */
    override fun finish() {
        if (isFinishing || isDestroyed) {
            return
        }

        clearMainUI()

        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Closes Meeting UI and exits the meeting.
     */
    fun closeMeetingAndExit() {
        // The leave itself happens later in onDestroy, driven by closeRequested.
        Logger2.info(TAG, "closeMyselfAndTermMeeting called")
        // set closeRequested to true to ensure we will leave the meeting
        closeRequested = true
        finish()
        showLeavingBar()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The shared dispatcher gets the result before the pages do.
        AppContextProvider.resultDispatcher.onActivityResult(requestCode, resultCode, data)
        // Every current page gets the result.
        pages.forEach { it.onActivityResult(requestCode, resultCode, data) }
        // Returning from the overlay settings screen retries PIP only if the permission is now
        // granted; a refusal ends the flow here.
        if (requestCode == overlayRequestCode) {
            if (PermissionUtil.canDrawOverlays(this)) {
                checkShowPip()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        Logger2.info(TAG, "onBackPressed called")

        if (!canCloseByBack()) {
            Logger2.info(TAG, "onBackPressed called, can't close UI by pressing back")
            return
        }

        // Equality rather than ordinal comparison here: only exactly Ready minimizes, every other
        // state leaves the meeting first.
        if (AppContextProvider.getMeetingState(meetingKey) == IZmMeetingState.Ready) {
            finish()
            checkShowPip()
            showProperPtActivity()
        } else {
            ConfMeetingUtil.leaveMeeting()
            finish()
            showLeavingBar()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        ConfigurationHelper.onConfigurationChanged()
    }

    private fun canCloseByBack(): Boolean {
        return AppContextProvider.uiConfig.canCloseUIByBack
    }

    /**
     * Whether we should leave the meeting when the UI is destroyed.
     */
    private fun shouldLeaveOnDestroy(): Boolean {
        return AppContextProvider.uiConfig.leaveMeetingWhenDestroyed
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.info(TAG, "onCreate called")

        super.onCreate(savedInstanceState)

        // A duplicate is only logged; the new instance still replaces the stored reference below.
        if (getActiveInstance() != null) {
            Logger2.warn(TAG, "warning, duplicate ZmMainMeetingActivity instance!")
        }

        activeInstance = this

        // The window starts transparent with status-bar icons matching the night mode, until
        // checkShowContent picks a state.
        applyWindowStyle(true)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR

        // Pages must exist before the two listeners push the initial fold mode and size class into
        // them.
        createPages()
        listenToFoldableEvents()
        listenToScreenSizeEvents()
        registerLifecycleObservers()

        setContent {
            if (switchingVisible.value) {
                SwitchingCover()
            } else {
                MeetingContent()
            }
        }
    }

    override fun onDestroy() {
        Logger2.info(TAG, "onDestroy called")
        super.onDestroy()

        // Set only by closeMeetingAndExit; reset so the leave is requested once from this path.
        if (closeRequested) {
            ConfMeetingUtil.leaveMeeting()
            closeRequested = false
        }

        // Independent of closeRequested, so with both set leaveMeeting is called twice.
        if (shouldLeaveOnDestroy()) {
            Logger2.info(TAG, "onDestroy called, leaveMeetingWhenDestroyed==true")
            ConfMeetingUtil.leaveMeeting()
        }

        // Identity check so only the instance currently registered clears the reference and
        // uninitialises the messenger holder.
        if (activeInstance === this) {
            activeInstance = null
            MeetingMessengerHolder.getInstance().unInitialize()
        }
    }

    override fun onPause() {
        Logger2.info(TAG, "onPause called")
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Permission results go to the shared dispatcher first, then to every page.
        AppContextProvider.resultDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults)
        pages.forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }

    override fun onResume() {
        Logger2.info(TAG, "onResume called")
        super.onResume()
    }

    override fun onStart() {
        Logger2.info(TAG, "onStart called")
        super.onStart()
        // Runs on each start, so the visible state is recomputed whenever the activity comes back
        // to the foreground.
        MainboardGate.getMainboard().notifyAppActive()
        MeetingPipHelper.getPipController().onUiStarted()
        checkShowContent()

        AppContextProvider.activityTracker.onActivityStarted(this)
        // Paired with the unInitialize call in onDestroy.
        MeetingMessengerHolder.getInstance().initialize()
    }

    override fun onStop() {
        Logger2.info(TAG, "onStop called")
        super.onStop()

        // Counterpart of notifyAppActive in onStart.
        MainboardGate.getMainboard().notifyAppInactive()
    }

    /**
     * true, used by the starting, error and transparent states, gives a transparent background
     * with status-bar icons following night mode; false, used only by showMainContent, gives a
     * black background with light icons.
     */
    private fun applyWindowStyle(isSessionReady: Boolean) {
        if (isSessionReady) {
            window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
            val isDarkMode =
                (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
                !isDarkMode
        } else {
            window?.decorView?.setBackgroundColor(Color.BLACK)
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
                false
        }
    }

    /**
     * Each page receives its loader and this activity as host; the new instances also replace the
     * single-page fields, which is what lets stopUISwitching rebuild the set.
     */
    private fun createPages() {
        Logger2.info(TAG, "createPages called")
        ZmPhoneLayout(
            MeetingPageLoaders.getPhoneLoader(),
            this@ZmMainMeetingActivity,
            null
        ).also {
            pages.add(it)
            phonePage = it
        }
        ZmTabletLayout(
            MeetingPageLoaders.getTabletLoader(),
            this@ZmMainMeetingActivity,
            null
        ).also {
            pages.add(it)
            tabletLayout = it
        }
        ZmSpatialLayout(
            MeetingPageLoaders.getSpatialLoader(),
            this@ZmMainMeetingActivity,
            null
        ).also {
            pages.add(it)
            spacialPage = it
        }
        ZmMeetingPopupPage(
            MeetingPageLoaders.getPopupLoader(),
            this@ZmMainMeetingActivity,
            null
        ).also {
            pages.add(it)
            popupPage = it
        }
        ZmMeetingAlertPage(
            MeetingPageLoaders.getAlertLoader(),
            this@ZmMainMeetingActivity,
            null
        ).also {
            pages.add(it)
            alertPage = it
        }
    }

    /**
     * Clears through the single-page fields rather than the list, so it reaches the most recently
     * created pages.
     */
    private fun clearMainUI() {
        Logger2.info(TAG, "clearMainUI called")

        phonePage?.clear()
        tabletLayout?.clear()
        spacialPage?.clear()
        popupPage?.clear()
        alertPage?.clear()
    }

    /**
     * Listens to folding device states.
     */
    private fun listenToFoldableEvents() {
        Logger2.info(TAG, "listenToFoldableEvents called")
        // Pages get a mode immediately, before the first window layout info arrives.
        foldMode.value = ScreenFoldMode.Flat
        pages.forEach { it.onScreenFoldModeChanged(ScreenFoldMode.Flat) }

        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED and restarts on each
            // start.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                WindowInfoTracker.getOrCreate(this@ZmMainMeetingActivity)
                    .windowLayoutInfo(this@ZmMainMeetingActivity)
                    .map {
                        // Only the first folding feature is considered; a display with none maps
                        // to null.
                        val foldingFeature = it.displayFeatures
                            .filterIsInstance<FoldingFeature>()
                            .firstOrNull()
                        if (foldingFeature != null) {
                            when {
                                // Half-opened with a horizontal hinge maps to Tabletop,
                                // half-opened with a vertical hinge to Book, flat to Flat;
                                // anything else maps to null.
                                foldingFeature.state == FoldingFeature.State.HALF_OPENED &&
                                        foldingFeature.orientation == FoldingFeature.Orientation.HORIZONTAL ->
                                    ScreenFoldMode.Tabletop

                                foldingFeature.state == FoldingFeature.State.HALF_OPENED &&
                                        foldingFeature.orientation == FoldingFeature.Orientation.VERTICAL ->
                                    ScreenFoldMode.Book

                                foldingFeature.state == FoldingFeature.State.FLAT -> ScreenFoldMode.Flat
                                else -> null
                            }
                        } else {
                            null
                        }
                    }
                    .distinctUntilChanged()
                    .collect { foldMode ->
                        if (foldMode != null) {
                            // Nulls are skipped, keeping the last known mode. distinctUntilChanged
                            // passes Flat, null, Flat as three values, so pages receive Flat again
                            // after the null.
                            this@ZmMainMeetingActivity.foldMode.value = foldMode
                            pages.forEach { it.onScreenFoldModeChanged(foldMode) }
                        }
                    }
            }
        }
    }

    private fun listenToScreenSizeEvents() {
        Logger2.info(TAG, "listenToScreenSizeEvents called")
        // Initial size class, pushed to pages before any configuration change.
        val sizeClass = getWindowSizeClass()
        windowSizeState.value = sizeClass
        pages.forEach { it.onWindowSizeChanged(sizeClass) }

        window?.decorView?.let {
            if (it is ViewGroup) {
                // An invisible child of the decor view receives configuration changes; the
                // activity's own onConfigurationChanged only notifies ConfigurationHelper, so the
                // size class is recomputed here.
                it.addView(object : View(this) {
                    override fun onConfigurationChanged(newConfig: Configuration) {
                        super.onConfigurationChanged(newConfig)

                        val curSizeClass = getWindowSizeClass()
                        // Pages hear about a new size class only when it differs from the stored
                        // one.
                        if (windowSizeState.value != curSizeClass) {
                            windowSizeState.value = curSizeClass
                            pages.forEach { it.onWindowSizeChanged(curSizeClass) }
                        }
                    }
                })
            }
        }
    }

    /**
     * Registers any lifecycle watchers for the current Activity.
     */
    private fun registerLifecycleObservers() {
        lifecycle.addObserver(MeetingActivityObserver())
        lifecycle.addObserver(MeetingLifecycleObserver())
    }

    /**
     * The only state that gives the window its black, non-transparent style.
     */
    private fun showMainContent() {
        Logger2.info(TAG, "showMainContent called")
        applyWindowStyle(false)
        startingVisible.value = false
        errorVisible.value = false
        contentVisible.value = true
    }

    private fun showStarting() {
        Logger2.info(TAG, "showStarting called")
        applyWindowStyle(true)
        contentVisible.value = false
        errorVisible.value = false
        startingVisible.value = true
    }

    private fun showError() {
        Logger2.info(TAG, "showError called")
        applyWindowStyle(true)
        contentVisible.value = false
        startingVisible.value = false
        errorVisible.value = true
    }

    /**
     * Clears all three flags, so NonSpacialLayout draws only the popup and alert pages over a
     * transparent window.
     */
    private fun showTransparent() {
        Logger2.info(TAG, "showTransparent called")
        applyWindowStyle(true)
        contentVisible.value = false
        startingVisible.value = false
        errorVisible.value = false
    }

    private fun showLeavingBar() {
        Logger2.info(TAG, "showLeavingBar called")
        ZmBLLeavingActivity.launch(this, "action_show_leaving")
    }

    /**
     * Cancels any pending hide, clears the pages, shows the cover and records its start time for
     * the minimum-duration check.
     */
    private fun beginSwitching() {
        switchJob?.cancel()
        clearMainUI()
        switchingVisible.value = true
        switchStartTime = System.currentTimeMillis()
    }

    /**
     * Rebuilds the pages and hides the switching cover once it has been shown for at least [switchDelayMillis].
     */
    private fun stopUISwitching() {
        // Pages are rebuilt right away while the cover still hides them.
        pages.clear()
        createPages()

        switchJob = lifecycleScope.launch {
            // Example: a cover shown for 1000 ms waits another 1500 ms; one shown for 3000 ms
            // hides without delay.
            val duration = System.currentTimeMillis() - switchStartTime
            if (duration < switchDelayMillis) {
                delay(switchDelayMillis - duration)
            }
            switchingVisible.value = false
            switchJob = null
            // Clearing the request after the hide means a cover composed during the wait still
            // sees its switch info.
            pendingRequest = null
        }
    }

    private fun showProperPtActivity() {
        // When the service lookup returns null no broadcast is sent.
        val sharingBLProxy =
            BusinessLineManager.getPtService()
        sharingBLProxy?.sendMessage(
            IZmBusinessLine.Meeting.ordinal,
            "Meeting_Broadcast_ACTION_SHOW_PROPER_PT_ACTIVITY",
            IZmPTAwareMessage.ACTION_SHOW_PROPER_PT_ACTIVITY.ordinal,
            null,
            IZmBusinessLineIPCMode.Broadcast.ordinal,
            IZmBusinessLineThreadMode.Unspecified.ordinal,
        )
    }

    private fun checkShowPip() {
        Logger2.info(TAG, "checkShowPip() called")

        // With PIP disabled this method does nothing.
        if (ZmPipStateHelper.isPipEnabled()) {
            // check PIP permission firstly
            if (!PermissionUtil.canDrawOverlays(this)) {
                // Without overlay permission this opens the settings page for this package and
                // stops; onActivityResult retries through overlayRequestCode.
                startActivityForResult(
                    Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")),
                    overlayRequestCode
                )
                return
            }
            if (!MeetingPipHelper.getPipController().isShowing()) {
                MeetingPipHelper.getPipController().show()
            }
        }
    }

    @Composable
    private fun MeetingContent() {
        // Snapshot of the three flags, provided to descendants through LocalMeetingContentState.
        val contentState = MeetingContentState(contentVisible.value, startingVisible.value, errorVisible.value)
        CompositionLocalProvider(LocalMeetingContentState provides contentState) {
            // The spatial layout is used only when it is both enabled and currently in spatial
            // mode.
            if (SpatialEnv.isSpatialLayoutEnabled()) {
                if (SpatialEnv.isSpatialMode()) {
                    SpacialLayout()
                } else {
                    NonSpacialLayout()
                }
            } else {
                NonSpacialLayout()
            }
        }
    }

    @Composable
    private fun SpacialLayout() {
        ZmTheme(ZmThemeScene.Meeting) {
            spacialPage?.MainPage()
        }
    }

    @Composable
    private fun NonSpacialLayout() {
        ZmTheme(ZmThemeScene.Meeting) {
            // The main content is padded by the safe-drawing insets so it avoids system bars and
            // cutouts.
            if (LocalMeetingContentState.current.contentVisible) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .windowInsetsPadding(WindowInsets.safeDrawing)
                ) {
                    MainContent()
                }
            }
        }
        ZmTheme(ZmThemeScene.Overlay) {
            if (LocalMeetingContentState.current.startingVisible) {
                // Shown while the meeting is still starting, over the transparent window.
                ConnectingScreen(stringResource(R.string.zm_msg_connecting_786528))
            }
            if (LocalMeetingContentState.current.errorVisible) {
                // The error state draws only a full-size box in the overlay background colour.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(LocalZmColors.current.overlayBackground)
                )
            }
            // Popup and alert pages are composed whatever the flags say, including in the
            // transparent state.
            popupPage?.MainPage()
            alertPage?.MainPage()
        }
    }

    @Composable
    private fun SwitchingCover() {
        ZmTheme(ZmThemeScene.Meeting) {
            // conf instance types of the switch source (first) and target (second)
            val switchTypes = remember {
                val switchInfo = pendingRequest?.switchInfo
                if (switchInfo != null) {
                    Pair(switchInfo.from.confInstType, switchInfo.to.confInstType)
                } else {
                    Pair(-1, -1)
                }
            }
            val reloadInfo = remember { pendingRequest?.reloadInfo }
            val fromType = switchTypes.first
            val toType = switchTypes.second
            // Each flag compares the source and target types against fixed values. Example: from 5
            // to 5 sets the first three true and the next two false; a reload with types -1 sets
            // every type flag false and the last one true.
            SwitchingConfCover(
                Modifier.fillMaxSize(),
                toType == 5 || toType == 8 || toType == 4,
                fromType == 5 && toType == 5,
                fromType == 5 || toType == 5,
                fromType == 8 || toType == 8,
                fromType == 4 || toType == 4,
                reloadInfo != null,
            )
        }
    }

    @Composable
    private fun MainContent() {
        // Read once per composition of this box; an index outside the enum gives null, and then
        // neither page is drawn.
        val uiMode = remember { ZmMeetingUIMode.entries.getOrNull(AppContextProvider.getUiMode()) }
        Box(modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // Tap positions, in this box's pixels, go to onBlankAreaClicked.
                detectTapGestures { offset ->
                    onBlankAreaClicked(offset.x, offset.y)
                }
            }
        ) {
            if (uiMode == ZmMeetingUIMode.PHONE) {
                phonePage?.MainPage()
            } else if (uiMode == ZmMeetingUIMode.TABLET) {
                tabletLayout?.MainPage()
            }
        }
    }

    /** A page the bars opened (the more sheet, host tools) closed: the controls hide again after their delay. */
    override fun onToolbarEvent(event: Any) {
        // Events other than CLOSE are ignored.
        if (event == ToolbarAction.Kind.CLOSE) {
            AppContextProvider.eventBus.post(AppContextProvider.scope, CustomEvent.MenuVisibility(false))
        }
    }

    /**
     * Handle click events for the blank area of the main content.
     */
    private fun onBlankAreaClicked(offsetX: Float, offsetY: Float) {
        Logger2.info(TAG, "onClickBlankArea called, x=$offsetX, y=$offsetY")
        // Posts the raw tap coordinates on the shared event bus in the shared scope.
        AppContextProvider.eventBus.post(AppContextProvider.scope, CustomEvent.ClickGlobalArea(offsetX, offsetY))
    }

    /**
     * Computes the current window size class. So that this activity can have the correct layout.
     */
    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    private fun getWindowSizeClass(): WindowSizeClass {
        // Window bounds are in pixels and are converted to dp with the display density; for
        // example 1080 x 2400 px at density 2.75 gives about 392.7 x 872.7 dp.
        val windowMetrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this)
        val density = resources.displayMetrics.density
        val width = windowMetrics.bounds.width()
        val height = windowMetrics.bounds.height()
        val minSize = DpSize(width = (width / density).dp, height = (height / density).dp)
        // The dp size is mapped to width and height classes, which pages compare to choose their
        // layout.
        return WindowSizeClass.calculateFromSize(minSize)
    }
}
