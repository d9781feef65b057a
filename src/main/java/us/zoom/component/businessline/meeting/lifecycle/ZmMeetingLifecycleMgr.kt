/*
 * Runs the meeting process's lifecycle. initMeeting brings up the native mainboard, the SDKs, the
 * raw resources and the meeting's helpers in a fixed order, moves the main conference instance
 * from Idle through Preparing to Prepared, and launches the meeting activity. releaseMeeting tears
 * the same pieces down and ends at Released. In between, confStatusListener turns core status
 * commands into per-instance states in stateMap through setCurState, and for the main instance
 * (confInstType 1) it drives the active meeting activity. A coroutine loop pumps both SDKs' idle
 * messages from init until release, and the leave code saved when the core reports the meeting
 * left is used once, at release, to ask the PT service to show an end message.
 */
package us.zoom.component.businessline.meeting.lifecycle

import android.app.Activity
import android.content.Context
import android.util.SparseArray
import android.util.Xml
import com.belrozo.cmmlib.Logger
import com.belrozo.cmmlib.ZoomAppPropData
import com.belrozo.videobox.config.ConfigForVCode
import com.belrozo.videobox.confapp.joinflow.ZmJoinFlowHelperOld
import com.belrozo.videobox.confapp.new_arc_api.ZmMeetingAPIImpl
import com.belrozo.videobox.confapp.personalmeeting.ZmPersonalMeetingDependencyImpl
import com.belrozo.videobox.confapp.new_arc_api.sdk.SDKMeetingAPIImpl
import com.belrozo.videobox.util.ZMAppPropDataHelper
import com.belrozo.videobox.util.ZMPolicyDataHelper
import java.io.ByteArrayOutputStream
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import us.zoom.common.render.units.RenderUnitsManager
import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineIPCMode
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode
import us.zoom.component.blbase.blcore.messenger.messages.platform.ActionEndMeetingMsgParam
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingState
import us.zoom.component.businessline.meeting.business.handler.ZmDisplayRotationBizHandler
import us.zoom.component.businessline.meeting.business.handler.ZmJoinWaitingPromptBizHandler
import us.zoom.component.businessline.meeting.business.handler.ZmVideoBizHandler
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.businessline.meeting.events.ZmMeetingPopupEvent
import us.zoom.component.businessline.meeting.feature.captions.ZmLttTextCallback
import us.zoom.component.businessline.meeting.feature.scene.shareout.ZmShareOutMgr
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.ZmShareViewerMgr
import us.zoom.component.businessline.meeting.feature.scene.speaker.page.ZmSpeakerPage
import us.zoom.component.clientbase.uicore.activity.ZmBLLaunchingActivity
import us.zoom.component.clientbase.uicore.activity.ZmBLLeavingActivity
import us.zoom.component.features.joinflow.JOIN_FLOW_TYPE
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr
import us.zoom.component.sdk.zappsdk.ZmAppSDKMgr
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.AppUtils2
import us.zoom.proguard.BusinessLineManager
import us.zoom.proguard.CameraPolicy
import us.zoom.proguard.CaptionHub
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfStatusListener
import us.zoom.proguard.EmojiParser
import us.zoom.proguard.FeatureRoutes
import us.zoom.proguard.FeatureToggles
import us.zoom.proguard.FlagProvider
import us.zoom.proguard.JoinFlowMgr
import us.zoom.proguard.LifecycleManager
import us.zoom.proguard.LocaleUtils
import us.zoom.proguard.LttMessageCache
import us.zoom.proguard.LogUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.MainboardGate
import us.zoom.proguard.MeetingLeaveHelper
import us.zoom.proguard.MeetingReloadInfo
import us.zoom.proguard.MeetingAPI
import us.zoom.proguard.MeetingControllerProvider
import us.zoom.proguard.MeetingSdk
import us.zoom.proguard.MsgParamSerializer
import us.zoom.proguard.RendererRegistry
import us.zoom.proguard.ResourceInstaller
import us.zoom.proguard.SceneRoutes
import us.zoom.proguard.SpeakerPageController
import us.zoom.proguard.ZmNativeGate
import us.zoom.proguard.ZmPersonalMeetingHelper
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr
import us.zoom.proguard.leaveMeetingUi
import us.zoom.videomeetings.R

/**
 * Open class whose hooks (activity class, SDK init types, meeting API) let a host change what
 * initMeeting starts. The constructor's context, scope, SDK and event bus are shared with every
 * business handler and feature manager built below.
 */
