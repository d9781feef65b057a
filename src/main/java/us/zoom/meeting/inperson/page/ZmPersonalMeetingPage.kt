package us.zoom.meeting.inperson.page

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.meeting.inperson.ZmPersonalMeetingEvents
import us.zoom.meeting.inperson.ZmPersonalMeetingHolder
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr
import us.zoom.meeting.inperson.controller.ZmPersonalMeetingPageController
import us.zoom.meeting.inperson.ui.ZmLanguageSelectionBottomSheet
import us.zoom.proguard.BottomBarButtonItem
import us.zoom.proguard.BottomBarState
import us.zoom.proguard.ChatItem
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.PageHost
import us.zoom.proguard.ZmThemeLocal
import us.zoom.videomeetings.R

/**
 * The in-person meeting page: the meeting topic with back, AI Companion and speaking-language
 * actions, the live transcript the controller keeps (speaker headers and their text), and the
 * controller's bottom bar. While it is on screen it follows the controller's one-shot flows: the
 * leave and failure flags finish the activity, the AI Companion change shows a toast, a closing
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
        val topic by controller.meetingTopic.collectAsState()
        val isLoading by controller.isLoading.collectAsState()
        val chatItems by controller.chatItems.collectAsState()
        val bottomBar by controller.bottomBarState.collectAsState()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ZmThemeLocal.current.backgroundColor)
        ) {
            TopBar(topic)
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                if (isLoading && chatItems.isEmpty()) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                } else {
                    Transcript(chatItems)
                }
            }
            BottomBar(bottomBar)
        }
    }

    @Composable
    private fun TopBar(topic: String) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            TextButton(onClick = ::onBack) {
                Text(text = stringResource(R.string.zm_btn_back))
            }
            Text(
                text = topic,
                modifier = Modifier.weight(1f),
                color = ZmThemeLocal.current.textColor(),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
            TextButton(onClick = ::onAICClick) {
                Text(text = stringResource(R.string.zm_ai_companion_576027))
            }
            TextButton(onClick = ::showSettingSpeakingLanguageUI) {
                Text(text = controller.getMeetingLanguageTag())
            }
        }
    }

    @Composable
    private fun Transcript(chatItems: List<ChatItem>) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            items(chatItems) { item ->
                when (item) {
                    is ChatItem.SpeakerItem -> SpeakerRow(item.name, item.timeText)
                    is ChatItem.UnknownSpeakerItem -> SpeakerRow(item.name, item.timeText)
                    is ChatItem.ContentItem -> Text(
                        text = item.text,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 4.dp),
                        color = ZmThemeLocal.current.textColor(),
                        fontSize = 15.sp
                    )
                }
            }
        }
    }

    @Composable
    private fun SpeakerRow(name: String, timeText: String) {
        Row(modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 12.dp)) {
            Text(text = name, color = ZmThemeLocal.current.textColor(), fontSize = 14.sp, fontWeight = FontWeight.Bold)
            Text(
                text = timeText,
                modifier = Modifier.padding(start = 8.dp),
                color = ZmThemeLocal.current.secondaryTextColor(),
                fontSize = 13.sp
            )
        }
    }

    @Composable
    private fun BottomBar(state: BottomBarState) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .pointerInput(state) {
                    // Dragging the full bar down collapses it to the mini bar.
                    detectVerticalDragGestures { _, dragAmount ->
                        if (dragAmount > 0 && state is BottomBarState.DefaultBottomState) {
                            onDefaultBottomBarDrag()
                        }
                    }
                },
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            when (state) {
                is BottomBarState.DefaultBottomState -> {
                    state.startBtn?.let { BarButton(it) }
                    BarButton(state.middleBtn)
                    BarButton(state.endBtn)
                }
                is BottomBarState.MiniBottomState -> {
                    BarButton(state.leftItem)
                    Box(modifier = Modifier.weight(1f).clickable(onClick = state.onExpand)) {
                        Text(text = controller.getMeetingTopic() ?: "", color = ZmThemeLocal.current.textColor())
                    }
                }
                is BottomBarState.RecordingBottomState -> Unit
            }
        }
    }

    @Composable
    private fun BarButton(item: BottomBarButtonItem) {
        TextButton(onClick = item.action, enabled = item.enabled) {
            Text(text = stringResource(item.name))
        }
    }

    /** Hands the conference callbacks to the controller while the page shows. */
    private val meetingEvents = object : ZmPersonalMeetingEvents {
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
        override fun getTitleArgument(): String = controller.getMeetingLanguageTag()
    }

    override fun onAddToScreen() {
        super.onAddToScreen()
        ZmPersonalMeetingMgr.getMeetingHolder().impl = meetingEvents
        val activity = host.getAttachedActivity() ?: return
        controller.onAddToScreen(activity)
        activity.lifecycleScope.launch {
            onAddToScreenRepeat(activity, this@ZmPersonalMeetingPage)
        }
    }

    override fun onRemoveFromScreen() {
        super.onRemoveFromScreen()
        ZmPersonalMeetingMgr.getMeetingHolder().impl = ZmPersonalMeetingHolder.NONE
    }

    suspend fun runFirstAddToScreenJob() {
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
        host.getAttachedActivity()?.let { controller.showMiniPage(it) }
    }

    fun onAICClick() {
        host.getAttachedActivity()?.let { controller.onAICClick(it) }
    }

    fun onDefaultBottomBarDrag() {
        controller.onShowMiniBottomBar()
    }

    fun showSettingSpeakingLanguageUI() {
        host.getAttachedActivity()?.let { ZmLanguageSelectionBottomSheet.show(it.supportFragmentManager) }
    }
}
