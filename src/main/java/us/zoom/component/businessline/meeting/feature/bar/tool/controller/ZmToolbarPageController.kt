/*
 * Keeps the meeting toolbar's state in a StateFlow of ToolbarUiState (the primary buttons, the end
 * button as the extra item, and the more button), plus a second flow that lists the more panel's
 * buttons. One-shot UI requests go out through a buffered SharedFlow. rebuildItems builds every
 * button from the toolbar API's offer checks. After that, single buttons are swapped by tag
 * through relayReplaceItem, which also refreshes the more panel's list. Conference and user status
 * events, the share content flow, permission results and the click handlers all end in one of
 * these two methods; onPrepare2 starts observing and builds the buttons, and onClear2 stops
 * observing and lowers the hand flag.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.controller

import us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction.ReactionMenu
import us.zoom.proguard.ReactionController
import android.content.Context
import com.belrozo.nydus.camera.ZMCameraMgr
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper
import com.belrozo.videobox.confapp.meeting.moreactionhelper.ZmMoreActionMultiInstHelper
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.events.ZmFeatureDisplayEvent
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.businessline.meeting.feature.bar.tool.menu.EndMeetingMenu
import us.zoom.component.businessline.meeting.feature.bar.tool.menu.cmr.CMRMenu
import us.zoom.component.businessline.meeting.feature.bar.tool.menu.cmr.CMRMenuController
import us.zoom.component.businessline.meeting.feature.bar.tool.menu.more.MoreMenu
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.proguard.MeetingControllerProvider
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.AudioMgrHolder
import us.zoom.proguard.ConfContext2
import us.zoom.proguard.ConfFeatureUtils
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfInstTypeHelper
import us.zoom.proguard.ConfMeetingUtil
import us.zoom.proguard.ConfStatusListener
import us.zoom.proguard.CustomEvent
import us.zoom.proguard.FeatureItem
import us.zoom.proguard.Logger2 as AppLogger
import us.zoom.proguard.MeetingRoleHelper
import us.zoom.proguard.MeetingSdk
import us.zoom.proguard.RaiseHandHelper
import us.zoom.proguard.RenderApiHolder
import us.zoom.proguard.ToolbarAPI
import us.zoom.proguard.ToolbarAction
import us.zoom.proguard.ToolbarDialogHelper
import us.zoom.proguard.ToolbarPage
import us.zoom.proguard.ToolbarUiState
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.VideoEffectsManager
import us.zoom.proguard.AicSettings
import us.zoom.aicplus.conf.newflow.AICompanionBottomSheet
import us.zoom.aicplus.conf.newflow.AICompanionState
import us.zoom.videomeetings.R

/**
 * Toolbar 页面控制器
 * Builds the meeting toolbar's buttons from what the meeting's toolbar API offers, keeps the buttons that give way to
 * the more button apart from the ones the bar shows, and carries out the buttons' actions.
 */
