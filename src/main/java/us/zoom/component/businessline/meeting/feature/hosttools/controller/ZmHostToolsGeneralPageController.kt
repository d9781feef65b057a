/*
 * Builds the rows of the general host-tools page, a topic entry plus toggles, and keeps them in
 * step with conference state; it also holds a small panel-visibility state. Each row comes from a
 * getter that returns null when config flags, the user's role or conference state hide it.
 * publishItems rebuilds both lists from scratch and stores them in state flows for the UI to
 * collect. Most toggle handlers write the inverted value to the conference and then republish,
 * while focus mode and all-screens open a follow-up panel instead. A conference status listener is
 * registered in onPrepare2 and removed in onClear2, and the events it receives trigger rebuilds or
 * close panels.
 */
package us.zoom.component.businessline.meeting.feature.hosttools.controller

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import com.belrozo.videobox.confapp.ConfAppProtos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.events.ZmMeetingDialogEvent
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.BusinessLineManager
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfStatusListener
import us.zoom.proguard.FlagProvider
import us.zoom.proguard.HostToolsFeatureHelper
import us.zoom.proguard.HostToolsModel
import us.zoom.proguard.HostToolsPanelState
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingInfoProvider
import us.zoom.proguard.ProctoringStateHelper
import us.zoom.proguard.MeetingSdk
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.MeetingTopicEditData
import us.zoom.proguard.ConfMeetingUtil
import us.zoom.proguard.ToggleListItem
import us.zoom.proguard.ToolListItem
import us.zoom.proguard.getConfApi
import us.zoom.proguard.TopicListItem
import us.zoom.videomeetings.R

/**
 * Uses the parent host-tools model for handler hooks and for leaving the meeting, the SDK for
 * conference reads and writes, and the event bus with the main scope to post dialog events;
 * getContext returns the app context.
 */
