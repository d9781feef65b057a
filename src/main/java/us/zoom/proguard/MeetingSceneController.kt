package us.zoom.proguard

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingScene
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingState
import us.zoom.component.businessline.meeting.events.ZmFeatureDisplayEvent
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.businessline.meeting.layout.phone.page.scene.ZmMeetingScenePage
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.libtools.storage.PreferenceUtil

/**
 * The phone's meeting scenes (the pages the user swipes between) and the one selected. Until the meeting is ready only
 * the blank scene shows (as on the tablet, no scene before then); then the drive scene while the drive-mode setting is
 * on, the primary scene (speaker or shared content), the sign-language scene while sign interpretation runs, and the
 * gallery while the core offers it. A share or a scene change of the meeting selects the scene that shows it.
 */
class MeetingSceneController(
    private val sdk: MeetingSdk,
    private val eventBus: ZmMeetingEventBus,
    private val appCtx: Context,
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "MeetingSceneController"
        private const val KEY_DRIVE_MODE_ENABLED = "drive_mode_enabled"
    }

    /** The scenes in the pager's order and the selected one. */
    class SceneState(private val scenes: List<String>, private val selected: String) {
        fun scenes(): List<String> = scenes

        fun selectedScene(): String = selected

        override fun toString(): String = "SceneState(scenes=$scenes, selected=$selected)"
    }

    private val shown = MutableStateFlow(false)
    private val sceneState = MutableStateFlow(SceneState(listOf(ZmMeetingScenePage.BLANK_TAG), ZmMeetingScenePage.BLANK_TAG))

    private val stateObserver = object : MeetingStateObserver {
        override fun onMeetingStateChanged(info: ConfInstInfo, oldState: IZmMeetingState, newState: IZmMeetingState) {
            refresh()
        }
    }

    private val confStatusListener = object : ConfStatusListener {
        override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {
            refresh()
        }

        override fun OnUserStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, userID: Long, userAction: Int, isMyself: Boolean) {
            refresh()
        }
    }

    private val signObserver = object : SignInterpretationObserver {
        override fun onSignLanguageInterpretationStatusChange(confInstInfo: ConfInstInfo, oldStatus: Int, newStatus: Int) {
            refresh()
        }
    }

    override fun getContext(): Context = appCtx

    fun isShownFlow(): StateFlow<Boolean> = shown

    fun sceneStateFlow(): StateFlow<SceneState> = sceneState

    /** The user settled on [scene]; a scene not offered now is ignored. */
    fun selectScene(scene: String) {
        val state = sceneState.value
        if (scene != state.selectedScene() && scene in state.scenes()) {
            Logger2.info(TAG, "selectScene, scene=$scene")
            sceneState.value = SceneState(state.scenes(), scene)
        }
    }

    override fun onPrepare2() {
        super.onPrepare2()
        AppContextProvider.stateListeners.addListener(stateObserver)
        sdk.getMeetingServices().confStatusEvents().observe(confStatusListener)
        sdk.getMeetingServices().signInterpretationEvents().observe(signObserver)
        eventBus.subscribe<ZmFeatureDisplayEvent.SceneEvent>(clearScope) { event ->
            if (event.action === ZmFeatureDisplayEvent.Action.SHOW) {
                selectScene(
                    if (event.scene == IZmMeetingScene.Gallery) ZmMeetingScenePage.GALLERY_TAG else ZmMeetingScenePage.PRIMARY_TAG
                )
            }
        }
        refresh()
    }

    override fun onClear2() {
        AppContextProvider.stateListeners.removeListener(stateObserver)
        sdk.getMeetingServices().confStatusEvents().unobserve(confStatusListener)
        sdk.getMeetingServices().signInterpretationEvents().unobserve(signObserver)
        super.onClear2()
    }

    private fun refresh() {
        val confInfo = sdk.config.confContext.currentConfInstInfo
        val ready = AppContextProvider.getMeetingState(confInfo) == IZmMeetingState.Ready
        val scenes = if (ready) {
            buildList {
                if (PreferenceUtil.readBooleanValue(KEY_DRIVE_MODE_ENABLED, true)) {
                    add(ZmMeetingScenePage.DRIVER_TAG)
                }
                add(ZmMeetingScenePage.PRIMARY_TAG)
                if (ConfMeetingUtil.isSignInterpretationEnabled(ConfContext2.getInstance().getDefaultConfInst().signInterpretationObj)) {
                    add(ZmMeetingScenePage.ASL_TAG)
                }
                if (sdk.config.getGalleryModule().isGallerySceneAvailable(confInfo)) {
                    add(ZmMeetingScenePage.GALLERY_TAG)
                }
            }
        } else {
            listOf(ZmMeetingScenePage.BLANK_TAG)
        }
        val selected = sceneState.value.selectedScene().takeIf { it in scenes }
            ?: if (ready) ZmMeetingScenePage.PRIMARY_TAG else ZmMeetingScenePage.BLANK_TAG
        sceneState.value = SceneState(scenes, selected)
        shown.value = ready
    }
}
