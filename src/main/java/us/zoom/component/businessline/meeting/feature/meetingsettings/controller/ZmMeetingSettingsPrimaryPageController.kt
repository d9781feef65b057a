/*
 * Builds the entries of the primary meeting settings page and turns taps on them into navigation
 * or one-shot UI events. onPrepare2 reads the webinar flag, fills the entry list into a state flow
 * and subscribes to conference-status and LTT notifications, and onClear2 unsubscribes both. Each
 * LTT status update rebuilds the whole list from the current flags and APIs. A tap either calls
 * the parent controller's navigateTo, which its settings delegate may intercept first, or emits a
 * SettingsPageEvent on eventFlow for the UI to act on, such as opening a video effects page by
 * tag.
 */
package us.zoom.component.businessline.meeting.feature.meetingsettings.controller

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.feature.videoeffects.ui.ZmVideoEffectsFeature
import us.zoom.proguard.BusinessLineManager
import us.zoom.proguard.CaptionManager
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfStatusListener
import us.zoom.proguard.FlagProvider
import us.zoom.proguard.LTTListener
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingSdk
import us.zoom.proguard.MeetingSettingsController
import us.zoom.proguard.MeetingSettingsPage
import us.zoom.proguard.SessionHolder
import us.zoom.proguard.HostToolsListItem
import us.zoom.proguard.SettingsPageEvent
import us.zoom.videomeetings.R
import us.zoom.proguard.AppContextProvider

