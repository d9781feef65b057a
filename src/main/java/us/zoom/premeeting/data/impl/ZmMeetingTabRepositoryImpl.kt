package us.zoom.premeeting.data.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.proguard.LoginApp
import us.zoom.proguard.MeetingTabButtonState
import us.zoom.proguard.MeetingTabConfig
import us.zoom.proguard.MeetingTabRepository
import us.zoom.proguard.MeetingTabState

/**
 * The meeting tab's state: its buttons work for a signed-in user; the guide shows once, to a
 * signed-in user; the sign-in menu, the more menu and the Zapp hint are checked again each time
 * the tab comes back, and each check publishes a new state to the tab.
 */
class ZmMeetingTabRepositoryImpl : MeetingTabRepository {

    companion object {
        private const val KEY_GUIDE_SHOWN = "meeting_tab_guide_shown"
    }

    private val signedInState = MutableStateFlow(LoginApp.getInstance().isWebSignedOn())
    private val guideState = MutableStateFlow(false)
    private val tabConfigState = MutableStateFlow(MeetingTabConfig())
    private val buttonState = MutableStateFlow(MeetingTabButtonState())
    private val tabState = MutableStateFlow(MeetingTabState())

    override fun tabButtonFlow(): Flow<Boolean> = signedInState.asStateFlow()

    override fun tabBtnStateFlow(): Flow<Boolean> = guideState.asStateFlow()

    override fun tabDataFlow(): Flow<MeetingTabConfig> = tabConfigState.asStateFlow()

    override fun tabBtnFlowState(): Flow<MeetingTabButtonState> = buttonState.asStateFlow()

    override fun tabButtonState(): Flow<MeetingTabState> = tabState.asStateFlow()

    override fun checkToShowGuideView() {
        val show = LoginApp.getInstance().isWebSignedOn() && !PreferenceUtil.readBooleanValue(KEY_GUIDE_SHOWN, false)
        if (show) {
            PreferenceUtil.saveBooleanValue(KEY_GUIDE_SHOWN, true)
        }
        guideState.value = show
    }

    override fun initSignDropMenu() {
        signedInState.value = LoginApp.getInstance().isWebSignedOn()
        buttonState.value = MeetingTabButtonState()
    }

    override fun initMoreMenuView() {
        tabConfigState.value = MeetingTabConfig()
    }

    override fun checkUpcomingZappHint() {
        tabState.value = MeetingTabState()
    }
}
