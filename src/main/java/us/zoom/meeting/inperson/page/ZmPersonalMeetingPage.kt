/*
 * Draws the in-person meeting screen in Compose from the controller's state flows and sends the
 * user's actions back to the controller. MainPage collects those flows and lays out the top bar,
 * the transcript with a spinner over it, a bottom bar chosen by its state, and the leave, delete
 * and language dialogs. While the page is on screen, onAddToScreen puts its event forwarder into
 * the shared meeting holder so conference callbacks reach the controller, and onRemoveFromScreen
 * swaps the forwarder back to the no-op one. onAddToScreen also launches onAddToScreenRepeat on
 * the activity's lifecycle scope. Each run…AddToScreenJob method collects one controller flow into
 * a collector built with this page.
 */
package us.zoom.meeting.inperson.page

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.meeting.inperson.ZmPersonalMeetingEvents
import us.zoom.meeting.inperson.ZmPersonalMeetingHolder
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr
import us.zoom.meeting.inperson.controller.ZmPersonalMeetingPageController
import us.zoom.meeting.inperson.ui.ContentList
import us.zoom.meeting.inperson.ui.DefaultBottomBar
import us.zoom.meeting.inperson.ui.TopBar
import us.zoom.meeting.inperson.ui.ZmLanguageSelectionBottomSheet
import us.zoom.proguard.BottomBarState
import us.zoom.proguard.CaptionTheme
import us.zoom.proguard.ConfContext2
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.PageHost
import us.zoom.proguard.TopBarTitleItem
import us.zoom.proguard.ZmThemeLocal
import us.zoom.videomeetings.R

/**
 * The in-person meeting page: the top bar (the topic with back and end, and the status bar a tap on
 * the transcript opens: AI Companion, recording, speaking language), the live transcript the
 * controller keeps (speaker headers and their text), the controller's bottom bar, the end button's leave question
 * and its confirmation (which Done asks too), the Delete question, a spinner while the meeting ends or is deleted, and
 * the prompt to confirm the speaking language the core identified. While it is on screen it follows the controller's
 * one-shot flows: the leave and failure flags finish the activity, the AI Companion change shows a toast, a closing
 * conference shows the close-other-meeting dialog and an archive request starts the archive.
 */
