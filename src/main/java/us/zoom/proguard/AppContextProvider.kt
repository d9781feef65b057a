package us.zoom.proguard

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingState
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/** The app process this code runs in: the main process or the meeting (":conf") process. */
object AppContextProvider {
    const val PROCESS_TYPE_MAIN = 101
    const val PROCESS_TYPE_CONF = 102

    class ProcessInfo(val processType: Int)

    val processInfo: ProcessInfo by lazy {
        val name: String? = Application.getProcessName()
        ProcessInfo(if (name != null && name.endsWith(":conf")) PROCESS_TYPE_CONF else PROCESS_TYPE_MAIN)
    }

    fun get(): AppContextProvider = this

    /** The process's services registry. */
    fun getServiceRegistry(): ServiceRegistry = ServiceRegistry

    /** The process's main scope: the meeting service and the meeting's lifecycle run their coroutines on it. */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** The process's event bus (the meeting service posts MeetingServiceEvent on it). */
    val eventBus = ZmMeetingEventBus()

    /** The caption side of the meeting session in this process. */
    val session = MeetingSession()

    /** The meeting process's lifecycle manager: the meeting service creates it when the meeting starts. */
    @Volatile
    var lifecycleManager: LifecycleManager? = null

    /** This meeting process's run (index from the business-line core, app version, command line), set when it starts. */
    val meetingConfig = MeetingConfig()

    /** Who follows the meeting's state: the lifecycle manager tells them each change of an instance's state. */
    val stateListeners = MeetingStateListeners()

    /** How the meeting screen behaves, as the app embedding the meeting sets it (back key, leaving, hidden UI). */
    val uiConfig = MeetingUiConfig()

    /** Hands the meeting screen's activity and permission results on to whoever waits for them. */
    val resultDispatcher = ActivityResultDispatcher()

    /** The meeting screen this process last started. */
    val activityTracker = MeetingActivityTracker()

    /** The content of the meeting's popup: the route shown and the pages of the popup routes. */
    val popupStore: PopupStore by lazy { PopupStore(ZmMeetingSDKMgr.appCtx) }

    /** The meeting process's components (media) that the meeting's lifecycle starts and ends. */
    fun getComponents(): MeetingComponents = MeetingComponents

    /** Takes the meeting screens' steps when no meeting screen is alive to take them itself. */
    fun getUiController(): MeetingActivityTracker = activityTracker

    /** A conference instance's state as the meeting's lifecycle knows it; Idle while no meeting runs. */
    fun getMeetingState(info: ConfInstInfo): IZmMeetingState = lifecycleManager?.getState(info) ?: IZmMeetingState.Idle

    @Volatile
    private var uiMode = -1

    /** The meeting UI's mode (a ZmMeetingUIMode ordinal) the platform process started the meeting with. */
    fun getUiMode(): Int = uiMode

    fun setUiMode(mode: Int) {
        uiMode = mode
    }

    /** Ends the process's meeting context (the meeting service's release): its lifecycle manager and meeting API. */
    fun reset() {
        lifecycleManager = null
        SessionHolder.setMeetingApi(null)
    }

    /**
     * The meeting session that runs in this process, as the meeting UI reaches it: its meeting API (common
     * state, toolbar, top bar, settings, host tools, invite). The meeting's start sets it and its end clears
     * it; null while no meeting runs.
     */
    object SessionHolder {
        @Volatile
        private var meetingApi: MeetingAPI? = null

        @JvmStatic
        fun getMeetingApi(): MeetingAPI? = meetingApi

        @JvmStatic
        fun setMeetingApi(api: MeetingAPI?) {
            meetingApi = api
        }

        private val modules = MeetingSessionModules()

        /** The session's feature modules (the invite page's presenters). */
        @JvmStatic
        fun session(): MeetingSessionModules = modules

        /** The meeting screen's UI component: the layouts get their child pages' controllers from it. */
        @JvmStatic
        fun getComponent(): MeetingUiComponent = MeetingUiComponent

        @Volatile
        private var reloadingApi: MeetingAPI? = null

        /** The conference reloads (failover): its API is held back until [onAfterReload], so the UI sees no meeting. */
        @JvmStatic
        fun onBeforeReload() {
            reloadingApi = meetingApi ?: reloadingApi
            meetingApi = null
        }

        /** The reload is done: the API held back by [onBeforeReload] is the meeting's again. */
        @JvmStatic
        fun onAfterReload() {
            if (meetingApi == null) {
                meetingApi = reloadingApi
            }
            reloadingApi = null
        }
    }
}