class ZmToolbarPageController(
    private val sdk: MeetingSdk,
    private val eventBus: ZmMeetingEventBus,
    private val appCtx: Context,
) : ZmAbsComposePageController() {

    /**
     * The tags are the FeatureItem ids that findItem, relayReplaceItem and showItemMenu match on,
     * so two buttons with the same tag are replaced together. Several tags reuse
     * ToolbarDialogHelper names, so ShowDialog(tag) carries that dialog's name.
     */
    companion object {
        private const val TAG = "ZmToolbarPageController"

        private const val BTN_AUDIO = "btn_audio"
        private const val BTN_VIDEO = "btn_video"
        private const val BTN_SHARE = ToolbarDialogHelper.SHARE
        private const val BTN_PLIST = "btn_plist"
        private const val BTN_CHAT = "btn_chat"
        private const val BTN_HAND = "btn_hand"
        private const val BTN_RECORD = "btn_record"
        private const val BTN_FOCUS_MODE = "btn_focus_mode"
        private const val BTN_POLLING = ToolbarDialogHelper.POLLING
        private const val BTN_AI_INTERPRETER = ToolbarDialogHelper.AI_INTERPRETER
        private const val BTN_BO = ToolbarDialogHelper.BREAKOUT_ROOMS
        private const val BTN_QA = ToolbarDialogHelper.QA
        private const val BTN_SETTINGS = ToolbarDialogHelper.SETTINGS
        private const val BTN_MEDIA_STREAM = ToolbarDialogHelper.MEDIA_STREAM
        private const val BTN_CAPTIONS = "btn_captions"
        private const val BTN_AIC = "btn_aic"
        /**
         * The only tag visible outside the class; the reaction and CMR menus are also attached
         * under it.
         */
        const val BTN_MORE = "btn_more"
        private const val BTN_END = "btn_end"
    }

    /**
     * Returns the context passed in as appCtx; the tablet check and the lobby label's string
     * lookup use it too.
     */
    override fun getContext(): Context {
        return appCtx
    }

    /**
     * Read again on every access rather than cached, so each offer check sees the current meeting
     * API. It is null without one, and offeredItem then builds no button.
     */
    private val toolbarApi: ToolbarAPI?
        get() = AppContextProvider.SessionHolder.getMeetingApi()?.getToolbarAPI()

    // ==================== 状态 ====================

    private val itemsFlow = MutableStateFlow(
        ToolbarUiState(
            isFullWidth = true,
            primaryItems = emptyList(),
            extraItems = emptyList(),
            menuItem = createMoreItem(),
            canExpand = false,
        )
    )

    /** Buttons only the more panel offers (they never sit on the bar). */
    private var moreOnlyItems: List<FeatureItem> = emptyList()

    /** How many of the primary buttons the bar has room for (the rest go to the more panel). */
    private var visibleCount = 0

    /**
     * Written only by publishMoreItems and never recomputed on its own. Any change to the primary
     * items, visibleCount or moreOnlyItems must be followed by publishMoreItems, or the panel
     * shows stale buttons.
     */
    private val visibleItemsFlow = MutableStateFlow<List<FeatureItem>>(emptyList())

    /**
     * With a buffer of 8, tryEmit succeeds without suspending while up to 8 actions wait for slow
     * collectors. A full buffer makes tryEmit return false, and no caller checks it. With no
     * collector at all the action is dropped, since there is no replay.
     */
    private val actionFlow = MutableSharedFlow<ToolbarAction>(extraBufferCapacity = 8)

    /** Whether the user's hand is up (set when the core took the raise or lower command or reports it). */
    private var handRaised = false

    /**
     * Read-only view of itemsFlow; only this controller writes the mutable flow.
     */
    fun getItemsFlow(): StateFlow<ToolbarUiState> = itemsFlow

    /** The buttons the more panel shows: the primary buttons the bar had no room for, then the more-only buttons. */
    fun getVisibleItemsFlow(): StateFlow<List<FeatureItem>> = visibleItemsFlow

    /**
     * Actions are not replayed, so a collector that subscribes late misses the earlier ones.
     */
    fun getActionFlow(): SharedFlow<ToolbarAction> = actionFlow

    // ==================== 监听器 ====================

    private val confStatusListener = object : ConfStatusListener {
        // The rebuild for command 8 runs directly inside the listener, before the launch.
        // ConfStatusChangedAction is launched for every command, not only 8.
        override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {
            // As on the top bar, command 8 rebuilds every button (the meeting's offer may have changed).
            if (cmd == 8) {
                rebuildItems()
            }
            // Launched in activeScope, so the action is cancelled along with that scope.
            activeScope.launch { ConfStatusChangedAction(this@ZmToolbarPageController).invoke(this) }
        }

        // Events about other users are ignored. For the user's own events, audio and video are
        // rebuilt on every command and the hand button only on 44 or 45.
        override fun OnUserStatusChanged(
            confInstInfo: ConfInstInfo,
            cmd: Int,
            userID: Long,
            userAction: Int,
            isMyself: Boolean
        ) {
            // The user's own audio or video changed: the two buttons show the new state.
            if (isMyself) {
                // The core raised or lowered the user's hand (user commands 44 and 45): the hand button follows.
                if (cmd == 44 || cmd == 45) {
                    // Command 44 sets handRaised to true and 45 sets it to false. The flag is set
                    // before createHandItem so the new label and selected state read it.
                    handRaised = cmd == 44
                    relayReplaceItem(BTN_HAND, createHandItem())
                }
                // createAudioItem returns null once the API stops offering audio, and
                // relayReplaceItem then removes the button instead of replacing it.
                relayReplaceItem(BTN_AUDIO, createAudioItem())
                relayReplaceItem(BTN_VIDEO, createVideoItem())
            }
        }
    }

    /**
     * Registers the listener, builds all buttons once, then starts the share collector in
     * clearScope.
     */
    override fun onPrepare2() {
        super.onPrepare2()
        sdk.getMeetingServices().confStatusEvents().observe(confStatusListener)
        rebuildItems()
        // The share button follows what this device shares (none: the collector is not told, the button is rebuilt here).
        clearScope.launch {
            val collector = ShareOutContentCollector(this@ZmToolbarPageController)
            // Runs until clearScope is cancelled. A null value rebuilds only the share button,
            // whose selected state reads isSharingOut again; a non-null value goes to
            // ShareOutContentCollector.
            RenderApiHolder.uiState.contentInfoFlow().collect {
                if (it == null) relayReplaceItem(BTN_SHARE, createShareItem()) else collector.emit(it)
            }
        }
    }

    override fun onClear2() {
        super.onClear2()
        // Removes the same listener object that onPrepare2 registered; confStatusListener is a
        // val, so the reference matches.
        sdk.getMeetingServices().confStatusEvents().unobserve(confStatusListener)
        // The meeting's screen is gone: the next meeting starts with the hand down.
        handRaised = false
    }

    // ==================== Public F ====================

    fun onVisibleCountChanged(count: Int) {
        // count is how many primary buttons the bar can show. With six primary buttons and count
        // 4, the more panel gets the fifth and sixth, then moreOnlyItems. A count above the list
        // size leaves no primary overflow; a negative count makes drop throw
        // IllegalArgumentException.
        AppLogger.info(TAG, "onVisibleCountChanged called, count=$count")
        visibleCount = count
        publishMoreItems()
    }

    fun onCamPermGranted(requestCode: Int) {
        AppLogger.info(TAG, "onCamPermGranted called, requestCode=$requestCode")
        // requestCode is only logged. Video is enabled for the current conference instance type,
        // and the button is then rebuilt from isMyVideoOn.
        ZmVideoMultiInstHelper.enableMyVideo(ConfContext2.getInstance().getCurrentConfInstType())
        relayReplaceItem(BTN_VIDEO, createVideoItem())
    }

    fun onMicPermGranted(requestCode: Int) {
        AppLogger.info(TAG, "onMicPermGranted called, requestCode=$requestCode")
        // unmuteMyself may change nothing (no audio object, or unmuting not allowed), but the
        // audio button is rebuilt either way.
        unmuteMyself()
        relayReplaceItem(BTN_AUDIO, createAudioItem())
    }

    /** A button's menu closed: the button no longer carries it. */
    fun onMenuDismissed(menu: ToolbarPage) {
        AppLogger.info(TAG, "onMenuDismissed called, tag=${menu.tag}")
        // An unknown tag returns here, so MenuVisibility(false) is not posted either.
        val item = findItem(menu.tag) ?: return
        // copy keeps every field except the menu, and relayReplaceItem finds the button in
        // whichever list holds it, including the more button.
        relayReplaceItem(menu.tag, item.copy(menu = null))
        eventBus.post(activeScope, CustomEvent.MenuVisibility(false))
    }

    fun requestLeaveMeeting() {
        AppLogger.info(TAG, "requestLeaveMeeting called")
        // ClosePage is emitted right after the leave call, whatever that call did.
        ConfMeetingUtil.leaveMeeting()
        actionFlow.tryEmit(ToolbarAction.ClosePage)
    }

    fun requestEndMeeting() {
        AppLogger.info(TAG, "requestEndMeeting called")
        // endConference's result is only logged; ClosePage is emitted whatever it returns.
        val ret = ConfContext2.getInstance().getCurrentConfInst().endConference()
        AppLogger.info(TAG, "requestEndMeeting: $ret")
        actionFlow.tryEmit(ToolbarAction.ClosePage)
    }

    /** The more panel's reactions asked for the hand button's action. */
    fun handleHandClick() {
        AppLogger.info(TAG, "handleHandClick called, handRaised=$handRaised")
        // The flag flips only when the helper returns true; on false the button keeps its state. A
        // later 44 or 45 user command sets the flag to the value that command names.
        val ret = if (handRaised) RaiseHandHelper.lowerHand() else RaiseHandHelper.raiseHand()
        if (ret) {
            handRaised = !handRaised
            relayReplaceItem(BTN_HAND, createHandItem())
        }
    }

    /** Whether the user's hand is up (the more panel's raise-hand button shows it). */
    fun isHandRaised(): Boolean = handRaised

    /** The more panel closed to show all reactions: the reaction menu opens on the more button. */
    fun showReactionMenuAgain() {
        AppLogger.info(TAG, "showReactionMenuAgain called")
        // Goes through showItemMenu, so MenuVisibility(true) is posted as well.
        showItemMenu(BTN_MORE, ReactionMenu(this, ReactionController(this), BTN_MORE))
    }

    /** Puts [item] in place of the button tagged [tag], wherever it sits (null: the button goes). */
    fun relayReplaceItem(tag: String, item: FeatureItem?) {
        // Each list is scanned, so a tag present in several places is replaced in each. A null
        // item removes the button from primaryItems, extraItems and moreOnlyItems. The more button
        // itself is never removed, because menuItem only takes a non-null replacement.
        val state = itemsFlow.value
        itemsFlow.value = state.copy(
            primaryItems = replaceIn(state.primaryItems, tag, item),
            extraItems = replaceIn(state.extraItems, tag, item),
            menuItem = if (state.menuItem.id == tag && item != null) item else state.menuItem,
        )
        // Lets more-only buttons such as focus mode be swapped by the same call; publishMoreItems
        // then refreshes the panel.
        moreOnlyItems = replaceIn(moreOnlyItems, tag, item)
        publishMoreItems()
    }

    /**
     * Builds a fresh share button, null when the toolbar API does not offer it.
     */
    fun relayGetShareItem(): FeatureItem? = createShareItem()

    /**
     * Builds a fresh focus mode button with its on or off label read now; null when not offered.
     */
    fun relayGetFocusModeItem(): FeatureItem? = createFocusModeItem()

    // ------------------------------------ Private F ------------------------------------

    private fun rebuildItems() {
        // Bar order is fixed: audio, video, share, participants, chat, hand. Buttons that are not
        // offered are skipped, so later ones move up, and visibleCount counts only the ones
        // present.
        val primary = listOfNotNull(
            createAudioItem(),
            createVideoItem(),
            createShareItem(),
            createPListItem(),
            createChatItem(),
            createHandItem(),
        )
        // This order is the more panel's order after the overflowed primary buttons. The
        // start-stream entries pass their offer check as a ToolbarAPI function reference.
        moreOnlyItems = listOfNotNull(createRecordItem(), createFocusModeItem(), createPollingItem(), createAIInterpreterItem(), createBOItem(), createQAItem(), createCaptionsItem(), createSettingsItem(),
            createMediaStreamItem(), createSecurityItem(), createVideoEffectsItem(), createAICItem(), createStatisticsItem(), createExtendMeetingItem(),
            createLiveStreamItem(), createStartStreamItem(ToolbarAPI::canShowLiveStreamYoutubeBtn, ToolbarDialogHelper.LIVE_YOUTUBE,
                R.drawable.zm_ic_youtube, R.string.zm_btn_start_youtube_option_1098730),
            createStartStreamItem(ToolbarAPI::canShowLiveStreamKVSBtn, ToolbarDialogHelper.LIVE_KVS, R.drawable.zm_menu_ic_live,
                R.string.zm_btn_start_kvs_option_1098730), createLobbyStreamItem())
        // The more button is created anew, dropping any menu attached to it. canExpand is true
        // only when a more-only button exists; primary overflow alone does not set it. extraItems
        // holds the end button only while a meeting API exists.
        itemsFlow.value = itemsFlow.value.copy(
            primaryItems = primary,
            extraItems = listOfNotNull(createEndItem()),
            menuItem = createMoreItem(),
            canExpand = moreOnlyItems.isNotEmpty(),
        )
        publishMoreItems()
    }

    private fun publishMoreItems() {
        // Example: primary [audio, video, share] with visibleCount 2 and moreOnlyItems [record]
        // publishes [share, record].
        visibleItemsFlow.value = itemsFlow.value.primaryItems.drop(visibleCount) + moreOnlyItems
    }

    private fun findItem(tag: String): FeatureItem? {
        val state = itemsFlow.value
        // Searches primary, extra, more-only, then the more button; the first id match wins.
        return (state.primaryItems + state.extraItems + moreOnlyItems + state.menuItem).firstOrNull { it.id == tag }
    }

    /**
     * Keeps the order; the matched entry becomes item, or is removed when item is null.
     */
    private fun replaceIn(items: List<FeatureItem>, tag: String, item: FeatureItem?): List<FeatureItem> =
        items.mapNotNull { if (it.id == tag) item else it }

    private fun showItemMenu(tag: String, menu: ToolbarPage) {
        // An unknown tag attaches nothing and posts no visibility event.
        val item = findItem(tag) ?: return
        relayReplaceItem(tag, item.copy(menu = menu))
        // The meeting's controls stay on screen while a bar's menu is open.
        eventBus.post(activeScope, CustomEvent.MenuVisibility(true))
    }

    /**
     * Without the user's own entry or audio status the user counts as muted, so the button offers
     * unmute.
     */
    private fun isMyAudioMuted(): Boolean =
        ConfContext2.getInstance().getUserList().getMyself()?.getAudioStatusObj()?.isMuted ?: true

    /**
     * Without the user's own entry or video status, video counts as off, so the button offers
     * start video.
     */
    private fun isMyVideoOn(): Boolean =
        ConfContext2.getInstance().getUserList().getMyself()?.getVideoStatusObj()?.isSending ?: false

    private fun unmuteMyself() {
        val audio = ZmAudioMultiInstHelper.getInstance().currentAudioObj ?: return
        // Audio is started, and the manager told the mute is not the user's own, only when
        // canUnmuteMyself returns 0; any other value leaves audio as it is.
        if (audio.canUnmuteMyself() == 0) {
            AppLogger.info(TAG, "unmuteMyself: ${audio.startAudio()}")
            AudioMgrHolder.getInstance().getAudioMgr().setMutedBySelf(false)
        }
    }

    private fun onClickAudio() {
        AppLogger.info(TAG, "onClickAudio called")
        // Toggles on the current status; muting needs an audio object, and without one nothing
        // changes but the rebuild.
        if (isMyAudioMuted()) {
            unmuteMyself()
        } else {
            ZmAudioMultiInstHelper.getInstance().currentAudioObj?.let { ConfInstTypeHelper.muteMyAudio(it) }
        }
        relayReplaceItem(BTN_AUDIO, createAudioItem())
    }

    private fun onClickVideo() {
        AppLogger.info(TAG, "onClickVideo called")
        val confInstType = ConfContext2.getInstance().getCurrentConfInstType()
        // Toggles on the user list's sending state for the current conference instance type.
        if (isMyVideoOn()) {
            ZmVideoMultiInstHelper.disableMyVideo(confInstType)
        } else {
            ZmVideoMultiInstHelper.enableMyVideo(confInstType)
        }
        relayReplaceItem(BTN_VIDEO, createVideoItem())
    }

    /** While this device shares, the share-out manager stops the share; otherwise the share sheet opens. */
    private fun onClickShare() {
        AppLogger.info(TAG, "onClickShare called")
        // isSharingOut is read at click time, not taken from the button's selected state.
        if (isSharingOut()) {
            eventBus.post(activeScope, CustomEvent.ShareButtonClicked())
        } else {
            actionFlow.tryEmit(ToolbarAction.ShowDialog(BTN_SHARE))
        }
    }

    private fun isSharingOut(): Boolean = RenderApiHolder.di.getShareActionHandler().isSharingOut()

    private fun onClickPList() {
        AppLogger.info(TAG, "onClickPList called")
        // Posts a TOGGLE; whoever handles the event opens or closes the list.
        eventBus.post(activeScope, ZmFeatureDisplayEvent.PList(ZmFeatureDisplayEvent.Action.TOGGLE))
    }

    private fun onClickChat() {
        AppLogger.info(TAG, "onClickChat called")
        actionFlow.tryEmit(ToolbarAction.ShowTabName(BTN_CHAT))
    }

    private fun onClickRecord() {
        AppLogger.info(TAG, "onClickRecord called")
        // Record is a more-only button, so its CMR menu is attached to the more button. The menu's
        // controller gets clearScope.
        showItemMenu(BTN_MORE, CMRMenu(this, CMRMenuController(sdk, eventBus, appCtx, clearScope), BTN_MORE))
    }

    private fun onClickFocusMode() {
        AppLogger.info(TAG, "onClickFocusMode called")
        // Sends the opposite of the current state; a missing status object counts as off, so the
        // click turns focus mode on. No button is rebuilt here.
        val confInst = ConfContext2.getInstance().getCurrentConfInst()
        val on = confInst.getConfStatusObj()?.isMeetingFocusModeOn() == true
        confInst.turnMeetingFocusModeOnOff(!on)
    }

    private fun onClickPolling() {
        AppLogger.info(TAG, "onClickPolling called")
        actionFlow.tryEmit(ToolbarAction.ShowDialog(BTN_POLLING))
    }

    private fun onClickAIInterpreter() {
        AppLogger.info(TAG, "onClickAIInterpreter called")
        actionFlow.tryEmit(ToolbarAction.ShowDialog(BTN_AI_INTERPRETER))
    }

    private fun onClickBO() {
        AppLogger.info(TAG, "onClickBO called")
        actionFlow.tryEmit(ToolbarAction.ShowDialog(BTN_BO))
    }

    private fun onClickQA() {
        AppLogger.info(TAG, "onClickQA called")
        actionFlow.tryEmit(ToolbarAction.ShowDialog(BTN_QA))
    }

    private fun onClickSettings() {
        AppLogger.info(TAG, "onClickSettings called")
        actionFlow.tryEmit(ToolbarAction.ShowDialog(BTN_SETTINGS))
    }

    private fun onClickMediaStream() {
        AppLogger.info(TAG, "onClickMediaStream called")
        actionFlow.tryEmit(ToolbarAction.ShowDialog(BTN_MEDIA_STREAM))
    }

    /**
     * Shared click path for buttons whose dialog name is their tag.
     */
    private fun onClickDialogItem(tag: String) {
        AppLogger.info(TAG, "onClickDialogItem called, tag=$tag")
        actionFlow.tryEmit(ToolbarAction.ShowDialog(tag))
    }

    /**
     * A phone shows the more panel in its bottom sheet (ZmNewMoreMenu, over the toolbar page); a tablet on the button.
     * The controls stay on screen while the sheet shows too (its closing hands the meeting screen ToolbarAction.Kind.CLOSE).
     */
    private fun onClickMore() {
        AppLogger.info(TAG, "onClickMore called")
        // On a tablet the more panel is attached to the more button through showItemMenu. On a
        // phone, MenuVisibility(true) is posted first, then the dialog is requested.
        if (DisplayUtils.isTablet(appCtx)) {
            showItemMenu(BTN_MORE, MoreMenu(this, BTN_MORE))
        } else {
            eventBus.post(activeScope, CustomEvent.MenuVisibility(true))
            actionFlow.tryEmit(ToolbarAction.ShowDialog(BTN_MORE))
        }
    }

    private fun onClickEnd() {
        AppLogger.info(TAG, "onClickEnd called")
        // The end button opens its menu on itself, and showItemMenu posts MenuVisibility(true).
        showItemMenu(BTN_END, EndMeetingMenu(this, BTN_END))
    }

    /**
     * Muted shows the mic-off icon with the unmute label; unmuted shows the reverse.
     */
    private fun createAudioItem(): FeatureItem? = offeredItem(ToolbarAPI::canShowAudioBtn) {
        val muted = isMyAudioMuted()
        FeatureItem(
            icon = if (muted) R.drawable.icon_toolbar_mic_off else R.drawable.icon_toolbar_mic_on,
            label = if (muted) R.string.zm_btn_unmute else R.string.zm_btn_mute,
            id = BTN_AUDIO,
            onClick = ::onClickAudio,
        )
    }

    private fun createVideoItem(): FeatureItem? = offeredItem(ToolbarAPI::canShowVideoBtn) {
        val on = isMyVideoOn()
        FeatureItem(
            icon = if (on) R.drawable.icon_toolbar_video_on else R.drawable.icon_toolbar_video_off,
            label = if (on) R.string.zm_btn_stop_video else R.string.zm_btn_start_video,
            id = BTN_VIDEO,
            onClick = ::onClickVideo,
        )
    }

    /**
     * selected is isSharingOut at build time; the share flow in onPrepare2 rebuilds it.
     */
    private fun createShareItem(): FeatureItem? = offeredItem(ToolbarAPI::canShowShareBtn) {
        FeatureItem(
            icon = R.drawable.icon_toolbar_share,
            label = R.string.zm_btn_share,
            id = BTN_SHARE,
            selected = isSharingOut(),
            onClick = ::onClickShare,
        )
    }

    /**
     * countInfo is the user count when the button is built. In this class only rebuildItems builds
     * it, so it does not follow every join or leave.
     */
    private fun createPListItem(): FeatureItem? = offeredItem(ToolbarAPI::canShowPListBtn) {
        FeatureItem(
            icon = R.drawable.icon_toolbar_plist,
            label = R.string.zm_btn_participants,
            id = BTN_PLIST,
            countInfo = ConfContext2.getInstance().getUserList().getUserCount(),
            onClick = ::onClickPList,
        )
    }

    private fun createChatItem(): FeatureItem? = offeredItem(ToolbarAPI::canShowChatBtn) {
        FeatureItem(
            icon = R.drawable.icon_toolbar_chat,
            label = R.string.zm_btn_chat_109011,
            id = BTN_CHAT,
            onClick = ::onClickChat,
        )
    }

    /**
     * Label and selected both come from handRaised, and a click goes through handleHandClick.
     */
    private fun createHandItem(): FeatureItem? = offeredItem(ToolbarAPI::canShowHandBtn) {
        FeatureItem(
            icon = R.drawable.icon_toolbar_raise_hand,
            label = if (handRaised) R.string.zm_btn_lower_hand else R.string.zm_btn_raise_hand,
            id = BTN_HAND,
            selected = handRaised,
            onClick = ::handleHandClick,
        )
    }

    private fun createRecordItem(): FeatureItem? = offeredItem(ToolbarAPI::canShowRecordingBtn) {
        FeatureItem(
            icon = R.drawable.icon_toolbar_record,
            label = R.string.zm_record_btn_start_record,
            id = BTN_RECORD,
            onClick = ::onClickRecord,
        )
    }

    private fun createFocusModeItem(): FeatureItem? = offeredItem(ToolbarAPI::canShowFocusModeBtn) {
        // Same fallback as the click: a missing status object counts as off.
        val on = ConfContext2.getInstance().getCurrentConfInst().getConfStatusObj()?.isMeetingFocusModeOn() == true
        FeatureItem(
            icon = R.drawable.icon_toolbar_focus_mode,
            label = if (on) R.string.zm_title_setting_stop_focus_mode_271449 else R.string.zm_title_setting_focus_mode_271449,
            id = BTN_FOCUS_MODE,
            selected = on,
            onClick = ::onClickFocusMode,
        )
    }

    private fun createPollingItem(): FeatureItem? = offeredItem(ToolbarAPI::canShowPollingBtn) {
        FeatureItem(
            icon = R.drawable.icon_toolbar_polling,
            label = R.string.zm_msg_polling_233656,
            id = BTN_POLLING,
            onClick = ::onClickPolling,
        )
    }

    private fun createAIInterpreterItem(): FeatureItem? = offeredItem(ToolbarAPI::canShowAIInterpreterBtn) {
        FeatureItem(
            icon = R.drawable.icon_toolbar_ai_interpreter,
            label = R.string.zm_ai_interpreter_meeting_setting_title_980584,
            id = BTN_AI_INTERPRETER,
            onClick = ::onClickAIInterpreter,
        )
    }

    private fun createBOItem(): FeatureItem? = offeredItem(ToolbarAPI::canShowBOBtn) {
        FeatureItem(
            icon = R.drawable.icon_toolbar_bo,
            label = R.string.zm_bo_btn_breakout,
            id = BTN_BO,
            onClick = ::onClickBO,
        )
    }

    private fun createQAItem(): FeatureItem? = offeredItem(ToolbarAPI::canShowQaBtn) {
        FeatureItem(
            icon = R.drawable.icon_toolbar_qa,
            label = R.string.zm_btn_qa,
            id = BTN_QA,
            onClick = ::onClickQA,
        )
    }

    private fun createCaptionsItem(): FeatureItem? = offeredItem(ToolbarAPI::canShowCCBtn) {
        FeatureItem(
            icon = R.drawable.icon_settings_captions,
            label = R.string.zm_btn_captions_378194,
            id = BTN_CAPTIONS,
            onClick = ::onClickCaptions,
        )
    }

    /** The caption settings page, opened by the meeting's caption API. */
    private fun onClickCaptions() {
        AppLogger.info(TAG, "onClickCaptions called")
        MeetingControllerProvider.getCaptionApi().toggleCaptionsFeature()
    }

    private fun createSettingsItem(): FeatureItem? = offeredItem(ToolbarAPI::canShowAvSettingBtn) {
        FeatureItem(
            icon = R.drawable.icon_toolbar_settings,
            label = R.string.zm_title_setting_meeting,
            id = BTN_SETTINGS,
            onClick = ::onClickSettings,
        )
    }

    private fun createMediaStreamItem(): FeatureItem? = offeredItem(ToolbarAPI::canShowRealTimeMediaStreamBtn) {
        FeatureItem(
            icon = R.drawable.icon_toolbar_media_stream,
            label = R.string.zm_real_time_media_stream_689441,
            id = BTN_MEDIA_STREAM,
            onClick = ::onClickMediaStream,
        )
    }

    /** Security (the host tools): for a host or co-host outside a restricted role, as the more sheet offers it. */
    private fun createSecurityItem(): FeatureItem? {
        val myself = ConfContext2.getInstance().getUserList().getMyself()
        // Not gated by offeredItem, so this button depends only on the user's role and own entry,
        // and not on the toolbar API being present.
        if (!ZmMoreActionMultiInstHelper.getInstance().isSecurityPanelVisible(MeetingRoleHelper.isRestrictedRole(), myself)) {
            return null
        }
        return FeatureItem(
            icon = R.drawable.icon_hosttools_security,
            label = R.string.zm_title_setting_security_725380,
            id = ToolbarDialogHelper.SECURITY,
            onClick = { onClickDialogItem(ToolbarDialogHelper.SECURITY) },
        )
    }

    /** Backgrounds and effects: the meeting offers video, an effects feature is on and the device has a camera. */
    private fun createVideoEffectsItem(): FeatureItem? = offeredItem(ToolbarAPI::canShowVideoBtn) {
        // The button is built first and then dropped unless an effects feature tag exists and the
        // device reports at least one camera.
        FeatureItem(
            icon = R.drawable.icon_ve_blur_for_videobox,
            label = R.string.zm_title_setting_vb_and_effects_327545,
            id = ToolbarDialogHelper.VIDEO_EFFECTS,
            onClick = { onClickDialogItem(ToolbarDialogHelper.VIDEO_EFFECTS) },
        )
    }?.takeIf { VideoEffectsManager.getFeatureTags().isNotEmpty() && ZMCameraMgr.getNumberOfCameras() > 0 }

    /** AI Companion, as the more sheet offers it: its stop page while it runs, else its start page. */
    private fun createAICItem(): FeatureItem? = offeredItem(ToolbarAPI::canShowAICBtn) {
        // AicSettings is read at click time, so the sheet opens on the current state rather than
        // the state when the button was built.
        FeatureItem(
            icon = R.drawable.icon_topbar_aic,
            label = R.string.zm_ai_companion_576027,
            id = BTN_AIC,
            onClick = { AICompanionBottomSheet.show(if (AicSettings.isAICON()) AICompanionState.Stop else AICompanionState.Start) },
        )
    }

    private fun createStatisticsItem(): FeatureItem? {
        // Gated only by the feature flag, not by the toolbar API.
        if (!ConfFeatureUtils.isStatisticPanelEnabled()) {
            return null
        }
        return FeatureItem(
            icon = R.drawable.zm_btn_bottom_record,
            // The more sheet's own (unlocalised) name for the panel.
            label = 0,
            labelText = "Statistical panel",
            id = ToolbarDialogHelper.STATISTICS,
            onClick = { onClickDialogItem(ToolbarDialogHelper.STATISTICS) },
        )
    }

    /** Extend, cancel the extension, or (the free time used up) the extended meeting, as the toolbar API tells which. */
    private fun createExtendMeetingItem(): FeatureItem? {
        // The first true check wins, in this order: extend, cancel extension, extended; none true
        // gives no button.
        val api = toolbarApi ?: return null
        val (tag, label) = when {
            api.canShowExtendMeetingBtn() -> ToolbarDialogHelper.EXTEND_MEETING to R.string.zm_basic_plus_extend_meeting_bottom_sheet_text_528114
            api.canShowCancelMeetingExtensionBtn() -> ToolbarDialogHelper.CANCEL_EXTEND to R.string.zm_basic_plus_cancel_extend_bottom_sheet_528114
            api.canShowMeetingExtendedBtn() -> ToolbarDialogHelper.MEETING_EXTENDED to R.string.zm_basic_plus_meeting_extend_bottom_sheet_528114
            else -> return null
        }
        return FeatureItem(icon = R.drawable.icon_toolbar_extend_meeting, label = label, id = tag, onClick = { onClickDialogItem(tag) })
    }

    /** The meeting's live streams (each with its stop button) while one is live or connecting. */
    private fun createLiveStreamItem(): FeatureItem? = offeredItem(ToolbarAPI::canShowStopLiveStreamBtn) {
        FeatureItem(
            icon = R.drawable.zm_menu_ic_live,
            label = R.string.zm_lbl_live_stream_option_189037,
            id = ToolbarDialogHelper.LIVE_STREAM,
            onClick = { onClickDialogItem(ToolbarDialogHelper.LIVE_STREAM) },
        )
    }

    /** Start streaming to a channel the meeting has (YouTube, KVS), as the toolbar API offers it. */
    private fun createStartStreamItem(offered: ToolbarAPI.() -> Boolean, tag: String, icon: Int, label: Int): FeatureItem? =
        offeredItem(offered) { FeatureItem(icon = icon, label = label, id = tag, onClick = { onClickDialogItem(tag) }) }

    /** Start or stop streaming to the event's lobby (its name in the title), as the more sheet offers it. */
    private fun createLobbyStreamItem(): FeatureItem? = offeredItem(ToolbarAPI::canShowLiveStreamZoomEventBtn) {
        // A missing default status counts as not started, so the start label is used.
        val label = if (ConfContext2.getInstance().getDefaultConfStatus()?.isLobbyStart() == true) {
            R.string.zm_lbl_live_stream_to_zoom_event_lobby_stop_377018
        } else {
            R.string.zm_lbl_live_stream_to_zoom_event_lobby_start_377018
        }
        FeatureItem(icon = R.drawable.zm_menu_ic_live, label = label, id = ToolbarDialogHelper.LIVE_LOBBY,
            labelText = appCtx.getString(label, ConfMeetingUtil.getLobbyName()),
            onClick = { onClickDialogItem(ToolbarDialogHelper.LIVE_LOBBY) })
    }

    /** The button [item] builds when the meeting's toolbar API offers it ([offered]); none without a meeting. */
    private inline fun offeredItem(offered: ToolbarAPI.() -> Boolean, item: () -> FeatureItem): FeatureItem? =
        if (toolbarApi?.offered() == true) item() else null

    private fun createEndItem(): FeatureItem? {
        // Needs only a meeting API; there is no offer check for leaving.
        if (AppContextProvider.SessionHolder.getMeetingApi() == null) {
            return null
        }
        return FeatureItem(
            icon = R.drawable.icon_toolbar_end,
            label = R.string.zm_btn_leave,
            id = BTN_END,
            onClick = ::onClickEnd,
        )
    }

    /**
     * Always non-null; itemsFlow's initial state and rebuildItems both use it, and a fresh copy
     * carries no menu.
     */
    private fun createMoreItem(): FeatureItem =
        FeatureItem(
            icon = R.drawable.icon_toolbar_more,
            label = R.string.zm_btn_more_3943,
            id = BTN_MORE,
            onClick = ::onClickMore,
        )
}