class ZmPersonalMeetingPage(
    val controller: ZmPersonalMeetingPageController,
    val host: PageHost,
    parent: ZmAbsComposePage?
) : ZmAbsComposePage(controller, host, parent) {

    @Composable
    override fun MainPage() {
        super.MainPage()
        // Each collectAsState subscribes while MainPage is in composition, so a new value
        // recomposes only the parts that read it.
        val topic by controller.meetingTopic.collectAsState()
        val isLoading by controller.isLoading.collectAsState()
        val chatItems by controller.chatItems.collectAsState()
        val bottomBar by controller.bottomBarState.collectAsState()
        val showStatusBar by controller.showStatusBar.collectAsState()
        val statusItems by controller.statusItems.collectAsState()
        val isEndingMeeting by controller.isEndingMeeting.collectAsState()
        val isDeleting by controller.isDeleting.collectAsState()
        // Both are remembered across recompositions and handed to ContentList, so the list keeps
        // its scroll position and its scope between frames.
        val listState = rememberLazyListState()
        val coroutineScope = rememberCoroutineScope()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ZmThemeLocal.current.backgroundColor)
        ) {
            // The status items go to the top bar only while showStatusBar is true and are null
            // otherwise. A tap on the transcript flips that flag through onContentClicked.
            TopBar(
                titleItem = TopBarTitleItem(topic, OnBackAction(this@ZmPersonalMeetingPage), OnMoreAction(this@ZmPersonalMeetingPage)),
                items = if (showStatusBar) statusItems else null,
                onItemClick = OnAicClickAction(this@ZmPersonalMeetingPage),
                onTextClick = ShowSpeakingLanguageAction(this@ZmPersonalMeetingPage)
            )
            // weight(1f) gives this box whatever height the top and bottom bars leave, so the
            // bottom bar stays at the foot of the column.
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                ContentList(
                    Modifier, chatItems, listState, coroutineScope,
                    ContentClickedAction(this@ZmPersonalMeetingPage), controller
                )
                // && binds tighter than ||. The spinner therefore shows while loading only if the
                // transcript is still empty, but shows during ending or deleting whatever the
                // transcript holds. For example, isLoading with 3 items and no end or delete under
                // way shows no spinner.
                if (isLoading && chatItems.isEmpty() || isEndingMeeting || isDeleting) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
            BottomBar(bottomBar)
        }
        // The dialogs are composed outside the Column. Each AlertDialog opens in its own window,
        // so where it sits here has no effect on the layout.
        LeaveDialogs()
        DeleteDialog()
        LanguagePrompt()
    }

    /**
     * The close button's leave question, then its confirmation, which ends the meeting; Done asks that confirmation
     * straight away.
     */
    @Composable
    private fun LeaveDialogs() {
        val showLeave by controller.showLeaveDialog.collectAsState()
        val showConfirm by controller.showLeaveConfirmDialog.collectAsState()
        val isDoneClicked by controller.isDoneClicked.collectAsState()
        val isHost by controller.isMeetingHost.collectAsState()
        // The first question's confirm button reads End for the host and Leave for anyone else.
        val leave = if (isHost) R.string.zm_btn_end_meeting else R.string.zm_btn_leave_meeting
        if (showLeave) {
            // This dialog has no title or text, only buttons. Cancel and tapping outside both go
            // to dismissLeaveDialog, and confirming hands over to onLeaveDialogConfirmed.
            AlertDialog(
                onDismissRequest = controller::dismissLeaveDialog,
                confirmButton = { TextButton(onClick = controller::onLeaveDialogConfirmed) { Text(stringResource(leave)) } },
                dismissButton = { TextButton(onClick = controller::dismissLeaveDialog) { Text(stringResource(R.string.zm_btn_cancel)) } }
            )
        }
        // Either flag opens the confirmation, so Done reaches it without passing through the first
        // question.
        if (showConfirm || isDoneClicked) {
            // Both flags are cleared. Because the condition ORs them, clearing only one would
            // leave the dialog on screen.
            val dismiss = { controller.dismissLeaveConfirmDialog(); controller.resetDoneClicked() }
            AlertDialog(
                onDismissRequest = dismiss,
                confirmButton = {
                    TextButton(onClick = { dismiss(); controller.prepareEndMeeting() }) {
                        // The flags are cleared before prepareEndMeeting runs, so the dialog
                        // closes whatever that call does.
                        Text(stringResource(R.string.zm_btn_end_meeting))
                    }
                },
                dismissButton = {
                    TextButton(onClick = dismiss) { Text(stringResource(R.string.zm_btn_cancel)) }
                }
            )
        }
    }

    /** The Delete button's question: Delete has the core delete the meeting's assets, then end and delete the meeting. */
    @Composable
    private fun DeleteDialog() {
        val showDelete by controller.showDeleteDialog.collectAsState()
        if (showDelete) {
            // Confirming does not dismiss anything here. The dialog stays until the controller
            // clears showDeleteDialog, while Cancel and tapping outside both clear it through
            // dismissDeleteDialog.
            AlertDialog(
                onDismissRequest = controller::dismissDeleteDialog,
                text = { Text(stringResource(R.string.zm_msg_delete_self_meeting_192308)) },
                confirmButton = {
                    TextButton(onClick = controller::deleteMeetingAssets) { Text(stringResource(R.string.zm_lbl_delete)) }
                },
                dismissButton = {
                    TextButton(onClick = controller::dismissDeleteDialog) { Text(stringResource(R.string.zm_btn_cancel)) }
                }
            )
        }
    }

    /**
     * The speaking language the core identified asks to be confirmed: the meeting's speaking language, with the
     * language list to pick another; it closes on either button until the page shows anew.
     */
    @Composable
    private fun LanguagePrompt() {
        val showConfirm by controller.showLanguageConfirm.collectAsState()
        // Closing only sets this local flag and leaves showLanguageConfirm untouched. Since
        // remember has no key, the prompt stays hidden while the page is composed, even if the
        // flag turns true again.
        var closed by remember { mutableStateOf(false) }
        if (showConfirm && !closed) {
            // The message puts the meeting's current speaking language on a new line after the
            // prompt text. Choosing another language closes the prompt and opens the language
            // sheet.
            AlertDialog(
                onDismissRequest = { closed = true },
                title = { Text(stringResource(R.string.zm_caption_lid_confirm_speaking_language_title_940554)) },
                text = {
                    Text(stringResource(R.string.zm_caption_lid_confirm_speaking_language_msg_940554) + "\n" +
                        controller.getMeetingSpeakingLanguageString())
                },
                confirmButton = {
                    TextButton(onClick = { closed = true; showSettingSpeakingLanguageUI() }) {
                        Text(stringResource(R.string.zm_caption_lid_confirm_speaking_language_select_other_940554))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { closed = true }) { Text(stringResource(R.string.zm_btn_cancel)) }
                }
            )
        }
    }

    @Composable
    private fun BottomBar(state: BottomBarState) {
        // The when covers the three bottom-bar states, and RecordingBottomState draws nothing.
        when (state) {
            is BottomBarState.DefaultBottomState -> {
                // These flows are collected inside this branch only, so they are followed only
                // while the default bar shows.
                val duration by controller.meetingDuration.collectAsState()
                val audioLevels by controller.audioLevels.collectAsState()
                val isConfReady by controller.isConfReady.collectAsState()
                val isPauseRequested by controller.isPauseRequested.collectAsState()
                DefaultBottomBar(
                    item = state,
                    time = duration,
                    animate = isConfReady,
                    audioData = audioLevels,
                    enabled = isPauseRequested,
                    onDrag = DefaultBottomBarDragAction(this)
                )
            }
            is BottomBarState.MiniBottomState -> Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(CaptionTheme.colorScheme.bottomBarBackground())
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The left button's label, action and enabled state all come from the mini state.
                // Tapping the topic area calls the state's onExpand.
                TextButton(onClick = state.leftItem.action, enabled = state.leftItem.enabled) {
                    Text(text = stringResource(state.leftItem.name))
                }
                Box(modifier = Modifier.weight(1f).clickable(onClick = state.onExpand)) {
                    // The topic is read from the controller rather than collected, and a null
                    // topic shows as empty text.
                    Text(text = controller.getMeetingTopic() ?: "", color = ZmThemeLocal.current.textColor())
                }
            }
            is BottomBarState.RecordingBottomState -> Unit
        }
    }

    /** Hands the conference callbacks to the controller while the page shows. */
    private val meetingEvents = object : ZmPersonalMeetingEvents {
        // The names shift across the bridge: onConfStatusChanged goes to onMeetingStatusChanged,
        // while onConfStatusChangedWithRet goes to the controller's onConfStatusChanged.
        override fun onConfStatusChanged(status: Int) = controller.onMeetingStatusChanged(status)
        override fun onConfStatusChangedWithRet(cmd: Int, ret: Long) = controller.onConfStatusChanged(cmd, ret)
        override fun onMyAudioLevelChanged(level: Int, isMic: Boolean) = controller.updateAudioLevel(level, isMic)
        override fun onUserStatusChanged(cmd: Int, userID: Long, userAction: Int, isMyself: Boolean) =
            controller.onUserStatusChanged(cmd, userID, userAction, isMyself)
        override fun onAskToLeave(reason: Int) = controller.onPTAskToLeave(reason)
        override fun onRequestUserConfirm() = controller.onRequestUserConfirm()
        override fun onTosPrivacyConfirm(title: String, message: String) =
            controller.onUserConfirmTosPrivacy(title, message)
        override fun onStartArchiveConfirm(title: String, message: String) =
            controller.onUserConfirmStartArchive(title, message)
        override fun onRecoverMeetingConfirm(title: String, message: String) =
            controller.onUserConfirmRecoverMeeting(title, message)
        override fun onReqDeleteAICompanionAssetsResult(action: Long, success: Boolean) =
            controller.onReqDeleteAICompanionAssetsResultReceived(action, success)
        override fun onLttTextMessage(contentArray: ByteArray, op: Int) =
            controller.onLTTTextMessageReceivedNative(contentArray, op)
        override fun onAsrIdentifiedLanguage(confInstInfo: ConfInstInfo, language: Int) =
            controller.onASRIdentifiedSpeakingLanguage(confInstInfo, language)
        override fun onRosterLanguageUpdated(confInstInfo: ConfInstInfo, language: Int) =
            controller.onMeetingSpeakingLanguageUpdatedByRoster(confInstInfo, language)
        // The title argument is the controller's meeting language tag, read on each call.
        override fun getTitleArgument(): String = controller.getMeetingLanguageTag()
    }

    override fun onAddToScreen() {
        super.onAddToScreen()
        // The holder is pointed here first, so callbacks that arrive during the remaining setup
        // already reach the controller.
        ZmPersonalMeetingMgr.getMeetingHolder().impl = meetingEvents
        // The meeting screen shows this page once the meeting is joined, after the core reported the join: the page
        // hands that report to its controller, which readies the meeting as on the report (its recording starts).
        if (!controller.isConfReady.value && ConfContext2.getInstance().getDefaultConfInst().isConfConnected()) {
            // This replay is skipped once the controller is ready, so a join it already handled is
            // not handled twice. It runs only if the default conference is already connected.
            controller.onConfStatusChanged(8, 0L)
        }
        // With no attached activity, the holder is set and the join replay has run, but
        // controller.onAddToScreen and the collectors do not start.
        val activity = host.getAttachedActivity() ?: return
        controller.onAddToScreen(activity)
        // lifecycleScope cancels this coroutine when the activity is destroyed.
        activity.lifecycleScope.launch {
            onAddToScreenRepeat(activity, this@ZmPersonalMeetingPage)
        }
    }

    override fun onRemoveFromScreen() {
        super.onRemoveFromScreen()
        // Callbacks after removal are dropped by the no-op events instead of reaching this page's
        // controller.
        ZmPersonalMeetingMgr.getMeetingHolder().impl = ZmPersonalMeetingHolder.NONE
    }

    suspend fun runFirstAddToScreenJob() {
        // collect returns only when the flow completes or its coroutine is cancelled, so each of
        // these jobs needs a coroutine of its own.
        controller.isLeaveComplete.collect(FinishActivityCollector(this))
    }

    suspend fun runSecondAddToScreenJob() {
        controller.isConfFailed.collect(FinishOnFlagCollector(this))
    }

    suspend fun runThirdAddToScreenJob() {
        controller.aicStatusChanged.collect(AiTurnOnToastCollector(this))
    }

    suspend fun runFourthAddToScreenJob() {
        controller.confEventReceived.collect(CloseOtherMeetingCollector(this))
    }

    suspend fun runFifthAddToScreenJob() {
        controller.archiveConfirmData.collect(PageActionCollector(this))
    }

    fun onBack() {
        // Like onAICClick and showSettingSpeakingLanguageUI, this does nothing when the page has
        // no attached activity.
        host.getAttachedActivity()?.let { controller.showMiniPage(it) }
    }

    fun onAICClick() {
        host.getAttachedActivity()?.let { controller.onAICClick(it) }
    }

    /** A tap on the transcript shows the status bar (AI Companion, recording, language), or hides it. */
    fun onContentClicked() {
        controller.onStatusBarClicked()
    }

    fun onMore() {
        controller.onLeaveClicked()
    }

    fun onDefaultBottomBarDrag() {
        controller.onShowMiniBottomBar()
    }

    fun showSettingSpeakingLanguageUI() {
        // The sheet is shown through the activity's supportFragmentManager, so nothing opens once
        // the page is detached.
        host.getAttachedActivity()?.let { ZmLanguageSelectionBottomSheet.show(it.supportFragmentManager) }
    }
}
