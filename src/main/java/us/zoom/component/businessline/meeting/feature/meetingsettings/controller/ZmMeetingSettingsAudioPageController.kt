/*
 * Builds a fixed list of three audio-mode switches for a Compose settings page and publishes it
 * through a StateFlow. Each switch is checked when the session's current audio profile type
 * matches its own value (1, 2 or 4). Because all three compare against one value, at most one
 * switch is checked. onPrepare2 builds the list once and then registers a conference-status
 * listener that only logs. onClear2 removes that listener, and requestUnload hands navigation back
 * to the parent settings controller.
 */
package us.zoom.component.businessline.meeting.feature.meetingsettings.controller

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfStatusListener
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingSdk
import us.zoom.proguard.MeetingSettingsController
import us.zoom.proguard.MeetingSettingsDataSource
import us.zoom.proguard.ScreenSharePolicy
import us.zoom.proguard.MeetingSettingsItem
import us.zoom.proguard.MeetingSettingsSwitchItem
import us.zoom.videomeetings.R

class ZmMeetingSettingsAudioPageController(
    private val parentCtrl: MeetingSettingsController,
    private val sdk: MeetingSdk,
    private val eventBus: ZmMeetingEventBus,
    private val appCtx: Context,
    private val dataSource: MeetingSettingsDataSource,
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmMeetingSettingsAudioPageController"
    }

    /**
     * Backing state for itemsFlow; it holds an empty list until onPrepare2 replaces it, so early
     * collectors see no items rather than null.
     */
    private val itemsState = MutableStateFlow<List<MeetingSettingsItem>>(emptyList())

    /**
     * Exposed as a read-only StateFlow, so only this controller can replace the list.
     */
    val itemsFlow: StateFlow<List<MeetingSettingsItem>> = itemsState

    /**
     * Registered in onPrepare2 and removed in onClear2. Both callbacks only log, so conference
     * events never rebuild this page's list.
     */
    private val confObserver: ConfStatusListener = object : ConfStatusListener {
        override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {
            Logger2.info(TAG, "[OnConfStatusChanged()] cmd=$cmd, ret=$ret")
        }

        override fun OnBatchUserStatusChanged(
            confInstInfo: ConfInstInfo,
            userCMD: Int,
            userIDArray: LongArray,
            uniqueUserIDArray: LongArray,
            userActionArray: IntArray,
            isMyselfArray: BooleanArray
        ) {
            Logger2.info(TAG, "[OnBatchUserStatusChanged()] userCMD=$userCMD, userCount=${userIDArray.size}")
        }
    }

    // Falls back to profile type 1 (noise removal) when no meeting settings are available.
    private val audioProfileType: Int
        get() = AppContextProvider.SessionHolder.getMeetingApi()?.meetingSettingsAPI?.curAudioProfileType ?: 1

    /**
     * Checked only when the profile type is 1. For example, a type of 2 leaves this switch off and
     * checks the original-sound switch instead.
     */
    private fun getNoiseRemovalItem(currentMode: Int): MeetingSettingsItem {
        return MeetingSettingsSwitchItem(
            titleResId = R.string.zm_in_meeting_audio_settings_noise_removal_941677,
            descriptionResId = R.string.zm_option_desc_auto_noise_804107,
            onToggle = { onSelectNoiseRemoval() },
            checked = currentMode == 1
        )
    }

    /**
     * Whether the switch can be toggled comes from ScreenSharePolicy, independent of the current
     * mode. It is checked only when the profile type is 2.
     */
    private fun getOriginalSoundItem(currentMode: Int): MeetingSettingsItem {
        return MeetingSettingsSwitchItem(
            titleResId = R.string.zm_in_meeting_audio_settings_original_sound_941677,
            descriptionResId = R.string.zm_in_meeting_audio_settings_original_sound_tip_941677,
            onToggle = { onSelectOriginalSound() },
            enabled = ScreenSharePolicy.isOriginalSoundSupported(),
            checked = currentMode == 2
        )
    }

    /**
     * Enabled only when the meeting API exists and reports PAI enabled. A missing API or settings
     * object yields false, so the switch stays disabled. It is checked only when the profile type
     * is 4.
     */
    private fun getPersonalizedIsolationItem(currentMode: Int): MeetingSettingsItem {
        return MeetingSettingsSwitchItem(
            titleResId = R.string.zm_option_title_audio_iso_804107,
            descriptionResId = R.string.zm_option_desc_audio_iso_804107,
            onToggle = { onSelectPersonalizedAudioIsolation() },
            enabled = AppContextProvider.SessionHolder.getMeetingApi()?.meetingSettingsAPI?.isPAIEnabled ?: false,
            checked = currentMode == 4
        )
    }

    private fun isNoiseSuppressionAvailable(): Boolean = false

    private fun isOriginalSoundAvailable(): Boolean = true

    private fun onSelectNoiseRemoval() {
        Logger2.info(TAG, "[onSelectNoiseRemoval()] enabled auto noise suppression")
    }

    private fun onSelectOriginalSound() {
        Logger2.info(TAG, "[onSelectOriginalSound()] enabled original sound")
    }

    private fun onSelectPersonalizedAudioIsolation() {
        Logger2.info(TAG, "[onSelectPersonalizedAudioIsolation()] enabled personalized audio isolation")
    }

    /**
     * Reads audioProfileType once and passes that single value to all three builders, so they
     * agree on which entry is checked.
     */
    private fun buildItems(): List<MeetingSettingsItem> {
        val currentMode = audioProfileType
        return listOf(
            getNoiseRemovalItem(currentMode),
            getOriginalSoundItem(currentMode),
            getPersonalizedIsolationItem(currentMode),
        )
    }

    private fun refreshItems() {
        itemsState.value = buildItems()
    }

    /**
     * Only asks the parent controller to navigate back. No listener or list state is touched here.
     */
    fun requestUnload() {
        parentCtrl.navigateBack()
    }

    override fun getContext(): Context = appCtx

    /**
     * Runs the base teardown first, then unregisters the listener added in onPrepare2; the two
     * calls must stay paired.
     */
    override fun onClear2() {
        super.onClear2()
        sdk.getMeetingServices().confStatusEvents().unobserve(confObserver)
    }

    /**
     * Publishes the list before registering the listener, so items exist before any conference
     * callback can arrive.
     */
    override fun onPrepare2() {
        super.onPrepare2()
        itemsState.value = buildItems()
        sdk.getMeetingServices().confStatusEvents().observe(confObserver)
    }
}