open class ZmMeetingLifecycleMgr(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
    private val sdk: MeetingSdk,
    private val eventBus: ZmMeetingEventBus
) : LifecycleManager {

    companion object {
        private const val TAG = "ZmMeetingLifecycleMgr"
        /**
         * Serves as both the idle loop's target period and the cost at or above which one loop
         * pass is logged.
         */
        private const val IDLE_THRESHOLD_MS = 300L
    }

    /**
     * Null until startMsgLoop runs; stopMsgLoop cancels the job and sets it back to null.
     */
    private var msgLoopJob: Job? = null
    /**
     * Read once, when the object is built. initMeeting, releaseMeeting's state checks and the idle
     * loop key on this instance.
     */
    private val mainInstInfo: ConfInstInfo = ZmMeetingSDKMgr.config.confContext.mainConfInstInfo
    /**
     * Holds one lifecycle state per conference instance. An instance with no entry reads as Idle
     * and gets an Idle entry on first read. As a ConcurrentHashMap, single reads and writes need
     * no outer lock.
     */
    private val stateMap = ConcurrentHashMap<ConfInstInfo, IZmMeetingState>()
    /**
     * Set only by processCommonLeaved for the main instance. notifyMeetingEnd reads it and clears
     * it, so each recorded leave can produce at most one end message.
     */
    private var leaveReason: Long? = null
    /**
     * Registered with the business line's idle handlers in initMeeting and unregistered in
     * releaseMeeting.
     */
    private val idleHandler = MeetingIdleHandler()

    // The meeting's business handlers, made with the lifecycle's own context, scope, SDK and event bus.
    private val bizHandlers: List<ConfStatusListener> = listOf(
        ZmDisplayRotationBizHandler(appCtx, mainScope, sdk, eventBus),
        ZmJoinWaitingPromptBizHandler(appCtx, mainScope, sdk, eventBus),
        ZmVideoBizHandler(appCtx, mainScope, sdk, eventBus, AppContextProvider.resultDispatcher),
    )

    // Follows the meeting's share sources and shows shared content in the main area when a share starts.
    private val shareViewerMgr by lazy {
        ZmShareViewerMgr(appCtx, MeetingControllerProvider.getSceneManager(), eventBus, mainScope)
    }

    // Starts and stops this device's screen share: hands the user's screen capture grant to the core.
    private val shareOutMgr by lazy {
        ZmShareOutMgr(appCtx, eventBus, mainScope)
    }

    // Hands the core's live transcription lines and caption events to the caption pages (CaptionHub's dispatcher).
    private val lttTextCallback by lazy {
        ZmLttTextCallback(mainScope, sdk, CaptionHub.instance.dispatcher, LttMessageCache(), appCtx)
    }

    override fun initMeeting(
        commandLine: String,
        extraLibs: List<String>
    ) {
        // getOrCreateState also writes an Idle entry for the main instance if none exists yet, so
        // the guard below reads a real value.
        Logger2.info(TAG, "initMeeting called, commandLine=$commandLine, curState=${getOrCreateState(mainInstInfo)}")
        // Setup runs only from Idle. No code in this class sets the main instance back to Idle, so
        // a repeat call, during setup or after Released, only logs.
        if (getOrCreateState(mainInstInfo) == IZmMeetingState.Idle) {
            // Preparing is published before the slow native setup, so state listeners learn of the
            // start right away.
            setCurState(mainInstInfo, IZmMeetingState.Preparing)
            measureTime(metricKey = "ZmLoaderMgr.initialize") {
                MainboardGate.initialize()
            }
            // The mainboard must be initialized above before this query. The same flag feeds the
            // meeting SDK init and picks the mcm or mcm_neon module in the config XML.
            val isNeon = MainboardGate.getMainboard().isNeonSupported()
            measureTime(metricKey = "ZmMeetingSDKMgr.initialize") {
                ZmMeetingSDKMgr.initialize(
                    isNeon,
                    getMeetingSdkInitType()
                )
            }
            measureTime(metricKey = "ZmCommonSDKMgr.initialize") {
                ZmNativeGate.initialize()
            }
            measureTime(metricKey = "ZmMessageSDKMgr.initialize") {
                ZmMessageSDKMgr.initialize(getMessageSdkInitType())
            }
            measureTime(metricKey = "load extra libs") {
                // Libraries load in list order. System.loadLibrary throws on a missing library,
                // which ends initMeeting with the state left at Preparing.
                extraLibs.forEach { System.loadLibrary(it) }
            }
            measureTime(metricKey = "loadResources") {
                loadResources()
            }
            val packageName = appCtx.packageName
            val config = buildMeetingConfig(isNeon)
            // The "mainboard" prefix fills the first argument slot, and the command line is split
            // on runs of whitespace. For example, "-a  -b" becomes ["mainboard", "-a", "-b"].
            val cl = "mainboard $commandLine"
            val args = cl.split("\\s+".toRegex()).toTypedArray()
            measureTime(metricKey = "initMainboard") {
                // config is the XML from buildMeetingConfig; it is an empty array if building it
                // threw.
                MainboardGate.getMainboard().initMainboard(
                    packageName,
                    "zVideoApp",
                    config,
                    args,
                    2
                )
            }
            // The core holds the meeting now: an in-person one hands its screens the conference app, as the
            // meeting process's main module does at its setup (ZmSDKMainModule).
            if (ZmPersonalMeetingHelper.isInPersonalMeeting()) {
                ZmPersonalMeetingMgr.initialize(ZmPersonalMeetingDependencyImpl())
            }
            // Both app-property ready flags are raised only after the mainboard holds the meeting.
            ZoomAppPropData.setIsReady(true)
            ZMAppPropDataHelper.getInstance().setReady(true)
            initLogger()
            initCamera()
            initAudio()
            initLanguage()
            // From here on, the core's status changes reach confStatusListener. releaseMeeting
            // removes it again.
            sdk.getMeetingServices().confStatusEvents().observe(confStatusListener)
            // Each handler is started here and stopped in releaseMeeting, in the same list order.
            bizHandlers.forEach { it.start() }
            shareViewerMgr.initialize()
            shareOutMgr.initialize()
            lttTextCallback.startListening()
            // the speaker scene's page, where the phone's primary scene starts
            SceneRoutes.registerPage(SceneRoutes.routeSpeaker()) { host, parent ->
                ZmSpeakerPage(SpeakerPageController(appCtx, sdk, eventBus), host, parent)
            }
            // the waiting room's page, which the meeting's popup shows while the core holds the user there
            AppContextProvider.popupStore.registerPage(FeatureRoutes.POPUP_WAITING_ROOM) { host, _ ->
                ZmJoinFlowHelperOld.createDisplayPage(JOIN_FLOW_TYPE.WAITING_ROOM, host)
            }

            // Unregistered in releaseMeeting, so the handler is active only while the meeting is
            // set up.
            BusinessLineManager.getIdleHandlers().register(idleHandler)
            AppContextProvider.getComponents().getMediaComponent().init()
            // The loop calls into both SDKs, so it starts only after they and the mainboard are
            // initialized.
            startMsgLoop()
            // The meeting UI reaches the meeting's state through this API from the first screen on.
            AppContextProvider.SessionHolder.setMeetingApi(createMeetingApi())
            // Prepared is published only after the meeting API is installed, so a listener
            // reacting to Prepared can already reach it.
            setCurState(mainInstInfo, IZmMeetingState.Prepared)
            // With the preference unset (default false), the meeting activity is launched. Setting
            // it to true keeps the process up without opening the activity.
            if (!PreferenceUtil.readBooleanValue("custom_key_ignore_main_activity", false)) {
                ZmBLLaunchingActivity.launch(
                    appCtx,
                    "action_launch_bl_activity",
                    activityClass = getActivityClass()
                )
            }
        }
    }

    /**
     * Tears down what initMeeting built. The range check passes for Prepared, Leaved and any state
     * that orders between them, so a call before setup finishes or a second call does nothing.
     */
    override fun releaseMeeting() {
        val curState = getOrCreateState(mainInstInfo)
        Logger2.info(TAG, "releaseMeeting called, curState=$curState")
        if (curState >= IZmMeetingState.Prepared && curState <= IZmMeetingState.Leaved) {
            // Releasing falls outside the accepted range, so a nested or repeated call returns at
            // the check above.
            setCurState(mainInstInfo, IZmMeetingState.Releasing)

            val info = sdk.config.confContext.mainConfInstInfo
            val conf = sdk.getNativeBridge().getConfMeetingOptions()

            // Renderers and render units are dropped before the conference is cleaned up and the
            // mainboard is terminated.
            RendererRegistry.getInstance().clear()
            RenderUnitsManager.getInstance().releaseAll()

            conf.cleanupConf(info)
            // The in-person meeting ends with the meeting process, as at its main module's teardown.
            if (ZmPersonalMeetingMgr.getApi() != null) {
                ZmPersonalMeetingMgr.uninitialize()
            }

            // The mainboard is told the conference process exits normally, and only then
            // terminated.
            MainboardGate.getMainboard().notifyConfProcessExitCorrectly()

            MainboardGate.getMainboard().termMainboard(2)

            // The idle loop is cancelled before the message and meeting SDKs it calls are
            // released.
            stopMsgLoop()

            ZmMessageSDKMgr.release()

            ZmMeetingSDKMgr.release()

            ZmNativeGate.unInitialize()

            MainboardGate.release()

            AppContextProvider.getComponents().getMediaComponent().uninit()

            BusinessLineManager.getIdleHandlers().unregister(idleHandler)

            // The status listener is removed here, so no core status can reach the process*
            // methods after release.
            sdk.getMeetingServices().confStatusEvents().unobserve(confStatusListener)
            bizHandlers.forEach { it.stop() }
            shareViewerMgr.release()
            shareOutMgr.release()
            lttTextCallback.stopListening()
            // the meeting has ended: its waiting room closes as at the core's conference end, and its page stops listening
            JoinFlowMgr.getWaitingRoomApiCallback()?.onConfEnded()
            ZmJoinFlowHelperOld.release(JOIN_FLOW_TYPE.WAITING_ROOM)

            // The meeting API is cleared before Released is published, mirroring initMeeting's
            // order.
            AppContextProvider.SessionHolder.setMeetingApi(null)
            setCurState(mainInstInfo, IZmMeetingState.Released)
            ZmBLLeavingActivity.launch(
                appCtx,
                "action_finish"
            )
            // Runs last, after the leaving activity is started, and uses the leave code kept by
            // processCommonLeaved.
            notifyMeetingEnd()
        }
    }

    /**
     * Called from processCommonBeforeReload for the main instance. It releases the app SDK,
     * renderers, camera, conference and media component, but leaves state, listeners, handlers and
     * the idle loop in place. The app SDK comes back at the next processConfReady, not in
     * afterReloadMeeting.
     */
    override fun beforeReloadMeeting() {
        Logger2.info(TAG, "beforeReloadMeeting called")
        ZmAppSDKMgr.release()

        RendererRegistry.getInstance().clear()
        RenderUnitsManager.getInstance().releaseAll()

        CameraPolicy.release(false)

        sdk.getNativeBridge().getConfMeetingOptions().cleanupConf(
            sdk.config.confContext.mainConfInstInfo
        )

        AppContextProvider.getComponents().getMediaComponent().uninit()
        AppContextProvider.SessionHolder.onBeforeReload()
    }

    /**
     * Restores only the media component and the session holder's reload hook. The state goes back
     * to Prepared in processCommonAfterReload, which calls this.
     */
    override fun afterReloadMeeting() {
        Logger2.info(TAG, "afterReloadMeeting called")
        val appContext = AppContextProvider
        appContext.getComponents().getMediaComponent().init()
        AppContextProvider.SessionHolder.onAfterReload()
    }

    /**
     * The activity initMeeting launches; the subclass's choice also decides which activity
     * checkShowContent is never sent to, since the process* methods call ZmMainMeetingActivity
     * directly.
     */
    open fun getActivityClass(): Class<out Activity> = ZmMainMeetingActivity::class.java

    /**
     * Passed to ZmMeetingSDKMgr.initialize. createMeetingApi also compares it with 1 to pick the
     * meeting API.
     */
    open fun getMeetingSdkInitType(): Int = 1

    /**
     * The meeting UI's API for this host: the app's own for the app's init type (1); a host that starts the
     * meeting SDK with another type (an SDK host) gets the SDK's, which follows the host's meeting options.
     */
    open fun createMeetingApi(): MeetingAPI =
        if (getMeetingSdkInitType() == 1) ZmMeetingAPIImpl else SDKMeetingAPIImpl

    /**
     * Passed to ZmMessageSDKMgr.initialize in initMeeting.
     */
    open fun getMessageSdkInitType(): Int = 2

    /**
     * Reading an unknown instance creates an Idle entry for it in stateMap.
     */
    override fun getState(info: ConfInstInfo): IZmMeetingState = getOrCreateState(info)

    private fun getOrCreateState(info: ConfInstInfo): IZmMeetingState {
        return stateMap.computeIfAbsent(info) { IZmMeetingState.Idle }
    }

    /**
     * Writes the new state even when it is unchanged, but notifies state listeners only on a real
     * change. For example, Reloading to Prepared notifies, while Prepared to Prepared only logs.
     */
    private fun setCurState(info: ConfInstInfo, state: IZmMeetingState) {
        val preState = stateMap.computeIfAbsent(info) { IZmMeetingState.Idle }
        Logger2.info(TAG, "setCurState called, state will change from $preState to $state, info=$info")
        stateMap[info] = state
        if (preState != state) {
            AppContextProvider.stateListeners.notifyStateChanged(
                info,
                preState,
                state
            )
        }
    }

    /**
     * Maps core status commands to the process* methods. Each method sets the instance's state
     * and, only for the main instance, also touches the activity, app SDK or reload hooks.
     */
    private val confStatusListener: ConfStatusListener = object : ConfStatusListener {

        override fun OnConfStatusChanged(
            instInfo: ConfInstInfo,
            cmd: Int,
            ret: Long
        ) {
            when (cmd) {
                0 -> {
                    // Commands 0 and 1 set Leaving and Leaved unless FeatureToggles reports leave
                    // statuses as ignored; command 325 below runs both regardless.
                    if (!FeatureToggles.isLeaveStatusIgnored()) {
                        processCommonLeaving(
                            instInfo,
                            ret
                        )
                    }
                }

                1 -> {
                    if (!FeatureToggles.isLeaveStatusIgnored()) {
                        processCommonLeaved(
                            instInfo,
                            ret
                        )
                    }
                }

                2 -> {
                    processConfFailed(instInfo)
                }

                8 -> {
                    // Command 8 has three outcomes: join succeeded and blocked gives Blocked, join
                    // succeeded and not blocked gives Ready, and join not succeeded gives Failed.
                    if (FlagProvider.isConfJoinSucceeded()) {
                        if (FlagProvider.isConfBlocked()) {
                            processConfBlocked(instInfo)
                            return
                        }
                        processConfReady(instInfo)
                    } else {
                        processConfFailed(instInfo)
                    }
                }

                46 -> {
                    // Only ret 1 blocks; any other ret for command 46 is ignored.
                    if (ret == 1L) {
                        processConfBlocked(instInfo)
                    }
                }

                323 -> {
                    processCommonBeforeReload(instInfo, ret)
                }

                324 -> {
                    processCommonAfterReload(instInfo, ret)
                }

                // Both steps run back to back, so listeners see two changes (to Leaving, then to
                // Leaved), and the main instance's leave code is still stored.
                325 -> {
                    processCommonLeaving(
                        instInfo,
                        ret
                    )
                    processCommonLeaved(
                        instInfo,
                        ret
                    )
                }
                else -> {}
            }
        }

        // Forwards the core's leave request; processPTAskToLeave decides from the reason whether
        // to leave, warn or ignore it.
        override fun OnPTAskToLeave(
            instInfo: ConfInstInfo,
            reason: Int
        ) {
            processPTAskToLeave(instInfo, reason)
        }
    }

    private fun processConfReady(
        instInfo: ConfInstInfo
    ) {
        Logger2.info(TAG, "processConfReady called, instInfo=$instInfo")
        // Ready is set for every instance. Only the main instance starts the app SDK, which
        // processCommonLeaved and beforeReloadMeeting release again.
        setCurState(instInfo, IZmMeetingState.Ready)
        // Type 1 is the main conference instance
        if (instInfo.confInstType == 1) {
            ZmAppSDKMgr.initialize(2, true)
            val activity = ZmMainMeetingActivity.getActiveInstance()
            activity?.checkShowContent()
        }
    }

    private fun processConfBlocked(
        instInfo: ConfInstInfo
    ) {
        Logger2.info(TAG, "processConfBlocked called, instInfo=$instInfo")
        setCurState(instInfo, IZmMeetingState.Blocked)
        // the core holds the user in the waiting room (silent mode), at the join or later: the popup shows it
        eventBus.post(mainScope, ZmMeetingPopupEvent.PopupEventSeven(ZmMeetingPopupEvent.Action.SHOW))
        if (instInfo.confInstType == 1) {
            val activity = ZmMainMeetingActivity.getActiveInstance()
            activity?.checkShowContent()
        }
    }

    private fun processConfFailed(
        instInfo: ConfInstInfo
    ) {
        Logger2.info(TAG, "processConfFailed called, instInfo=$instInfo")

        setCurState(instInfo, IZmMeetingState.Failed)
        if (instInfo.confInstType == 1) {
            val activity = ZmMainMeetingActivity.getActiveInstance()
            activity?.checkShowContent()
        }
    }

    private fun processCommonBeforeReload(
        instInfo: ConfInstInfo,
        ret: Long
    ) {
        Logger2.info(TAG, "processCommonBeforeReload called, instInfo=$instInfo, ret=$ret")
        // The state is set before the teardown, so listeners see Reloading while resources are
        // released.
        setCurState(instInfo, IZmMeetingState.Reloading)
        if (instInfo.confInstType == 1) {
            // A fresh MeetingReloadInfo reaches the activity before beforeReloadMeeting tears the
            // conference down.
            val rf = MeetingReloadInfo()
            val activity = ZmMainMeetingActivity.getActiveInstance()
            activity?.onReloadRequested(rf)
            beforeReloadMeeting()
        }
    }

    private fun processCommonAfterReload(
        instInfo: ConfInstInfo,
        ret: Long
    ) {
        Logger2.info(TAG, "processCommonAfterReload called, instInfo=$instInfo, ret=$ret")
        // After a reload the instance returns to Prepared, not Ready; Ready comes again only with
        // a later command 8.
        setCurState(instInfo, IZmMeetingState.Prepared)

        if (instInfo.confInstType == 1) {
            afterReloadMeeting()
            val activity = ZmMainMeetingActivity.getActiveInstance()
            activity?.onAcquireHold()
        }
    }

    private fun processCommonLeaving(
        instInfo: ConfInstInfo,
        ret: Long
    ) {
        Logger2.info(TAG, "processCommonLeaving called, instInfo=$instInfo, ret=$ret")
        setCurState(instInfo, IZmMeetingState.Leaving)
        if (instInfo.confInstType == 1) {
            val activity = ZmMainMeetingActivity.getActiveInstance()
            activity?.checkShowContent()
        }
    }

    private fun processCommonLeaved(
        instInfo: ConfInstInfo,
        ret: Long
    ) {
        Logger2.info(TAG, "processCommonLeaved called, instInfo=$instInfo, ret=$ret")

        // Leaved is the upper end of releaseMeeting's accepted range, so release still runs after
        // this.
        setCurState(instInfo, IZmMeetingState.Leaved)
        if (instInfo.confInstType == 1) {
            ZmAppSDKMgr.release()
            // A left in-person meeting is no longer one: its screens let go of the conference app.
            if (ZmPersonalMeetingMgr.getApi() != null) {
                ZmPersonalMeetingMgr.exit()
            }

            // If no meeting activity is active, the UI controller closes the meeting UI instead.
            val activity = ZmMainMeetingActivity.getActiveInstance()
            if (activity != null) {
                activity.closeMeetingAndExit()
            } else {
                AppContextProvider.getUiController().leaveMeetingUi(true)
            }
            // Only the main instance's code is kept; a later leave overwrites an earlier one that
            // has not been used yet.
            leaveReason = ret
        }
    }

    private fun processPTAskToLeave(
        instInfo: ConfInstInfo,
        reason: Int
    ) {
        Logger2.info(TAG, "processPTAskToLeave called, instInfo=$instInfo, reason=$reason")
        // Requests for instances other than the main one are dropped after logging.
        if (instInfo.confInstType != 1) {
            return
        }
        // Reasons 0 and 10 leave directly. Reason 6 first broadcasts SHOW_UPDATE to the meeting
        // business line and then leaves. Reasons 59 and 60 only show a notice when the toggle
        // allows it, and every other reason is ignored. For example, reason 59 with the toggle off
        // does nothing.
        if (reason != 0
            && reason != 10
        ) {
            if (reason == 6) {
                BusinessLineManager.getPtService()?.sendMessage(
                    IZmBusinessLine.Meeting.ordinal,
                    "Meeting_Broadcast_Action_SHOW_UPDATE",
                    IZmPTAwareMessage.ACTION_SHOW_UPDATE.ordinal,
                    null,
                    IZmBusinessLineIPCMode.Broadcast.ordinal,
                    IZmBusinessLineThreadMode.Unspecified.ordinal
                )
                MeetingLeaveHelper.leaveMeeting(reason)
                return
            }
            if (reason == 59 || reason == 60) {
                if (FeatureToggles.isLeaveNoticeEnabled()) {
                    MeetingLeaveHelper.showLeaveNotice(reason)
                }
            }
            return
        }
        MeetingLeaveHelper.leaveMeeting(reason)
    }

    private fun initLogger() {
        val logger = Logger.getInstance()
        logger.setProcessTypeName("Meeting")
        // Logger2 and LogUtils are routed to the native logger only when app logging is enabled,
        // but the native logger is enabled, set to level 2 and started in every case.
        if (AppUtils2.isLogEnabled()) {
            Logger2.setLogger(logger)
            LogUtils.setLogger(logger)
        }
        logger.setEnabled(true)
        logger.setLevel(2)
        logger.startNativeLog(true)
    }

    /**
     * Each raw resource ID maps to the file name it is installed under. A SparseArray keeps its
     * keys sorted, so installResources walks them in ascending ID order.
     */
    private fun loadResources() {
        val configForVCode: ConfigForVCode = ConfigForVCode.readCurrentConfig(appCtx)
        val fileList = SparseArray<String>()
        fileList.put(R.raw.zm_dingdong, "dingdong.pcm")
        fileList.put(R.raw.zm_leave, "leave.pcm")
        fileList.put(R.raw.zm_waiting_room_ding, "wr_ding.pcm")
        fileList.put(R.raw.zm_dingdong1, "dingdong1.pcm")
        fileList.put(R.raw.zm_record_start, "record_start.pcm")
        fileList.put(R.raw.zm_record_stop, "record_stop.pcm")
        fileList.put(R.raw.zm_archival, "archival.pcm")
        fileList.put(R.raw.zm_meeting_raisehand_chime, "meeting_raisehand_chime.pcm")
        fileList.put(R.raw.zm_meeting_chat_chime, "meeting_chat_chime.pcm")
        fileList.put(R.raw.zm_emoji_audio_clap_high, "clap-high.pcm")
        fileList.put(R.raw.zm_emoji_audio_clap_medium, "clap-medium.pcm")
        installResources(configForVCode, fileList)
    }

    /**
     * Stores in ConfigForVCode the names of files installed on earlier runs. A name already in the
     * list is passed as already present. A new name is added only when its install succeeds, so a
     * failed file is tried again on the next run.
     */
    private fun installResources(
        configForVCode: ConfigForVCode,
        fileList: SparseArray<String>
    ) {
        Logger2.info(TAG, "installResource called")
        // With an empty list, the method returns before reading or saving the config.
        if (fileList.size() == 0) {
            Logger2.info(TAG, "installResource returned, fileList is empty")
            return
        }
        var installedFileList: MutableList<String>? =
            configForVCode.getmInstallResFileNameList()
        // When the config has no list yet, a new one is attached first, so the loop can add to it.
        if (installedFileList == null) {
            installedFileList = ArrayList()
            configForVCode.setmInstallResFileNameList(installedFileList)
        }
        for (i in 0 until fileList.size()) {
            val rawId = fileList.keyAt(i)
            val fileName = fileList.valueAt(i)
            val isDirExists = installedFileList.contains(fileName)
            val success = ResourceInstaller.installRawFile(
                appCtx,
                rawId,
                fileName,
                isDirExists
            )
            // Example: on the first run, "leave.pcm" is not in the list, so it is installed with
            // false and recorded if that succeeds; on later runs it is passed with true and not
            // added again.
            if (success && !isDirExists) {
                installedFileList.add(fileName)
            }
        }
        // The list is written back and saved once, after every file has been tried.
        configForVCode.setmInstallResFileNameList(installedFileList)
        configForVCode.save()
    }

    private fun initAudio() {
        Logger2.info(TAG, "initAudio called")
        // The policy entry is written through ZMPolicyDataHelper when initMeeting runs, before the
        // status listener is attached.
        ZMPolicyDataHelper.getInstance().setBooleanValue(365, false)
    }

    private fun initCamera() {
        Logger2.info(TAG, "initCamera called")
        AppContextProvider.getComponents().getMediaComponent().getCamera().init(true)
    }

    private fun initLanguage() {
        EmojiParser.init()
        // The language ID is the locale's language and country joined by a dash. For example, a
        // locale with language "en" and country "US" gives "en-US", and an empty country gives
        // "en-".
        sdk.getNativeBridge().getConfMeetingOptions().setLanguageID(
            sdk.config.confContext.mainConfInstInfo,
            LocaleUtils.getLocale().let { "${it.language}-${it.country}" }
        )
        // Queries the main instance's conference status after the language is set, still before
        // confStatusListener is observed.
        sdk.getNativeBridge().getConfMeetingOptions().getConfStatus(sdk.config.confContext.mainConfInstInfo)
    }

    /**
     * Builds the module list handed to initMainboard. The app root holds one module element per
     * entry, each with a name, a version and an optional caps value (Reloadable or IdleHandler).
     * Exactly one of mcm_neon or mcm is included, depending on NEON support.
     */
    private fun buildMeetingConfig(isNeonSupported: Boolean): ByteArray {
        Logger2.info(TAG, "getMeetingConfig called, isNeonSupported=$isNeonSupported")
        val serializer = Xml.newSerializer()
        val writer = ByteArrayOutputStream()
        try {
            serializer.setOutput(writer, "utf-8")
            serializer.startDocument("utf-8", true)
            serializer.startTag(null, "app")
            serializer.attribute(null, "name", "zVideo")
            serializer.attribute(null, "version", "1.1")
            serializer.startTag(null, "module")
            serializer.attribute(null, "name", "zVideoApp")
            serializer.attribute(null, "version", "2.0")
            serializer.attribute(null, "caps", "Reloadable")
            serializer.endTag(null, "module")
            serializer.startTag(null, "module")
            serializer.attribute(null, "name", "zVideoAppFrame")
            serializer.attribute(null, "version", "2.0")
            serializer.attribute(null, "type", "App")
            serializer.endTag(null, "module")
            serializer.startTag(null, "module")
            serializer.attribute(null, "name", "zVideoUI")
            serializer.attribute(null, "version", "2.0")
            serializer.attribute(null, "type", "UI")
            serializer.attribute(null, "caps", "Reloadable")
            serializer.endTag(null, "module")
            serializer.startTag(null, "module")
            serializer.attribute(null, "name", "zMsgUI")
            serializer.attribute(null, "version", "1.0")
            serializer.attribute(null, "caps", "Reloadable")
            serializer.endTag(null, "module")
            serializer.startTag(null, "module")
            serializer.attribute(null, "name", "zAppUI")
            serializer.attribute(null, "version", "1.0")
            serializer.attribute(null, "caps", "Reloadable")
            serializer.endTag(null, "module")
            serializer.startTag(null, "module")
            serializer.attribute(null, "name", "zNet")
            serializer.attribute(null, "version", "1.0")
            serializer.attribute(null, "caps", "IdleHandler")
            serializer.endTag(null, "module")
            serializer.startTag(null, "module")
            serializer.attribute(null, "name", "ZoomTelemetry")
            serializer.attribute(null, "version", "1.0")
            serializer.attribute(null, "caps", "IdleHandler")
            serializer.endTag(null, "module")
            serializer.startTag(null, "module")
            serializer.attribute(null, "name", "zWebService")
            serializer.attribute(null, "version", "1.0")
            serializer.attribute(null, "caps", "IdleHandler")
            serializer.endTag(null, "module")
            serializer.startTag(null, "module")
            serializer.attribute(null, "name", "zm_conf_universal_ui")
            serializer.attribute(null, "version", "1.0")
            serializer.attribute(null, "caps", "Reloadable")
            serializer.endTag(null, "module")
            serializer.startTag(null, "module")
            serializer.attribute(null, "name", "zPSApp")
            serializer.attribute(null, "version", "1.0")
            serializer.attribute(null, "caps", "IdleHandler")
            serializer.endTag(null, "module")
            // This branch is the only part of the XML that depends on the input; every other
            // module is always written.
            if (isNeonSupported) {
                serializer.startTag(null, "module")
                serializer.attribute(null, "name", "mcm_neon")
                serializer.attribute(null, "version", "1.0")
                serializer.endTag(null, "module")
            } else {
                serializer.startTag(null, "module")
                serializer.attribute(null, "name", "mcm")
                serializer.attribute(null, "version", "1.0")
                serializer.endTag(null, "module")
            }
            serializer.startTag(null, "module")
            serializer.attribute(null, "name", "ssb_sdk")
            serializer.attribute(null, "version", "1.0")
            serializer.endTag(null, "module")
            serializer.startTag(null, "module")
            serializer.attribute(null, "name", "zData")
            serializer.attribute(null, "version", "1.0")
            serializer.endTag(null, "module")
            serializer.startTag(null, "module")
            serializer.attribute(null, "name", "zUnifyWebView")
            serializer.attribute(null, "version", "1.0")
            serializer.endTag(null, "module")
            serializer.startTag(null, "module")
            serializer.attribute(null, "name", "zKBCrypto")
            serializer.attribute(null, "version", "1.0")
            serializer.endTag(null, "module")
            serializer.endTag(null, "app")
            serializer.endDocument()
            // The bytes are returned only when the whole document was serialized without an
            // exception.
            return writer.toByteArray()
        } catch (e: Exception) {
            Logger2.error(TAG, "getMeetingConfig failed, e=$e")
        }
        // Reached only after an exception was logged. initMainboard then receives an empty config.
        return ByteArray(0)
    }

    private fun notifyMeetingEnd() {
        // The code is read and cleared before any check, so a reason outside the list, or a
        // missing PT service, still uses it up.
        val reason = leaveReason
        if (reason != null) {
            leaveReason = null
            // Only these fourteen codes lead to an end message; any other code ends the meeting
            // without one.
            if (reason == 1L
                || reason == 3L
                || reason == 6L
                || reason == 9L
                || reason == 13L
                || reason == 10L
                || reason == 11L
                || reason == 2L
                || reason == 12L
                || reason == 14L
                || reason == 4L
                || reason == 7L
                || reason == 15L
                || reason == 16L
            ) {
                // Without a PT service there is no one to notify, and the method returns with
                // leaveReason already cleared.
                val proxy = BusinessLineManager.getPtService() ?: return
                Logger2.info(TAG, "Ask PT to show meeting end message")
                val info = sdk.config.confContext.mainConfInstInfo
                // The end code, whether the user was in the waiting room (silent mode) and whether it was a webinar.
                val param = ActionEndMeetingMsgParam(
                    reason,
                    sdk.getNativeBridge().getConfMeetingOptions().getLeaveReason(info),
                    FlagProvider.isInSilentMode(),
                    FlagProvider.isWebinar()
                )
                // The message is a broadcast carrying the serialized parameter and runs on the
                // main thread mode, unlike the SHOW_UPDATE broadcast in processPTAskToLeave, which
                // leaves the thread mode unspecified.
                proxy.sendMessage(
                    IZmBusinessLine.Meeting.ordinal,
                    "showMeetingEndMsg",
                    IZmPTAwareMessage.ACTION_SHOW_MEETING_END_MSG.ordinal,
                    MsgParamSerializer.serialize(param),
                    IZmBusinessLineIPCMode.Broadcast.ordinal,
                    IZmBusinessLineThreadMode.Main.ordinal
                )
            }
        }
    }

    /**
     * measure time of block function and print log if it exceed the threshold
     */
    private fun measureTime(
        metricKey: String,
        thresholdMillis: Long = 0,
        block: () -> Unit
    ): Long {
        val start = System.currentTimeMillis()
        block()
        val execTime = System.currentTimeMillis() - start
        if (execTime >= thresholdMillis) {
            Logger2.d(TAG, "$metricKey: exectime=${execTime}ms, threshold=${thresholdMillis}ms")
        }
        return execTime
    }

    // Periodically dispatches idle messages of the meeting and message SDKs.
    private fun startMsgLoop() {
        // The loop runs on mainScope. Each pass dispatches the main instance's idle messages, then
        // the message SDK's, and then waits out the rest of the target period.
        Logger2.info(TAG, "startMsgLoop called")
        // Cancelling any earlier job first keeps repeated calls from running two loops.
        msgLoopJob?.cancel()
        msgLoopJob = mainScope.launch {
            while (isActive) {
                val start = System.currentTimeMillis()
                ZmMeetingSDKMgr.getNativeBridge().getConfMeetingOptions().dispatchIdleMessage(mainInstInfo)
                ZmMessageSDKMgr.getMessageProvider().getMessageAppApi().dispatchIdleMessage()
                val cost = System.currentTimeMillis() - start
                if (cost >= IDLE_THRESHOLD_MS) {
                    Logger2.info(
                        TAG,
                        "MeetingDispatchIdleMsg: exectime=${cost}ms, threshold=${IDLE_THRESHOLD_MS}ms"
                    )
                }
                // The wait fills the rest of the 300 ms period but is never shorter than 50 ms.
                // For example, a 120 ms pass waits 180 ms, a 280 ms pass waits 50 ms instead of
                // 20, and a 400 ms pass is logged and waits 50 ms.
                delay((IDLE_THRESHOLD_MS - cost).coerceAtLeast(50))
            }
        }
    }

    /**
     * Called from releaseMeeting after the mainboard is terminated; cancelling is cooperative, so
     * the loop stops at its next delay or isActive check.
     */
    private fun stopMsgLoop() {
        Logger2.info(TAG, "stopMsgLoop called")
        msgLoopJob?.cancel()
        msgLoopJob = null
    }
}