class ZmHostToolsGeneralPageController(
    private val parentCtrl: HostToolsModel,
    private val sdk: MeetingSdk,
    private val eventBus: ZmMeetingEventBus,
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmHostToolsGeneralPageController"
    }

    /**
     * Starts empty and is written only by publishItems, so the page has no rows until onPrepare2
     * or onActivate2 runs.
     */
    private val primaryItemsState = MutableStateFlow<List<ToolListItem>>(emptyList())
    val primaryItems: StateFlow<List<ToolListItem>> = primaryItemsState
    /**
     * Holds the focus mode, Q&A, webinar reactions and all-screens rows, in that order, each
     * present only when its getter returns non-null.
     */
    private val secondaryItemsState = MutableStateFlow<List<ToolListItem>>(emptyList())
    val secondaryItems: StateFlow<List<ToolListItem>> = secondaryItemsState

    /**
     * Only the second and third fields are changed here: second by the focus-mode flow and third
     * by the all-screens flow, each through a copy that keeps the other field.
     */
    private val panelState = MutableStateFlow(HostToolsPanelState())
    val panelStateFlow: StateFlow<HostToolsPanelState> = panelState

    private val eventFlow = MutableSharedFlow<Any>()
    val events: SharedFlow<Any> = eventFlow

    /**
     * Passed to observe in onPrepare2 and to unobserve in onClear2, so the same object is used for
     * both calls.
     */
    private val callback = object : ConfStatusListener {
        override fun OnConfStatusChanged(
            confInstInfo: ConfInstInfo,
            cmd: Int,
            ret: Long,
        ) {
            Logger2.debug(TAG, "[OnConfStatusChanged()] cmd=$cmd, ret=$ret")
            when (cmd) {
                // These command codes rebuild the rows directly inside the callback; codes not
                // listed in either branch are only logged.
                45, 129, 174, 191, 221, 233, 250, 267 -> publishItems()

                // These three codes rebuild inside a coroutine launched on the base controller's
                // activeScope rather than directly inside the callback.
                236, 237, 238 -> {
                    activeScope.launch {
                        publishItems()
                    }
                }

                else -> {
                    Logger2.debug(TAG, "[OnConfStatusChanged()] unhandled cmd=$cmd, ret=$ret")
                }
            }
        }

        override fun OnUserStatusChanged(
            confInstInfo: ConfInstInfo,
            cmd: Int,
            userID: Long,
            userAction: Int,
            isMyself: Boolean,
        ) {
            when (cmd) {
                // Only the listed codes are acted on, and only when the change concerns the local
                // user; other users' changes are ignored.
                1, 30, 37, 54, 55 -> {
                    Logger2.debug(TAG, "[OnUserStatusChanged] cmd=$cmd, userID=$userID, isMyself=$isMyself")
                    if (isMyself) {
                        // Hides the all-screens panel (third) when the enhanced multishare button
                        // can no longer be shown, and the focus-mode panel (second) when focus
                        // mode can no longer be shown; panels are only closed here, never opened.
                        if (!HostToolsFeatureHelper.canShowEnhanceMultishareModeBtn()) {
                            setMainPanelVisible(false)
                        }
                        if (!HostToolsFeatureHelper.canShowFocusModeBtn()) {
                            setSecondPanelVisible(false)
                        }
                    }
                }
            }
        }

        override fun OnBatchUserStatusChanged(
            confInstInfo: ConfInstInfo,
            userCMD: Int,
            userIDArray: LongArray,
            uniqueUserIDArray: LongArray,
            userActionArray: IntArray,
            isMyselfArray: BooleanArray,
        ) {
            // Batch changes are only logged and do not rebuild the rows.
            Logger2.debug(TAG, "[OnBatchUserStatusChanged()] userCMD=$userCMD, userCount=${userIDArray.size}")
        }

        override fun OnProctoringModeContextChanged(
            confInstInfo: ConfInstInfo,
            contextBytes: ByteArray,
        ) {
            Logger2.debug(TAG, "[OnProctoringModeContextChanged()] proctoring mode context changed")
            // Rebuilds so the all-screens toggle, whose value comes from ProctoringStateHelper,
            // picks up the new state; the context bytes themselves are not read.
            publishItems()
        }
    }

    /**
     * Gives the parent's handler the first chance: if interceptTopicClick returns true, nothing
     * else happens. A null handler or a false result falls through to posting a SHOW dialog event.
     */
    private fun onClickTopicItem() {
        val actionListener = parentCtrl.getHostToolsHandler()
        if (actionListener?.interceptTopicClick() == true) {
            return
        }

        val watchMode = MeetingInfoProvider.getMyUserInfo()
        // With no user info, the display name falls back to an empty string and the dialog is
        // still shown.
        val userDisplayName = watchMode?.let {
            sdk.getConfApi().getUserApi().getUserInfoProvider().getDisplayName(it)
        }.orEmpty()
        val topic = ConfMeetingUtil.getMeetingTopic()

        val dialogData = MeetingTopicEditData(
            topic = topic,
            userDisplayName = userDisplayName,
        )

        Logger2.info(TAG, "[onClickTopicItem()] opening meeting topic edit dialog, currentTopic='$topic', userDisplayName='$userDisplayName'")
        eventBus.post(
            mainScope,
            ZmMeetingDialogEvent.LParamEvent(
                ZmMeetingDialogEvent.Action.SHOW,
                dialogData,
            )
        )
    }

    /**
     * Always present as the first primary row. The title switches between webinar and meeting
     * wording, and the row is enabled only when both isTopicEditable and canEditTopic hold for the
     * current conference instance.
     */
    private fun getTopicItem(): ToolListItem {
        val titleRes = if (FlagProvider.isWebinar()) {
            R.string.zm_mi_webinar_topic_title_150183
        } else {
            R.string.zm_mi_meeting_topic_title_105983
        }
        val currentTopic = ConfMeetingUtil.getMeetingTopic()
        val confInfo = sdk.getConfApi().getConfContext().getConfInfo()
        val confInstInfo = sdk.getConfApi().getConfContext().getCurrentConfInst()
        val isEnable = confInfo.isTopicEditable(confInstInfo) && confInfo.canEditTopic(confInstInfo)

        return TopicListItem(
            title = titleRes,
            summary = currentTopic,
            isEnable = isEnable,
        ) { onClickTopicItem() }
    }

    /**
     * Hidden for view-only users and when the flag reports mute on entry as unsupported; the value
     * is read from the main instance, the same one onToggleMuteOnEntry writes to first.
     */
    private fun getMuteOnEntryItem(): ToolListItem? {
        if (MeetingInfoProvider.isViewOnlyUser()) {
            return null
        }
        if (FlagProvider.isMuteOnEntryUnsupported()) {
            return null
        }
        val titleRes = R.string.zm_mi_mute_on_entry_75334
        val value = sdk.getConfApi().getAudioApi().getAudioSession().isMuteOnEntry(
            sdk.getConfApi().getConfContext().getMainConfInst()
        )
        return ToggleListItem(
            title = titleRes,
            value = value,
        ) { currentValue -> onToggleMuteOnEntry(currentValue) }
    }

    /**
     * Writes the inverse of the displayed value, so a row showing true sets mute on entry to
     * false. When a secondary conference exists, the same value is applied there as well, and then
     * the rows are rebuilt to read back the stored state.
     */
    private fun onToggleMuteOnEntry(currentValue: Boolean) {
        val confInstInfo = sdk.getConfApi().getConfContext().getMainConfInst()
        val audioSession = sdk.getConfApi().getAudioApi().getAudioSession()
        audioSession.setMuteOnEntry(confInstInfo, !currentValue)
        if (FlagProvider.hasSecondaryConf()) {
            audioSession.setMuteOnEntry(sdk.getConfApi().getConfContext().getSecondaryConfInst(), !currentValue)
        }
        publishItems()
    }

    /**
     * Hidden for view-only users; both the read here and the write in its handler use the current
     * instance, unlike mute on entry, which uses the main one.
     */
    private fun getPlayJoinLeaveSoundItem(): ToolListItem? {
        if (MeetingInfoProvider.isViewOnlyUser()) {
            return null
        }
        val titleRes = R.string.zm_mi_play_enter_exit_sound_162309
        val value = sdk.getConfApi().getConfContext().getConfCommands().isJoinLeaveSoundEnabled(
            sdk.getConfApi().getConfContext().getCurrentConfInst()
        )
        return ToggleListItem(
            title = titleRes,
            value = value,
        ) { currentValue -> onTogglePlayJoinLeaveSound(currentValue) }
    }

    private fun onTogglePlayJoinLeaveSound(currentValue: Boolean) {
        Logger2.debug(TAG, "[onTogglePlayJoinLeaveSound] currentValue=$currentValue")
        val j = sdk.getConfApi().getConfContext().getConfCommands()
        val confInstInfo = sdk.getConfApi().getConfContext().getCurrentConfInst()
        j.setJoinLeaveSoundEnabled(confInstInfo, !currentValue)
        publishItems()
    }

    private fun getPlayChatRaiseHandSoundItem(): ToolListItem? {
        // Support is checked against the main instance, while the displayed value is read from the
        // current instance.
        if (!sdk.getConfApi().getConfContext().getConfInfo().supportsChatRaiseHandSound(sdk.getConfApi().getConfContext().getMainConfInst())) {
            return null
        }
        // Any one of the three block flags hides the row.
        if (FlagProvider.blocksRaiseHandSoundByRole() || FlagProvider.blocksRaiseHandSoundByMode() || FlagProvider.blocksRaiseHandSoundByEvent()) {
            return null
        }
        val titleRes = R.string.zm_mi_play_message_raise_hand_sound_162309
        val value = sdk.getConfApi().getConfContext().getConfSettings().isChatRaiseHandSoundEnabled(sdk.getConfApi().getConfContext().getCurrentConfInst())
        return ToggleListItem(
            title = titleRes,
            value = value,
        ) { currentValue -> onTogglePlayChatRaiseHandSound(currentValue) }
    }

    private fun onTogglePlayChatRaiseHandSound(currentValue: Boolean) {
        val confInstInfo = sdk.getConfApi().getConfContext().getCurrentConfInst()
        // Passes one of two mode codes, chosen from the current value, instead of a boolean; the
        // result is only logged.
        val result = sdk.getConfApi().getConfContext().getConfCommands().setChatRaiseHandSoundMode(
            confInstInfo,
            if (currentValue) {
                112
            } else {
                111
            }
        )
        Logger2.debug(TAG, "[onTogglePlayChatRaiseHandSound] result=$result")
    }

    /**
     * Calls every getter afresh, so each rebuild re-reads conference state. Null rows are left
     * out, which keeps a fixed order: topic, mute on entry, join/leave sound and chat/raise-hand
     * sound in primary; focus mode, Q&A, reactions and all screens in secondary. For example, a
     * view-only user gets the topic row plus, at most, the chat/raise-hand row in primary.
     */
    private fun buildItems(): Pair<SnapshotStateList<ToolListItem>, SnapshotStateList<ToolListItem>> {
        val primaryItems = buildList {
            add(getTopicItem())
            getMuteOnEntryItem()?.let {
                add(it)
            }
            getPlayJoinLeaveSoundItem()?.let {
                add(it)
            }
            getPlayChatRaiseHandSoundItem()?.let {
                add(it)
            }
        }

        val secondaryItems = buildList {
            getFocusModeItem()?.let {
                add(it)
            }
            getEnableQAItem()?.let {
                add(it)
            }
            getEnableWebinarReactionsItem()?.let {
                add(it)
            }
            getAllScreensItem()?.let {
                add(it)
            }
        }

        // Both lists become SnapshotStateList instances before they are stored in the flows.
        return Pair(primaryItems.toMutableStateList(), secondaryItems.toMutableStateList())
    }

    /**
     * Primary is assigned before secondary, so a collector may briefly see the new primary list
     * alongside the old secondary one.
     */
    private fun publishItems() {
        val (primaryItems, secondaryItems) = buildItems()
        primaryItemsState.value = primaryItems
        secondaryItemsState.value = secondaryItems
    }

    override fun getContext(): Context {
        return appCtx
    }

    /**
     * Rebuilds on every activation, so rows are re-read whenever the page becomes active.
     */
    public override fun onActivate2() {
        super.onActivate2()
        publishItems()
    }

    /**
     * Publishes once before registering the listener, so the lists are filled even if no
     * conference event ever arrives.
     */
    public override fun onPrepare2() {
        super.onPrepare2()
        publishItems()
        sdk.getMeetingServices().confStatusEvents().observe(callback)
    }

    /**
     * Removes the listener added in onPrepare2, after which conference events no longer rebuild
     * the rows.
     */
    public override fun onClear2() {
        super.onClear2()
        sdk.getMeetingServices().confStatusEvents().unobserve(callback)
    }

    fun leaveMeeting() {
        parentCtrl.leaveMeeting()
    }

    /**
     * Confirm action for the focus-mode panel: it marks focus mode as started in the helper,
     * enables focus mode on the current instance, and then hides panel second.
     */
    fun startProctoring() {
        HostToolsFeatureHelper.markFocusModeStarted()
        val sessionManager = sdk.getConfApi()
        val confContext = sessionManager.getConfContext()
        val j = confContext.getConfCommands()
        val confInstInfo = confContext.getCurrentConfInst()
        j.setFocusModeEnabled(confInstInfo, true)
        setSecondPanelVisible(false)
    }

    /**
     * Copies the state so that only second changes and third is kept.
     */
    fun setSecondPanelVisible(show: Boolean) {
        panelState.value =
            panelState.value.copy(
                second = show
            )
    }

    /**
     * If the session holder has no meeting API or no hostToolsAPI, the start call is skipped, but
     * the panel is still hidden.
     */
    fun startEnhancedMultishare(isAllowParticipantView: Boolean) {
        AppContextProvider.SessionHolder.getMeetingApi()?.hostToolsAPI?.startEnhanceMultishareMode(isAllowParticipantView)
        setMainPanelVisible(false)
    }

    fun setMainPanelVisible(show: Boolean) {
        panelState.value =
            panelState.value.copy(third = show)
    }

    /**
     * Requires both the business-line config switch and the helper's check; the value is read
     * through ZmMeetingSDKMgr's native bridge rather than through the injected sdk.
     */
    private fun getFocusModeItem(): ToolListItem? {
        if (!BusinessLineManager.getConfig().enableFocusModeButton) {
            Logger2.debug(TAG, "canShowFocusModeBtn return false, !isEnableFocusModeButton")
            return null
        }
        if (!HostToolsFeatureHelper.canShowFocusModeBtn()) {
            return null
        }
        val titleRes = R.string.zm_title_setting_focus_mode_271449
        val value = ZmMeetingSDKMgr.getNativeBridge().getConfMeetingOptions().isMeetingFocusModeOn(
            ZmMeetingSDKMgr.getConfApi().getConfContext().getCurrentConfInst()
        )
        return ToggleListItem(
            title = titleRes,
            value = value,
        ) { currentValue -> onToggleFocusMode(currentValue) }
    }

    /**
     * Turning focus mode off takes effect immediately; turning it on only opens panel second, and
     * only while in a meeting, leaving the actual enable to startProctoring.
     */
    private fun onToggleFocusMode(currentValue: Boolean) {
        val confContext = sdk.getConfApi().getConfContext()
        val j = confContext.getConfCommands()
        val confInstInfo = confContext.getCurrentConfInst()
        if (currentValue) {
            j.setFocusModeEnabled(confInstInfo, false)
        } else {
            if (!ConfMeetingUtil.isInMeeting()) {
                Logger2.debug(TAG, "[onToggleFocusMode] StartFocusModeDialog faild because !canPromptMeetingStatusMsgs")
                return
            }
            setSecondPanelVisible(true)
        }
    }

    /**
     * Hidden when config disables it or when Q&A is locked for the current instance, so a locked
     * state removes the row instead of showing it.
     */
    private fun getEnableQAItem(): ToolListItem? {
        if (!BusinessLineManager.getConfig().enableQaButton) {
            Logger2.debug(TAG, "getEnableQAItem return false, !isEnableQaButton")
            return null
        }
        val confContext = sdk.getConfApi().getConfContext()
        val confInstInfo = confContext.getCurrentConfInst()
        if (confContext.getConfInfo().isQaLocked(confInstInfo)) {
            return null
        }
        val titleRes = R.string.zm_btn_qa
        val value = confContext.getConfSettings().isQaEnabled(confInstInfo)
        return ToggleListItem(
            title = titleRes,
            value = value,
        ) { currentValue -> onToggleEnableQA(currentValue) }
    }

    private fun onToggleEnableQA(currentValue: Boolean) {
        val confContext = sdk.getConfApi().getConfContext()
        val h = confContext.getConfSettings()
        val confInstInfo = confContext.getCurrentConfInst()
        h.setQaEnabled(confInstInfo, !currentValue)
        publishItems()
    }

    /**
     * Shown only when the config switch, the webinar flag and canEnableWebinarReactions all allow
     * it, checked in that order.
     */
    private fun getEnableWebinarReactionsItem(): ToolListItem? {
        if (!BusinessLineManager.getConfig().enableWebinarReactions) {
            Logger2.debug(TAG, "getEnableWebinarReactionsItem return false, !isEnableWebinarReactions")
            return null
        }
        if (!FlagProvider.isWebinar()) {
            return null
        }
        val confContext = sdk.getConfApi().getConfContext()
        val confInstInfo = confContext.getCurrentConfInst()
        if (!confContext.getConfInfo().canEnableWebinarReactions(confInstInfo)) {
            return null
        }
        val titleRes = R.string.zm_mi_mute_enable_webinar_reactions_324770
        val value = confContext.getConfSettings().isWebinarReactionsEnabled(confInstInfo)
        return ToggleListItem(
            title = titleRes,
            value = value,
        ) {
            onToggleEnableWebinarReactions(it)
        }
    }

    private fun onToggleEnableWebinarReactions(currentValue: Boolean) {
        val confContext = sdk.getConfApi().getConfContext()
        val h = confContext.getConfSettings()
        val confInstInfo = confContext.getCurrentConfInst()
        h.setWebinarReactionsEnabled(confInstInfo, !currentValue)
        publishItems()
    }

    /**
     * The value is whether proctoring is active rather than a conference setting, so the row
     * reflects the state that onToggleAllScreens and startEnhancedMultishare change.
     */
    private fun getAllScreensItem(): ToolListItem? {
        if (!BusinessLineManager.getConfig().enableEnhanceMultishareModeButton) {
            Logger2.debug(TAG, "canShowEnhanceMultishareModeBtn return false, !isEnableEnhanceMultishareModeButton")
            return null
        }
        if (!HostToolsFeatureHelper.canShowEnhanceMultishareModeBtn()) {
            return null
        }
        val titleRes = R.string.zm_enhanced_multi_share_btn_660138
        val value = ProctoringStateHelper.INSTANCE.isProctoringActive()
        return ToggleListItem(
            title = titleRes,
            value = value,
        ) { onToggleAllScreens(it) }
    }

    /**
     * The parent's handler can consume the toggle by returning true. Otherwise an active state is
     * turned off at once by sending, to the main instance, a proctoring context serialized as
     * protobuf bytes with enabled false and share permission 0. Turning it on only opens panel
     * third while in a meeting, and startEnhancedMultishare performs the actual start.
     */
    private fun onToggleAllScreens(currentValue: Boolean) {
        val meetingSecondaryHelper = parentCtrl.getHostToolsHandler()
        if (meetingSecondaryHelper?.interceptAllScreensToggle(currentValue) == true) {
            return
        }
        val confContext = sdk.getConfApi().getConfContext()
        val confInstInfo = confContext.getMainConfInst()
        if (currentValue) {
            val proctoringContext = ConfAppProtos.CmmProctoringModeContext.newBuilder()
                .setEnabled(false)
                .setSharePermission(0)
                .build()
            confContext.getConfCommands()
                .setProctoringModeContext(
                    confInstInfo,
                    proctoringContext.toByteArray()
                )
        } else {
            if (!ConfMeetingUtil.isInMeeting()) {
                Logger2.debug(TAG, "[onToggleAllScreens] StartEnhanceMultiShareDialog faild because !canPromptMeetingStatusMsgs")
                return
            }
            setMainPanelVisible(true)
        }
    }
}