@StabilityInferred(parameters = 0)
public class ZmMeetingSettingsPrimaryPageController(
    private val parentCtrl: MeetingSettingsController,
    private val sdk: MeetingSdk,
    private val eventBus: ZmMeetingEventBus,
    private val appCtx: Context,
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmMeetingSettingsPrimaryPageController"
    }

    /**
     * Stays empty until onPrepare2 builds it, and is then replaced wholesale on every rebuild,
     * never changed in place.
     */
    private val _menuItems = MutableStateFlow<List<HostToolsListItem>>(emptyList())
    private val menuItems: StateFlow<List<HostToolsListItem>> = _menuItems

    /**
     * Created with no replay or buffer: an event emitted while nothing collects is dropped, and
     * with collectors present emit suspends until each has received it, which is why the click
     * handlers emit inside activeScope.launch.
     */
    private val _eventFlow = MutableSharedFlow<SettingsPageEvent>()
    val eventFlow: SharedFlow<SettingsPageEvent> = _eventFlow

    /**
     * Read once in onPrepare2 and used only to pick the label of the meeting settings entry.
     */
    private val _webinarFlow = MutableStateFlow(false)
    private val webinarFlow: StateFlow<Boolean> = _webinarFlow

    private val confStatusObserver: ConfStatusListener = ConfStatusObserver()
    private val statusListener = object : LTTListener {
        override fun OnStatusUpdated(confInstInfo: ConfInstInfo, status: Int) {
            Logger2.log(
                TAG, "OnStatusUpdated() called with: " +
                    "confInstInfo = $confInstInfo, status = $status"
            )
            // Recomputes every entry, so entries whose conditions changed since the last build
            // appear or disappear together.
            _menuItems.value = buildMenuItems()
        }
    }

    override fun getContext(): Context {
        return appCtx
    }

    /**
     * Opens the video effects page for one feature tag; the tags arrive through ShowPage events
     * emitted by the video effects entries.
     */
    public fun showPage(tag: String, activity: FragmentActivity) {
        SessionHolder.getFeatureHost().getVideoEffects().launchPage(activity, tag)
    }

    private fun createAudioSettingItem(): HostToolsListItem? {
        // Omitted outside a conference. A missing meeting API or host tools API also omits it,
        // since the safe-call chain yields null and null != true.
        if (!BusinessLineManager.getConfState().isInConf()) {
            return null
        }
        if (AppContextProvider.SessionHolder.getMeetingApi()?.hostToolsAPI?.canShowAudioSetting() != true) {
            return null
        }
        return HostToolsListItem(R.drawable.icon_settings_audio, R.string.zm_lbl_audio_option,
            this::onClickAudioSetting)
    }

    private fun createCaptionItem(): HostToolsListItem? {
        // Both support and enablement must hold; otherwise the entry is left out.
        if (CaptionManager.isCaptionSupported() && CaptionManager.isCaptionEnabled()) {
            return HostToolsListItem(R.drawable.icon_settings_captions,
                R.string.zm_lbl_captions_and_translation_1058359, this::onClickCaption)
        }
        return null
    }

    private fun createMeetingSettingsItem(): HostToolsListItem {
        // Label follows webinarFlow.value at build time, so onPrepare2 must set the flag before
        // the first build.
        return HostToolsListItem(R.drawable.icon_settings_meetings,
            if (webinarFlow.value) R.string.zm_title_setting_webniar_147675 else R.string.zm_title_setting_meeting,
            this::onClickMeetingSettings)

    }

    /**
     * Entry order depends on mode. Unrestricted: meeting settings, video effects, audio, sharing,
     * then caption and Zoom Rooms. Restricted with either permission: video effects and audio,
     * then caption and Zoom Rooms. Restricted without permission: only caption and Zoom Rooms,
     * each still subject to its own condition.
     */
    private fun buildMenuItems(): List<HostToolsListItem> {
        return mutableListOf<HostToolsListItem>().apply {
            if (FlagProvider.isRestrictedMode()) {
                if (FlagProvider.hasSettingsPermission() || FlagProvider.hasDelegatedSettingsPermission()) {
                    addAll(createVideoEffectsItems())
                    createAudioSettingItem()?.let {
                        add(it)
                    }
                }
            } else {
                add(createMeetingSettingsItem())
                addAll(createVideoEffectsItems())
                createAudioSettingItem()?.let {
                    add(it)
                }
                createSharingItem()?.let {
                    add(it)
                }
            }
            createCaptionItem()?.let {
                add(it)
            }
            createZoomRoomsItem()?.let {
                add(it)
            }
        }
    }

    private fun createSharingItem(): HostToolsListItem? {
        // Visibility is decided by the parent controller; only the unrestricted branch calls this.
        if (!parentCtrl.isSharingSettingsVisible()) {
            return null
        }
        return HostToolsListItem(R.drawable.icon_settings_sharing, R.string.zm_lbl_sharing_1058359,
            this::onClickSharing)
    }

    private fun createVideoEffectsItems(): List<HostToolsListItem> {
        val items = mutableListOf<HostToolsListItem>()
        // Entries follow the set's iteration order; a tag matching none of the three known
        // features adds nothing.
        SessionHolder.getFeatureHost().getVideoEffects().getFeatureTags().let { set ->
            set.forEach { tag ->
                when {
                    ZmVideoEffectsFeature.VIRTUAL_BACKGROUNDS.tag == tag ->
                        items.add(
                            HostToolsListItem(
                                R.drawable.icon_settings_vb,
                                R.string.zm_title_setting_virtual_background_174032, this::onClickVB
                            )
                        )
                    ZmVideoEffectsFeature.VIDEO_FILTERS.tag == tag ->
                        items.add(
                            HostToolsListItem(
                                R.drawable.icon_settings_vf,
                                R.string.zm_video_effects_tab_item_filters_327545, this::onClickVF
                            )
                        )
                    ZmVideoEffectsFeature.AVATARS.tag == tag ->{
                        items.add(
                            HostToolsListItem(
                                R.drawable.icon_settings_avatars,
                                R.string.zm_video_effects_tab_item_avatars_210764, this::onClickAvatar,
                            )
                        )
                    }

                }
            }
        }
        return items
    }

    private fun createZoomRoomsItem(): HostToolsListItem? {
        // Null when the meeting API or its settings API is missing, or when the Zoom Rooms section
        // is reported hidden.
        return AppContextProvider.SessionHolder.getMeetingApi()?.meetingSettingsAPI
            ?.takeIf {
                it.isZoomRoomSettingsSectionVisible
            }
            ?.let {
                HostToolsListItem(
                    R.drawable.icon_settings_zoomrooms, R.string.zm_tab_content_rooms,
                    this::onClickZoomRoom
                )
            }
    }

    /**
     * Emits an event instead of acting directly, so opening audio settings happens where eventFlow
     * is collected.
     */
    private fun onClickAudioSetting() {
        activeScope.launch {
            _eventFlow.emit(SettingsPageEvent.OpenAudioSetting)
        }
    }

    private fun onClickAvatar() {
        // Avatars, virtual backgrounds and filters all emit ShowPage with their feature tag, which
        // the collector can hand to showPage.
        activeScope.launch {
            _eventFlow.emit(SettingsPageEvent.ShowPage(ZmVideoEffectsFeature.AVATARS.tag))
        }
    }

    private fun onClickCaption() {
        // The delegate can consume the tap by returning true; a missing delegate or any other
        // result falls through to navigation.
        if (parentCtrl.getSettingsDelegate()?.interceptCaptionClick() == true) {
            return
        }
        parentCtrl.navigateTo(MeetingSettingsPage.captions())
    }

    private fun onClickMeetingSettings() {
        parentCtrl.navigateTo(MeetingSettingsPage.meetingSettings())
    }

    private fun onClickSharing() {
        parentCtrl.navigateTo(MeetingSettingsPage.sharing())
    }

    private fun onClickVB() {
        activeScope.launch {
            _eventFlow.emit(SettingsPageEvent.ShowPage(ZmVideoEffectsFeature.VIRTUAL_BACKGROUNDS.tag))
        }
    }

    private fun onClickVF() {
        activeScope.launch {
            _eventFlow.emit(SettingsPageEvent.ShowPage(ZmVideoEffectsFeature.VIDEO_FILTERS.tag))
        }
    }

    private fun onClickZoomRoom() {
        parentCtrl.navigateTo(MeetingSettingsPage.zoomRooms())
    }

    /**
     * Unsubscribes the same two listener instances registered in onPrepare2, so the LTT listener
     * stops rebuilding the list once the page is cleared.
     */
    override fun onClear2() {
        super.onClear2()
        sdk.getMeetingServices().confStatusEvents().unobserve(confStatusObserver)
        sdk.getMeetingServices().getLTTObservable().unobserve(statusListener)
    }

    override fun onPrepare2() {
        super.onPrepare2()
        // Set before building the list because the meeting settings entry reads this flag.
        _webinarFlow.value = FlagProvider.isWebinar()
        _menuItems.value = buildMenuItems()
        // Subscriptions start only after the first build, so the list already holds entries before
        // any status update arrives.
        sdk.getMeetingServices().confStatusEvents().observe(confStatusObserver)
        sdk.getMeetingServices().getLTTObservable().observe(statusListener)
    }

    /**
     * Read-only view of the entry list; it holds an empty list until onPrepare2 runs.
     */
    public val menuItemsFlow: StateFlow<List<HostToolsListItem>>
        get() = menuItems

    public fun getWebinarFlow(): StateFlow<Boolean> {
        return webinarFlow
    }

    public fun onClickSettings() {
        // Same interception rule as the caption entry: navigation happens unless the delegate
        // returns true.
        if (parentCtrl.getSettingsDelegate()?.interceptSettingsClick() == true) {
            return
        }
        parentCtrl.navigateTo(MeetingSettingsPage.settings())
    }

    /** The audio settings the user picked open in the settings' host. */
    public fun openAudioSetting() {
        // Does nothing when the parent has no settings delegate.
        parentCtrl.getSettingsDelegate()?.onClickAudioSetting()
    }

    /**
     * Back navigation is handled entirely by the parent controller.
     */
    public fun navigateBack() {
        parentCtrl.navigateBack()
    }

    /**
     * Its callback body is empty, so conference status changes never alter the entry list; only
     * LTT updates trigger a rebuild.
     */
    class ConfStatusObserver : ConfStatusListener {
        override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {
        }
    }


}
