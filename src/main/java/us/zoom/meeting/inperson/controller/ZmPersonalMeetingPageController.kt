/*
 * Runs the page for an in-person meeting. It turns conference, user, caption and permission
 * callbacks into StateFlows that the Compose page observes. Caption messages arrive as serialized
 * CCMessage bytes and are applied to chatItemList, a list of speaker headers and content items.
 * loadedEndPos counts how many messages have been pulled from the API, and every change
 * republishes a merged copy through chatItems. processConfReady starts audio, captions, recording
 * and the duration timer. Pause, recording and bottom-bar states are rebuilt from
 * ZmPersonalMeetingMgr.getApi() whenever they change, and a floating window shows a FloatingState
 * snapshot rebuilt after timer ticks, audio levels, topic and pause changes.
 */
package us.zoom.meeting.inperson.controller

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextDirection
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.view.AvatarView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr
import us.zoom.meeting.inperson.data.ZmRecordingActionType
import us.zoom.proguard.AccessibilityUtils
import us.zoom.proguard.ActivityLauncher
import us.zoom.proguard.AppSettingsOpener
import us.zoom.proguard.AppUtils2
import us.zoom.proguard.AudioPermissionRequest
import us.zoom.proguard.BottomBarButtonItem
import us.zoom.proguard.BottomBarState
import us.zoom.proguard.ChatItem
import us.zoom.proguard.ConfInfoProvider
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.ErrorReporter
import us.zoom.proguard.FloatingWindowHelper
import us.zoom.proguard.Logger2
import us.zoom.proguard.LttTextMessage
import us.zoom.proguard.PageActionData
import us.zoom.proguard.PermissionUtil
import us.zoom.proguard.RecordingBarItem
import us.zoom.proguard.SpeakingLanguageState
import us.zoom.proguard.StringUtils
import us.zoom.proguard.TimeFormatUtil
import us.zoom.proguard.TopBarItem
import us.zoom.telemetry.jni.TelemetryHelper
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import kotlin.math.abs

/**
 * appCtx is what getContext returns for every string, permission and display lookup.
 * confContextApi is read only in processConfReady, to decide whether the joined conference is an
 * F2F meeting.
 */
@StabilityInferred(parameters = 0)
class ZmPersonalMeetingPageController(
    private val appCtx: Context,
    private val confContextApi: ConfInfoProvider
) : ZmAbsComposePageController() {

    private var isPageStarted = false
    /**
     * Set by onActivityPaused and cleared by onActivityResumed. A resume that follows a pause
     * shows the floating page.
     */
    private var isActivityStopped = false
    /**
     * Stays false until processConfReady accepts the conference. Until then getMeetingTopic
     * returns null, so the default title is shown.
     */
    private var isMeetingReady = false
    /**
     * Holds whether the meeting was already paused when pauseForPhoneCall ran. checkPhoneCallPause
     * compares against it to restore that state.
     */
    private var pausedBeforePhoneCall = false
    /**
     * True from onRenameClicked until onActivityDismissed, or until one second after
     * updateSpeakerName. While true, resuming the activity does not show the floating page and
     * enterFloatingMode does not call showPip.
     */
    private var isShowingContacts = false
    /**
     * Number of caption messages already loaded from the API. loadNewItems loads from here up to
     * the current count, a delete lowers it by one, and reloadMsg and clearData reset it to 0.
     */
    private var loadedEndPos = 0
    /**
     * Message id picked by onRenameClicked. updateSpeakerName sends the new speaker name for it.
     */
    private var renameMsgId: String? = null
    /**
     * Seconds counted by the timer loop. stopF2FTimer does not reset it, so after a resume the
     * duration continues from where it stopped.
     */
    private var elapsedSeconds = 0L
    private var timerJob: Job? = null
    private var homePressJob: Job? = null

    /**
     * Starts true. It goes false when the conference is ready or ten seconds after onPrepare2,
     * whichever comes first.
     */
    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _showLeaveDialog = MutableStateFlow(false)
    val showLeaveDialog: StateFlow<Boolean> = _showLeaveDialog

    private val _showLeaveConfirmDialog = MutableStateFlow(false)
    val showLeaveConfirmDialog: StateFlow<Boolean> = _showLeaveConfirmDialog

    /**
     * Initially true. onLeaveClicked refreshes it from isHost() each time the leave dialog opens.
     */
    private val _isMeetingHost = MutableStateFlow(true)
    val isMeetingHost: MutableStateFlow<Boolean> = _isMeetingHost

    private val _chatItems = MutableStateFlow<List<ChatItem>>(emptyList())
    val chatItems: StateFlow<List<ChatItem>> = _chatItems

    private val _statusItems = MutableStateFlow<List<TopBarItem>>(emptyList())
    val statusItems: StateFlow<List<TopBarItem>> = _statusItems

    private val _isDoneClicked = MutableStateFlow(false)
    val isDoneClicked: StateFlow<Boolean> = _isDoneClicked

    private val _showDeleteDialog = MutableStateFlow(false)
    val showDeleteDialog: StateFlow<Boolean> = _showDeleteDialog

    private val _isEndingMeeting = MutableStateFlow(false)
    val isEndingMeeting: StateFlow<Boolean> = _isEndingMeeting

    private val _isDeleting = MutableStateFlow(false)
    val isDeleting: StateFlow<Boolean> = _isDeleting

    private val _isRecording = MutableStateFlow(false)
    val isRecording: StateFlow<Boolean> = _isRecording

    /**
     * Passed to api.pause and api.resume, and required for getRecordingItem to show a recording
     * status icon.
     */
    private var recordingEnabled = true

    // Sliding window of the last 50 audio levels, offset by one so that silence is 1.
    private val _audioLevels = MutableStateFlow<List<Int>>(List(50) { 1 })
    val audioLevels: StateFlow<List<Int>> = _audioLevels

    private val _meetingDuration = MutableStateFlow(0L)
    val meetingDuration: StateFlow<Long> = _meetingDuration

    /**
     * Set by togglePause and resynced from api.isPaused() when the recording status changes. When
     * true, the timer loop exits on its next check. isPaused and isPausing both combine it with
     * the API's own paused state.
     */
    private val _isPauseRequested = MutableStateFlow(false)
    val isPauseRequested: StateFlow<Boolean> = _isPauseRequested

    private val _isConfReady = MutableStateFlow(false)
    val isConfReady: StateFlow<Boolean> = _isConfReady

    private val _showStatusBar = MutableStateFlow(false)
    /**
     * Set true by updateStatusItems. onStatusBarClicked sets it false on a click while it is
     * visible.
     */
    var showStatusBar: StateFlow<Boolean> = _showStatusBar

    /**
     * This initializer and the one below call builders that read _isPauseRequested,
     * _meetingDuration, _isConfReady, _audioLevels and isMeetingReady. Those fields must stay
     * declared above these lines, or they would still be null when read during construction.
     */
    private val _bottomBarState = MutableStateFlow<BottomBarState>(defaultBottomItem())
    val bottomBarState: StateFlow<BottomBarState> = _bottomBarState

    private val _floatingState = MutableStateFlow(buildFloatingState())
    val floatingState: StateFlow<BottomBarState.FloatingState> = _floatingState

    private val _meetingTopic = MutableStateFlow("")
    val meetingTopic: StateFlow<String> = _meetingTopic

    private val _isConfFailed = MutableStateFlow(false)
    val isConfFailed: StateFlow<Boolean> = _isConfFailed

    private val _isLeaveComplete = MutableStateFlow(false)
    val isLeaveComplete: StateFlow<Boolean> = _isLeaveComplete

    /**
     * Filled by onUserConfirmStartArchive with the title and description of the archive
     * confirmation. startArchive forwards the user's answer.
     */
    private val _archiveConfirmData = MutableStateFlow(PageActionData())
    val archiveConfirmData: StateFlow<PageActionData> = _archiveConfirmData

    /**
     * Set true when any of the AIC status commands 277 to 279 arrives.
     */
    private val _aicStatusChanged = MutableStateFlow(false)
    val aicStatusChanged: StateFlow<Boolean> = _aicStatusChanged

    /**
     * Set true when conference status 84 arrives.
     */
    private val _confEventReceived = MutableStateFlow(false)
    val confEventReceived: StateFlow<Boolean> = _confEventReceived

    private val _showLanguageConfirm = MutableStateFlow(false)
    val showLanguageConfirm: StateFlow<Boolean> = _showLanguageConfirm

    /**
     * Written by setHasUserScroll from the page's own scroll handling.
     */
    private val _hasUserScroll = MutableStateFlow(false)
    val hasUserScroll: MutableStateFlow<Boolean> = _hasUserScroll

    /**
     * Read once at construction and again in processConfReady. It is true when the API is not
     * available. It decides whether speaker headers offer renaming.
     */
    private var isOfflineTranscriptEnabled = isEnableF2FOfflineTranscript()
    /**
     * Unmerged list of speaker headers and content items, in arrival order. The page only ever
     * sees the merged copy that updateChatItems publishes.
     */
    private val chatItemList: MutableList<ChatItem> = ArrayList()
    /**
     * List position passed with the last rename click.
     */
    private var renamePos = -1
    /**
     * All show, dismiss, prepare and release calls on this window go through
     * ZmPersonalMeetingMgr.runOnScope(activeScope).
     */
    private val floatingWindow = FloatingWindowHelper(getContext(), this)
    /**
     * Holds the identified and meeting languages. getLanguageItem and
     * onASRIdentifiedSpeakingLanguage read it.
     */
    private var languageState = SpeakingLanguageState()

    /**
     * Picks the pause or resume button from the pause state. Paused gives a resume button.
     * Pausing, meaning requested but the API is not paused yet, gives the same resume button with
     * its third argument false. Anything else gives a pause button. isMiniMode only selects which
     * click handler is attached.
     */
    private fun getLeftItem(isMiniMode: Boolean = false): BottomBarButtonItem {
        if (isPaused()) {
            return BottomBarButtonItem(
                R.drawable.zm_ic_resume_meeting_vector, R.string.zm_record_btn_resume, true,
                R.string.zm_meeting_ax_resume_recording_893176,
                if (isMiniMode) ::onMiniPauseClicked else ::onPauseClicked
            )
        }
        if (isPausing()) {
            return BottomBarButtonItem(
                R.drawable.zm_ic_resume_meeting_vector, R.string.zm_record_btn_resume, false,
                R.string.zm_meeting_ax_resume_recording_893176,
                if (isMiniMode) ::onMiniPauseClicked else ::onPauseClicked
            )
        }
        return BottomBarButtonItem(
            R.drawable.zm_ic_pause_vector, R.string.zm_record_btn_pause, true,
            R.string.zm_meeting_ax_pause_recording_893176,
            if (isMiniMode) ::onMiniPauseClicked else ::onPauseClicked
        )
    }

    private fun createAvatarParams(name: String): AvatarView.ParamsBuilder {
        val params = AvatarView.ParamsBuilder(0, true)
        params.setName(name, name)
        return params
    }

    /**
     * Opens the system screen for this package's draw-over-apps permission. The outcome comes back
     * through onActivityResult with REQUEST_CODE_OVERLAY, which shows the mini page if permission
     * was granted. If no activity can handle the intent, nothing happens. A launch failure is only
     * logged.
     */
    private fun requestOverlayPermission(activity: Activity) {
        AppUtils2.trace("requestDrawOverlaysPermission")
        val intent = Intent(
            "android.settings.action.MANAGE_OVERLAY_PERMISSION",
            Uri.parse("package:" + AppUtils2.getPackageName(activity))
        )
        if (AppSettingsOpener.canStartActivity(activity, intent)) {
            try {
                ActivityLauncher.startActivityForResult(activity, intent, REQUEST_CODE_OVERLAY)
            } catch (e: Exception) {
                Logger2.i(TAG, "requestDrawOverlaysPermission: e = $e")
            }
        }
    }

    fun setHasUserScroll(scrolling: Boolean) {
        Logger2.i(TAG, "setHasUserScroll() called with: scrolling = $scrolling")
        _hasUserScroll.value = scrolling
    }

    fun onActivityPaused(activity: Activity) {
        isActivityStopped = true
    }

    /**
     * Sends the new topic to the API, but the flow is not set to name directly. After the delay
     * the topic is read back through getMeetingTopicOrDefault, so an empty or unaccepted topic
     * shows the default title.
     */
    fun setMeetingTopic(name: String) {
        Logger2.i(TAG, "setMeetingTopic() called with: name = $name")
        AppUtils2.trace("setMeetingTopic")
        ZmPersonalMeetingMgr.getApi()?.setMeetingTopic(name)
        TelemetryHelper.getInstance().sendMeetingInteractEvent(493, 75, 106, 233, 2)
        activeScope.launch {
            // Give the topic change time to reach the conference before reading it back.
            delay(3000L)
            _meetingTopic.value = getMeetingTopicOrDefault()
            refreshFloatingState()
            Logger2.i(TAG, "setMeetingTopic: _topic after = " + _meetingTopic.value)
        }
    }

    /**
     * Shows the floating page only when the activity comes back after onActivityPaused. Returning
     * from the contacts picker opened by onRenameClicked does not show it.
     */
    fun onActivityResumed(activity: Activity) {
        if (isActivityStopped && !isShowingContacts) {
            checkShowFloatingPage()
        }
        isActivityStopped = false
    }

    /**
     * If overlay permission is missing, initFloatingPage may open the permission screen, and
     * nothing else happens here. The flow continues from onActivityResult. With permission,
     * showPip runs only for a non-home-press entry outside the contacts picker, and
     * checkShowFloatingPage shows the window if it is not already showing.
     */
    fun enterFloatingMode(activity: Activity, isHomePress: Boolean) {
        initFloatingPage(activity)
        if (hasOverlayPermission()) {
            if (!isHomePress && !isShowingContacts) {
                ZmPersonalMeetingMgr.getApi()?.showPip(activity, true)
            }
            checkShowFloatingPage()
        }
    }

    fun onMeetingStatusChanged(eStatus: Int) {
        // Status 23 is the only one handled here. It is forwarded as a reconnect.
        if (eStatus == 23) {
            onConfReconnect()
        }
    }

    fun onUserConfirmTosPrivacy(title: String, description: String) {
        Logger2.i(TAG, "OnUserConfirmTosPrivacy() called with: title = $title, description = $description")
        activeScope.launch {
            onUserConfirmTosPrivacyDelay()
        }
    }

    fun onPTAskToLeave(reason: Int) {
        ZmPersonalMeetingMgr.getApi()?.onPTAskToLeave(reason)
    }

    // Joins consecutive content items of the same speaker and direction that are close in time.
    fun List<ChatItem>.mergeContentItems(): List<ChatItem> {
        // Worked example with one speaker, the same direction and times 0, 200 and 350. The item
        // at 200 joins the first, because 200 is under TIME_THRESHOLD, and the group keeps time 0.
        // The item at 350 is compared with that 0, giving 350, so it starts a new item. Any
        // speaker header in between also ends a run. The receiver list is never modified.
        if (isEmpty()) {
            return ArrayList()
        }
        val list = ArrayList<ChatItem>()
        var previous: ChatItem? = null
        for (item in this) {
            var current = item
            if (previous is ChatItem.ContentItem && current is ChatItem.ContentItem) {
                if (isSameGroup(current, previous)) {
                    // copy() does not carry speakerId, id or time, which are assigned after
                    // construction. They are copied over by hand so the merged item keeps the
                    // first item's identity and start time.
                    current = previous.copy(text = joinTexts(previous.text, current.text))
                    current.speakerId = previous.speakerId
                    current.id = previous.id
                    current.time = previous.time
                    list[list.lastIndex] = current
                } else {
                    list.add(current)
                }
            } else {
                list.add(current)
            }
            previous = current
        }
        return list
    }

    fun uninitCaption(activity: FragmentActivity) {
        ZmPersonalMeetingMgr.getApi()?.uninitCaption(activity)
    }

    /**
     * When permission is missing and PermissionUtil says to ask, this opens the settings screen
     * and returns without preparing the window. Otherwise the window is prepared even without
     * permission, and checkShowFloatingPage still checks permission before showing it.
     */
    fun initFloatingPage(activity: Activity) {
        AppUtils2.trace("initFloatingPage")
        if (!hasOverlayPermission() && PermissionUtil.shouldRequestOverlayPermission(getContext())) {
            requestOverlayPermission(activity)
            return
        }
        ZmPersonalMeetingMgr.runOnScope(activeScope) {
            floatingWindow.prepare(100.0f)
        }
    }

    fun showMiniPage(activity: Activity) {
        enterFloatingMode(activity, false)
    }

    /**
     * Sets isConfFailed for the page before the API's own failure handling runs.
     */
    private fun processConfFail(ret: Long) {
        Logger2.i(TAG, "processConfFail: ")
        _isConfFailed.value = true
        ZmPersonalMeetingMgr.getApi()?.onConfFail(ret, true)
    }

    /**
     * Only reacts to the overlay request from requestOverlayPermission, and only if permission is
     * now granted. Result codes and data are ignored.
     */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_OVERLAY && hasOverlayPermission()) {
            showMiniPage(activity)
        }
    }

    fun onNewIntent(activity: Activity, intent: Intent) {
        ZmPersonalMeetingMgr.getApi()?.onNewIntent(activity, intent)
    }

    fun onUserConfirmStartArchive(title: String, description: String) {
        Logger2.i(TAG, "OnUserConfirmStartArchive() called with:title = $title, description = $description")
        activeScope.launch {
            _archiveConfirmData.value = PageActionData(title, description)
        }
    }

    /**
     * Handles only the audio permission request code. It looks for RECORD_AUDIO and reads the
     * grant at the same index. getOrNull covers a grant array shorter than the permission array,
     * such as the empty one Android returns for an interrupted request. A grant of 0
     * (PERMISSION_GRANTED) with an available API initializes audio, unmutes and returns true.
     * Every other case returns false.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray): Boolean {
        Logger2.i(TAG, "onRequestPermissionsResult: ")
        if (requestCode == AudioPermissionRequest.getRequestCode()) {
            for (i in permissions.indices) {
                if ("android.permission.RECORD_AUDIO" == permissions[i]) {
                    val result = grantResults.getOrNull(i)
                    if (result != null && result == 0) {
                        val api = ZmPersonalMeetingMgr.getApi()
                        if (api != null) {
                            ZmPersonalMeetingMgr.getApi()?.initAudio()
                            api.unMuteMyself()
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * An empty jid sends tag type 1, otherwise 2. Nothing is sent if no rename was started.
     * isShowingContacts stays true for one more second, so a resume arriving in that window still
     * skips the floating page.
     */
    fun updateSpeakerName(name: String, jid: String) {
        val msgId = renameMsgId
        if (msgId != null) {
            ZmPersonalMeetingMgr.getApi()?.editSpeakerTag(msgId, name, if (jid.isEmpty()) 1 else 2, jid)
            Logger2.i(TAG, "updateSpeakername: msgId: $msgId, newName = $name")
        }
        activeScope.launch {
            delay(1000L)
            isShowingContacts = false
        }
    }

    /**
     * For each message, compares it with the message before it, or with the last item of
     * chatItemList for the first message of the batch. Example with last time 1000: a same-user
     * message at 1299 (difference 299) adds only a content item, while one at 1300 also adds a
     * header. The header is a SpeakerItem when the tag is editable, an UnknownSpeakerItem unless
     * the API says to hide the name, and otherwise left out.
     */
    private fun groupItems(items: List<ConfAppProtos.CCMessage>) {
        val api = ZmPersonalMeetingMgr.getApi() ?: return
        items.forEachIndexed { index, message ->
            val sameUser = if (index >= 1) {
                api.isSameUser(items[index - 1].id, message.id)
            } else if (chatItemList.isNotEmpty()) {
                api.isSameUser(chatItemList.last().id, message.id)
            } else {
                false
            }
            var showLabel = true
            if (index >= 1) {
                showLabel = isTimeAvatarLabelVisible(items[index - 1].time, message.time)
            } else if (chatItemList.isNotEmpty()) {
                showLabel = isTimeAvatarLabelVisible(chatItemList.last().time, message.time)
            }
            // A speaker header precedes the content when the speaker changes or enough time has passed.
            if (!sameUser || showLabel) {
                Logger2.i(TAG, "groupItems: id = ${message.id}, content = ${message.content}")
                if (api.canEditSpeakerTag(message.id)) {
                    createDefaultSpeakerItem(message)?.let { chatItemList.add(it) }
                } else if (!api.isUnknownSpeakerAndShouldHideName(message.id)) {
                    createUnknownSpeakerItem(message)?.let { chatItemList.add(it) }
                }
            }
            chatItemList.add(createContentItem(message))
        }
    }

    /**
     * Both parts are trimmed first. "hello" + "world" gives "hello world", and "hello" + ", world"
     * gives "hello, world" with no space. When the first part ends in '.', '?' or '!', a space is
     * always inserted, so "Done." + "Next" gives "Done. Next".
     */
    private fun joinTexts(msg1: String, msg2: String): String {
        val first = msg1.trim()
        val second = msg2.trim()
        if (!first.endsWith(".") && !first.endsWith("?") && !first.endsWith("!")) {
            if (!second.startsWith(",") && !second.startsWith(".") && !second.startsWith("?") && !second.startsWith("!")) {
                return "$first $second"
            }
            return first + second
        }
        return "$first $second"
    }

    fun onAddToScreen(activity: FragmentActivity) {
        activeScope.launch {
            ZmPersonalMeetingMgr.getApi()?.initCaption(activity)
        }
    }

    /**
     * Drops calls while the previous job is still active. The job stays active about 500 ms after
     * enterFloatingMode returns, so repeated presses in that window do nothing. It runs in
     * clearScope and onClear2 cancels it.
     */
    fun onHomePress(activity: Activity, isHomePress: Boolean) {
        if (homePressJob?.isActive == true) {
            return
        }
        homePressJob = clearScope.launch {
            enterFloatingMode(activity, isHomePress)
            delay(500L)
        }
    }

    /**
     * Does nothing without an activity or an API. Otherwise it always unmutes and turns video off
     * together.
     */
    fun unmuteAndDisableVideo(activity: ZMActivity?) {
        if (activity != null) {
            ZmPersonalMeetingMgr.getApi()?.let { api ->
                api.unMuteMyself()
                api.disableVideo(activity)
            }
        }
    }

    /**
     * Hides the floating window and ends contacts-picker mode, so the next resume after a pause
     * may show the window again.
     */
    fun onActivityDismissed(activity: Activity) {
        checkDismissFloatingPage()
        isShowingContacts = false
    }

    fun onUserConfirmRecoverMeeting(title: String, description: String) {
        Logger2.i(TAG, "OnUserConfirmRecoverMeeting() called with:title = $title, description = $description")
    }

    /**
     * Returns null when the API is unavailable or has no avatar or name for the message. Callers
     * then skip the header. The message time is multiplied by 1000 before formatting, as in the
     * other item builders, while the raw time is kept for threshold checks.
     */
    private fun createUnknownSpeakerItem(msg: ConfAppProtos.CCMessage): ChatItem.UnknownSpeakerItem? {
        val avatarParams = ZmPersonalMeetingMgr.getApi()?.getAvatarParamsByMsg(msg.id, msg.speakerId, false) ?: return null
        val name = ZmPersonalMeetingMgr.getApi()?.getNameByMsg(msg.id, msg.speakerId) ?: return null
        Logger2.i(TAG, "createUnknownItemFromMsg: avatarParams: $avatarParams, name: $name")
        avatarParams.setName(name, name)
        val item = ChatItem.UnknownSpeakerItem(avatarParams, name, TimeFormatUtil.formatTimeMin(msg.time * 1000))
        item.speakerId = msg.speakerId
        item.id = msg.id
        item.time = msg.time
        item.contentDescription = getContext().getString(R.string.zm_f2f_unknown_speaker_item_ax_949339)
        return item
    }

    fun onAICClick(activity: FragmentActivity) {
        ZmPersonalMeetingMgr.getApi()?.onAICClick(activity)
    }

    /**
     * Maps the action to the matching API call, then always collapses to the mini bottom bar, even
     * if the API is unavailable.
     */
    private fun onRecordingBarClicked(action: ZmRecordingActionType) {
        Logger2.i(TAG, "onRecordingBarClicked() called with: type = $action")
        ZmPersonalMeetingMgr.getApi()?.let { api ->
            when (action) {
                ZmRecordingActionType.Start -> api.startRecording()
                ZmRecordingActionType.Pause -> api.pauseRecording()
                ZmRecordingActionType.Resume -> api.resumeRecording()
                ZmRecordingActionType.Stop -> api.stopRecording()
            }
        }
        showMiniBottomBar()
    }

    fun updateSpeakingLanguage(languageId: Int) {
        Logger2.i(TAG, "updateSpeakingLanguage() called with: languageId = $languageId")
        ZmPersonalMeetingMgr.getApi()?.updateSpeakingLanguage(languageId)
    }

    /**
     * Levels are ignored until the conference is ready. Each one also rebuilds the floating
     * snapshot.
     */
    fun updateAudioLevel(level: Int, isMic: Boolean) {
        if (!_isConfReady.value) {
            return
        }
        // Keeps the window length fixed: with 50 entries and level 5, the oldest entry is dropped
        // and 6 is appended, leaving 50.
        _audioLevels.update { it.drop(1) + (1 + level) }
        refreshFloatingState()
    }

    /**
     * The header is given onRenameClicked as its rename callback. The displayed name stays plain.
     * Only the content description is wrapped in the rename hint when offline transcript is
     * enabled, because name is reassigned after the item is built.
     */
    private fun createDefaultSpeakerItem(msg: ConfAppProtos.CCMessage): ChatItem.SpeakerItem? {
        val avatarParams = ZmPersonalMeetingMgr.getApi()?.getAvatarParamsByMsg(msg.id, msg.speakerId, false) ?: return null
        var name = ZmPersonalMeetingMgr.getApi()?.getNameByMsg(msg.id, msg.speakerId) ?: return null
        Logger2.i(TAG, "createDefaultSpeakerItemFromMsg: avatarParams = $avatarParams, name = $name")
        val item = ChatItem.SpeakerItem(
            avatarParams, name, TimeFormatUtil.formatTimeMin(msg.time * 1000),
            isOfflineTranscriptEnabled, ::onRenameClicked
        )
        item.speakerId = msg.speakerId
        item.id = msg.id
        item.time = msg.time
        if (isOfflineTranscriptEnabled) {
            name = getContext().getString(R.string.zm_f2f_speaker_rename_item_ax_949339, name)
        }
        item.contentDescription = name
        return item
    }

    fun onConfStatusChanged(cmd: Int, ret: Long) {
        Logger2.i(TAG, "OnConfStatusChanged() called with:cmd = $cmd, ret = $ret")
        // Status 1 completes leaving and 2 is a failure. 4, 98 and 99 refresh recording flags and
        // the bottom bar, and 5 and 8 are audio-ready and conference-ready. 84 only raises
        // confEventReceived, 69 and 70 rebuild the bottom bar, and 277 to 279 rebuild status items
        // and the bottom bar and raise aicStatusChanged. Other codes are ignored.
        when (cmd) {
            1 -> onLeaveComplete()
            2 -> processConfFail(ret)
            4, 98, 99 -> {
                Logger2.i(TAG, "OnConfStatusChanged: Recording Status Changed")
                processRecordingStatusChanged()
                queryAndUpdateStatus()
            }
            5 -> onAudioReady()
            8 -> processConfReady()
            84 -> _confEventReceived.value = true
            69, 70 -> {
                Logger2.i(TAG, "OnConfStatusChanged: Audio Status Changed")
                queryAndUpdateStatus()
            }
            277, 278, 279 -> {
                Logger2.i(TAG, "OnConfStatusChanged: AI Companion Status Changed")
                updateStatusItems()
                queryAndUpdateStatus()
                showAICStatusChanged()
            }
        }
    }

    fun onMeetingSpeakingLanguageUpdatedByRoster(confInstInfo: ConfInstInfo, newLanguage: Int) {
        Logger2.i(
            TAG,
            "OnMeetingSpeakingLanguageUpdatedByRoster() called with: confInstInfo = $confInstInfo, newLanguage = $newLanguage"
        )
        updateStatusItems()
    }

    fun startArchive(activity: FragmentActivity, title: String, description: String) {
        ZmPersonalMeetingMgr.getApi()?.onUserConfirmStartArchive(activity, title, description)
    }

    /**
     * Runs whether or not success is true: the meeting is ended and deleted, the event is
     * disassociated, and the deleting indicator is cleared.
     */
    fun onReqDeleteAICompanionAssetsResultReceived(action: Long, success: Boolean) {
        Logger2.i(TAG, "OnReqDeleteAICompanionAssetsResuleReceived() called with: action = $action, success = $success")
        ZmPersonalMeetingMgr.getApi()?.let { api ->
            api.endAndDeleteF2FMeeting()
            api.disassocateEvent()
        }
        dismissDeleting()
    }

    /**
     * Commands 5 and 10 re-apply unmute and video-off on the front activity, 26 rebuilds the
     * bottom bar, and 116 reloads all captions from position 0.
     */
    fun onUserStatusChanged(cmd: Int, userID: Long, userAction: Int, isMyself: Boolean) {
        when (cmd) {
            5, 10 -> updateMyAudioVideo()
            26 -> {
                Logger2.i(TAG, "OnUserStatusChanged: CMD_AUDIO_TYPE_CHANGED")
                queryAndUpdateStatus()
            }
            116 -> reloadMsg()
        }
    }

    /**
     * Sends only while touch exploration is on. "accessibility" is the
     * Context.ACCESSIBILITY_SERVICE name. Any failure is logged and otherwise ignored.
     */
    private fun sendAccessibilityEvent(type: Int, content: String) {
        try {
            if (AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
                val manager = getContext().getSystemService("accessibility") as AccessibilityManager
                val event = AccessibilityEvent.obtain(type)
                event.contentDescription = content
                manager.sendAccessibilityEvent(event)
            }
        } catch (e: Exception) {
            Logger2.i(TAG, "sendAccessibilityEvent: $e")
        }
    }

    /**
     * The when must cover every ChatItem subtype, so adding a subtype needs a branch here. The
     * fields set after construction are copied by hand, because copy() does not carry them.
     */
    private fun ChatItem.copyItem(): ChatItem {
        val copied = when (this) {
            is ChatItem.SpeakerItem -> copy()
            is ChatItem.UnknownSpeakerItem -> copy()
            is ChatItem.ContentItem -> copy()
        }
        copied.speakerId = speakerId
        copied.id = id
        copied.contentDescription = contentDescription
        copied.time = time
        return copied
    }

    /**
     * Example: same speaker and direction at times 100 and 399 gives a difference of 299, which is
     * the same group. At 400 the difference is 300, which is not.
     */
    private fun isSameGroup(item1: ChatItem.ContentItem, item2: ChatItem.ContentItem): Boolean {
        return item1.speakerId == item2.speakerId && item1.textDirection == item2.textDirection &&
            abs(item1.time - item2.time) < TIME_THRESHOLD
    }

    /**
     * Uses the same threshold as isSameGroup but the opposite comparison. A difference of exactly
     * TIME_THRESHOLD shows the label.
     */
    private fun isTimeAvatarLabelVisible(lastTime: Long, newTime: Long): Boolean {
        Logger2.i(TAG, "isTimeAvatarLableVisible: lastTime = $lastTime, newTime = $newTime")
        return abs(lastTime - newTime) >= TIME_THRESHOLD
    }

    /**
     * Stores the target of the rename for updateSpeakerName and marks contacts mode before opening
     * the picker. If there is no front activity or no API, no picker opens, but the stored state
     * is kept.
     */
    internal fun onRenameClicked(pos: Int, msgId: String, name: String) {
        Logger2.i(TAG, "onRenameClicked() called with: msgId = $msgId, name = $name")
        renamePos = pos
        renameMsgId = msgId
        isShowingContacts = true
        ZmPersonalMeetingMgr.getApi()?.let { api ->
            ZMActivity.getFrontActivity()?.let { frontActivity ->
                api.showContactsUI(frontActivity, true, name, 0)
            }
        }
    }

    /**
     * When the API is missing, isLtr is false, so the item is laid out right-to-left and
     * end-aligned. A null content becomes a safe string through StringUtils.safeString.
     */
    private fun createContentItem(msg: ConfAppProtos.CCMessage): ChatItem.ContentItem {
        Logger2.i(TAG, "createContentItemFromMsg: time = ${msg.time}")
        val isLtr = ZmPersonalMeetingMgr.getApi()?.isTextDirectionLFT(msg) ?: false
        val item = ChatItem.ContentItem(
            StringUtils.safeString(msg.content),
            TimeFormatUtil.formatTimeMin(msg.time * 1000),
            if (isLtr) TextDirection.Ltr else TextDirection.Rtl,
            if (isLtr) Alignment.Start else Alignment.End
        )
        item.speakerId = msg.speakerId
        item.id = msg.id
        item.time = msg.time
        return item
    }

    /**
     * The language state and status items are refreshed first. After that, the confirmation prompt
     * is hidden when the language is already confirmed; otherwise it is shown and the state is
     * marked as confirming.
     */
    fun onASRIdentifiedSpeakingLanguage(confInstInfo: ConfInstInfo, speakingLanguage: Int) {
        Logger2.i(
            TAG,
            "OnASRIdentifiedSpeakingLanguage() called with: confInstInfo = $confInstInfo, speakingLanguage = $speakingLanguage"
        )
        updateMeetingLanguage(speakingLanguage)
        updateStatusItems()
        if (languageState.isLanguageConfirmed) {
            _showLanguageConfirm.value = false
            return
        }
        _showLanguageConfirm.value = true
        languageState = languageState.copy(isConfirming = true)
    }

    /**
     * A null argument uses the meeting's speaking language as the identified language. isLidOn is
     * always set true.
     */
    private fun updateMeetingLanguage(speakingLanguage: Int?) {
        val api = ZmPersonalMeetingMgr.getApi() ?: return
        languageState = languageState.copy(
            isLidOn = true,
            speakingLanguage = speakingLanguage ?: api.getMeetingSpeakingLanguage(),
            meetingSpeakingLanguage = api.getMeetingSpeakingLanguage(),
            languageTag = getMeetingLanguageTag()
        )
    }

    /**
     * Malformed bytes are caught: the error is logged and reported wrapped in a RuntimeException,
     * and no chat state changes.
     */
    fun onLTTTextMessageReceivedNative(contentArray: ByteArray, op: Int) {
        try {
            val message = ConfAppProtos.CCMessage.parseFrom(contentArray)
            val lttMessage = LttTextMessage(op, message)
            Logger2.i(
                TAG,
                "OnLTTTextMessageReceivedNative: content = ${message.content} speakerId = ${message.speakerId} id = ${message.id} time = ${message.time}"
            )
            onLTTTextMessageReceived(lttMessage)
        } catch (e: Exception) {
            Logger2.i(TAG, "OnLTTTextMessageReceived: $e")
            ErrorReporter.report(RuntimeException(e))
        }
    }

    private fun onLTTTextMessageReceived(msg: LttTextMessage?) {
        if (msg == null) {
            return
        }
        val message = msg.ccMessage ?: return
        val api = ZmPersonalMeetingMgr.getApi() ?: return
        val multiLanguageTranscriptionEnabled = api.isMultiLanguageTranscriptionEnabled()
        val op = msg.type
        // Operation codes differ between the multi-language and the single-language transcription.
        if (op == 1) {
            // Operation 1 means new messages, in both modes. Only the range beyond loadedEndPos is
            // loaded.
            loadNewItems()
            return
        }
        if (if (multiLanguageTranscriptionEnabled) op == 2 || op == 3 else op == 2) {
            // The search runs from the end and compares ids ignoring case. A header shares its
            // message's id and sits before the content item, so the content item is matched first.
            // The match is rebuilt as the same kind of item. If no item matches, the update is
            // loaded as new messages instead.
            var index = chatItemList.size - 1
            Logger2.i(TAG, "onLTTTextMessageReceived: data.size = ${chatItemList.size}")
            while (index >= 0) {
                val item = chatItemList[index]
                if (message.id.equals(item.id, ignoreCase = true)) {
                    when (item) {
                        is ChatItem.SpeakerItem -> createDefaultSpeakerItem(message)?.let { chatItemList[index] = it }
                        is ChatItem.UnknownSpeakerItem -> createUnknownSpeakerItem(message)?.let { chatItemList[index] = it }
                        is ChatItem.ContentItem -> {
                            chatItemList[index] = createContentItem(message)
                            ZmPersonalMeetingMgr.getApi()?.let { currentApi ->
                                Logger2.i(
                                    TAG,
                                    "onLTTTextMessageReceived: " + currentApi.getNameByMsg(message.id, message.speakerId)
                                )
                            }
                        }
                    }
                    updateChatItems()
                    return
                }
                Logger2.i(TAG, "onLTTTextMessageReceived: newMsg.id = ${message.id}, item.id = ${item.id}")
                index--
            }
            loadNewItems()
            return
        }
        if (if (multiLanguageTranscriptionEnabled) op == 4 else op == 3) {
            // Removes only the last item with a matching id, which is normally the content item,
            // and lowers loadedEndPos so the loaded count stays in step with the API. The list is
            // republished even when nothing matched.
            for (index in chatItemList.size - 1 downTo 0) {
                val item = chatItemList[index]
                if (message.id.equals(item.id, ignoreCase = true)) {
                    chatItemList.removeAt(index)
                    loadedEndPos--
                    break
                }
            }
            updateChatItems()
            return
        }
        // Operation 6 is handled only with multi-language transcription. It rebuilds the whole
        // list because speaker ids changed.
        if (multiLanguageTranscriptionEnabled && op == 6) {
            Logger2.i(TAG, "onLTTTextMessageReceived: ZRSpeakerID updated")
            reloadMsg()
        }
    }

    private fun refreshFloatingState() {
        _floatingState.value = buildFloatingState()
    }

    /**
     * Resetting the counter and list before loading makes loadNewItems fetch every message from
     * position 0 and regroup it.
     */
    fun reloadMsg() {
        Logger2.i(TAG, "reloadMsg: ")
        loadedEndPos = 0
        chatItemList.clear()
        loadNewItems()
    }

    private fun showDefaultBottomBar() {
        _bottomBarState.value = defaultBottomItem()
    }

    /**
     * Returns null when recordingEnabled is false or the API is missing. A paused state is checked
     * before in-progress, so a paused recording shows the paused icon. Anything else shows the
     * stopped icon.
     */
    private fun getRecordingItem(): TopBarItem? {
        if (!recordingEnabled) {
            return null
        }
        val api = ZmPersonalMeetingMgr.getApi() ?: return null
        if (api.isReccordingPaused()) {
            return TopBarItem(R.drawable.zm_ic_status_rec_paused_vector, R.string.zm_record_status_paused, onClick = {})
        }
        if (api.isRecordingInProgress()) {
            return TopBarItem(
                R.drawable.zm_ic_status_recording_vector, R.string.zm_description_plist_status_recording, onClick = {}
            )
        }
        return TopBarItem(
            R.drawable.zm_ic_status_rec_stopped_vector, R.string.zm_accessibility_record_stoped_23040, onClick = {}
        )
    }

    /**
     * The collapsed bar holds the mini-mode pause button and expandBottomBar, which switches back
     * to the default bar.
     */
    private fun showMiniBottomBar() {
        TelemetryHelper.getInstance().sendMeetingInteractEvent(995, 81, 235, 516, 38)
        _bottomBarState.value = BottomBarState.MiniBottomState(getLeftItem(true), ::expandBottomBar)
    }

    /**
     * Builds the bar from the API's current paused and in-progress flags. queryAndUpdateStatus
     * calls it again to refresh the bar while it is shown.
     */
    private fun showRecordingBottomBar() {
        val api = ZmPersonalMeetingMgr.getApi() ?: return
        val item = BottomBarState.RecordingBottomState(
            RecordingBarItem(
                api.isReccordingPaused(), api.isRecordingInProgress(),
                ::onPauseRecordingClicked, ::onResumeRecordingClicked,
                ::onStartRecordingClicked, ::onStopRecordingClicked
            )
        )
        val recordingInProgress = api.isRecordingInProgress()
        Logger2.i(TAG, "showRecordingBottombBar: item=$item, isRecordingInProgress=$recordingInProgress")
        _bottomBarState.value = item
    }

    // Counts the meeting duration in seconds until a pause is requested.
    private fun startF2FTimer() {
        Logger2.i(TAG, "startF2FTimer: ")
        // Any earlier loop is cancelled first, so only one loop writes the duration. Each tick
        // publishes elapsedSeconds and then increments it. Starting from 0, the first tick shows 0
        // and the one a second later shows 1. The loop runs on the IO dispatcher and exits once a
        // pause is requested.
        stopF2FTimer()
        timerJob = clearScope.launch(Dispatchers.IO) {
            try {
                while (!_isPauseRequested.value && isActive) {
                    _meetingDuration.value = elapsedSeconds
                    elapsedSeconds += 1L
                    refreshFloatingState()
                    delay(1000L)
                }
            } catch (e: Exception) {
                Logger2.e(TAG, "Timer error: $e")
            }
        }
    }

    private fun stopF2FTimer() {
        timerJob?.cancel()
        timerJob = null
    }

    private fun onConfReconnect() {
        ZmPersonalMeetingMgr.getApi()?.OnConfReconnect()
    }

    private fun updateChatItems() {
        // Publishes a merged copy. chatItemList itself keeps each message as its own item, so
        // later updates and deletes can still find them by id.
        _chatItems.value = chatItemList.mergeContentItems()
    }

    /**
     * Fallback started from onPrepare2: loading is hidden after ten seconds even if the conference
     * never becomes ready.
     */
    private fun autoDismissLoadingUI() {
        activeScope.launch(Dispatchers.IO) {
            delay(10000L)
            dismissLoading()
        }
    }

    private fun canDeleteMeeting(): Boolean {
        return ZmPersonalMeetingMgr.getApi()?.canDeleteF2FMeeting() ?: false
    }

    private fun dismissDeleting() {
        _isDeleting.value = false
    }

    /**
     * Rebuilds status items, loads captions not yet loaded, and resets to the default bottom bar.
     */
    private fun refreshAll() {
        updateStatusItems()
        loadNewItems()
        showDefaultBottomBar()
    }

    private fun autoStartRecording() {
        val api = ZmPersonalMeetingMgr.getApi()
        if (api != null && canAutoStartRecording()) {
            api.startRecording()
        }
    }

    private fun showAICStatusChanged() {
        _aicStatusChanged.value = true
    }

    private fun clearData() {
        // Also empties chatItemList and resets loadedEndPos, so nothing loaded earlier is kept.
        _chatItems.value = emptyList()
        _audioLevels.value = emptyList()
        chatItemList.clear()
        loadedEndPos = 0
    }

    /**
     * The delete button is present only when the API allows deleting. The left button follows the
     * current pause state, and the done button sets isDoneClicked.
     */
    private fun defaultBottomItem(): BottomBarState.DefaultBottomState {
        return BottomBarState.DefaultBottomState(
            isRecordingInProgress(), getDeleteItem(), getLeftItem(),
            BottomBarButtonItem(
                R.drawable.zm_ic_done_vector, R.string.zm_btn_done_43757, true,
                R.string.zm_btn_done_43757, ::onDoneClicked
            )
        )
    }

    // Paused in the meeting and the pause was requested from this page.
    private fun isPaused(): Boolean {
        val api = ZmPersonalMeetingMgr.getApi()
        return api != null && api.isPaused() && _isPauseRequested.value
    }

    // A pause was requested but the meeting has not paused yet.
    private fun isPausing(): Boolean {
        val api = ZmPersonalMeetingMgr.getApi()
        return api != null && !api.isPaused() && _isPauseRequested.value
    }

    private fun dismissLoading() {
        _isLoading.value = false
    }

    private fun canAutoStartRecording(): Boolean {
        return true
    }

    private fun isRecordingInProgress(): Boolean {
        return ZmPersonalMeetingMgr.getApi()?.isRecordingInProgress() ?: false
    }

    /**
     * Turns on speaker tags for the current conference through the SDK caption API.
     * processConfReady calls it only when enableSpeakerDiarization returns true.
     */
    private fun enableSpeakerTag() {
        Logger2.i(TAG, "enableSpeakerTag: ")
        ZmMeetingSDKMgr.getMeetingSdk().getConfModule().getCaptionApi()
            .enableSpeakerTag(ZmMeetingSDKMgr.getMeetingSdk().getConfModule().getConfInstInfo(), 0L, true)
    }

    private fun isRecordingOn(): Boolean {
        return ZmPersonalMeetingMgr.getApi()?.theMeetingisBeingRecording() ?: false
    }

    /**
     * A full snapshot for the floating window. It is rebuilt rather than edited, so any field
     * shown there must be refreshed through refreshFloatingState after it changes.
     */
    private fun buildFloatingState(): BottomBarState.FloatingState {
        return BottomBarState.FloatingState(
            isRecordingOn(), getMeetingTopicOrDefault(), _meetingDuration.value,
            _isConfReady.value, _audioLevels.value,
            R.string.zm_accessibility_text_f2f_meeting_pip_930838, getLeftItem()
        )
    }

    /**
     * Example: loadedEndPos 10 and a message count of 14 call loadItems(10, 14). The result is
     * grouped, published, and loadedEndPos becomes 14. An empty or null result leaves loadedEndPos
     * unchanged, so the same range is requested next time.
     */
    private fun loadNewItems() {
        val api = ZmPersonalMeetingMgr.getApi() ?: return
        val count = api.getCloseCaptionMessageCount()
        Logger2.i(TAG, "before loadNewItems: count = $count, endPos = $loadedEndPos, data.size = ${chatItemList.size}")
        ZmPersonalMeetingMgr.getApi()?.loadItems(loadedEndPos, count)?.takeIf { it.isNotEmpty() }?.let { items ->
            groupItems(items)
            updateChatItems()
            loadedEndPos = count
        }
        Logger2.i(TAG, "loadNewItems: count = $count, endPos = $loadedEndPos, data.size = ${chatItemList.size}")
    }

    /**
     * Always returns an item, so the status bar always has at least one entry. Only the text and
     * the third argument differ between the on and off states.
     */
    private fun getAICItem(): TopBarItem {
        val api = ZmPersonalMeetingMgr.getApi()
        if (api != null && api.isAICON()) {
            return TopBarItem(
                R.drawable.zm_ic_status_aic_vector, R.string.zm_meeting_voice_recording_aic_on_ax_930838, true
            ) {}
        }
        Logger2.i(TAG, "getAICItem: AICOFF")
        return TopBarItem(
            R.drawable.zm_ic_status_aic_vector, R.string.zm_meeting_voice_recording_aic_off_ax_893176, false
        ) {}
    }

    private fun onAudioReady() {
        ZmPersonalMeetingMgr.getApi()?.onAudioReady()
    }

    private fun onShowRecordingBar() {
        showRecordingBottomBar()
    }

    /**
     * Stays true until the page calls resetDoneClicked.
     */
    internal fun onDoneClicked() {
        Logger2.i(TAG, "onDoneClicked: ")
        _isDoneClicked.value = true
    }

    /**
     * Raises isLeaveComplete before the API's own completion handling.
     */
    private fun onLeaveComplete() {
        Logger2.i(TAG, "onLeaveComplete: ")
        _isLeaveComplete.value = true
        ZmPersonalMeetingMgr.getApi()?.leaveComplete()
    }

    private fun expandBottomBar() {
        TelemetryHelper.getInstance().sendMeetingInteractEvent(997, 81, 235, 518, 28)
        showDefaultBottomBar()
    }

    private fun getDeleteItem(): BottomBarButtonItem? {
        if (canDeleteMeeting()) {
            return BottomBarButtonItem(
                R.drawable.zm_ic_delete_vector, R.string.zm_lbl_delete, true,
                R.string.zm_lbl_delete, ::onDeleteClick
            )
        }
        return null
    }

    internal fun onPauseRecordingClicked() {
        ZmPersonalMeetingMgr.getApi()?.pauseRecording()
        showMiniBottomBar()
    }

    /**
     * Returns true when the API is unavailable.
     */
    private fun isEnableF2FOfflineTranscript(): Boolean {
        return ZmPersonalMeetingMgr.getApi()?.isEnableF2FOfflineTranscript() ?: true
    }

    internal fun onResumeRecordingClicked() {
        ZmPersonalMeetingMgr.getApi()?.resumeRecording()
        showMiniBottomBar()
    }

    internal fun onStartRecordingClicked() {
        ZmPersonalMeetingMgr.getApi()?.startRecording()
        showMiniBottomBar()
    }

    private fun hasOverlayPermission(): Boolean {
        return PermissionUtil.canDrawOverlays(getContext())
    }

    internal fun onStopRecordingClicked() {
        ZmPersonalMeetingMgr.getApi()?.stopRecording()
        showMiniBottomBar()
    }

    /**
     * Shown only when languageState asks for the tag. The text is the current two-letter language
     * tag.
     */
    private fun getLanguageItem(): TopBarItem? {
        if (languageState.showLanguageTag) {
            return TopBarItem(
                getMeetingLanguageTag(), R.color.text_text_error, 8.0f, true,
                R.string.zm_caption_lid_confirm_speaking_language_icon_ax_940554
            ) {}
        }
        return null
    }

    /**
     * A conference that is not an F2F meeting exits the manager, and none of the setup below runs.
     * The order matters. isMeetingReady must be set before the topic is read, or only the default
     * title appears. _isConfReady must be set before audio levels are accepted and the snapshot is
     * built. updateMeetingLanguage must run before refreshAll, because updateStatusItems reads
     * languageState.
     */
    private fun processConfReady() {
        if (!confContextApi.isF2FMeeting(ZmMeetingSDKMgr.getMeetingSdk().getConfModule().getConfInstInfo())) {
            ZmPersonalMeetingMgr.exit()
            return
        }
        isMeetingReady = true
        isOfflineTranscriptEnabled = isEnableF2FOfflineTranscript()
        dismissLoading()
        ZmPersonalMeetingMgr.getApi()?.autoStartCaptions()
        ZmPersonalMeetingMgr.getApi()?.let { api ->
            api.initAudio()
            if (api.enableSpeakerDiarization(true)) {
                enableSpeakerTag()
            }
            api.autoStartSummary()
        }
        _isConfReady.value = true
        _meetingTopic.value = getMeetingTopicOrDefault()
        updateMeetingLanguage(null)
        refreshFloatingState()
        autoStartRecording()
        refreshAll()
        startF2FTimer()
        Logger2.i(TAG, "processConfReady: _isEnableF2FOfflineTranscript = $isOfflineTranscriptEnabled")
    }

    /**
     * An empty or null topic, including any time before the conference is ready, gives the default
     * meeting title.
     */
    private fun getMeetingTopicOrDefault(): String {
        val topic = getMeetingTopic()?.takeIf { it.isNotEmpty() }
        return topic ?: getContext().getString(R.string.zm_personal_meeting_title_801548)
    }

    /**
     * Resyncs isPauseRequested with the API's paused state, so a pause or resume made outside this
     * page is reflected. Setting it true also ends the timer loop. While a recording exists,
     * screen readers hear "started" when isRecordingOn is true and "paused" otherwise.
     */
    private fun processRecordingStatusChanged() {
        Logger2.i(TAG, "processRecordingStatusChanged: ")
        _isRecording.value = isRecordingInProgress()
        if (!recordingEnabled) {
            recordingEnabled = _isRecording.value
        }
        updateStatusItems()
        ZmPersonalMeetingMgr.getApi()?.let { api ->
            _isPauseRequested.value = api.isPaused()
        }
        if (isRecordingInProgress()) {
            val text = if (isRecordingOn()) {
                getContext().getString(R.string.zm_accessibility_record_started_23040)
            } else {
                getContext().getString(R.string.zm_record_status_paused)
            }
            sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT, text)
        }
        Logger2.i(
            TAG,
            "processRecordingStatusChanged: isRecordingInProgress() = ${isRecordingInProgress()}, isRecordingOn = ${isRecordingOn()}"
        )
    }

    private fun updateMyAudioVideo() {
        val frontActivity = ZMActivity.getFrontActivity()
        if (frontActivity != null) {
            unmuteAndDisableVideo(frontActivity)
        }
    }

    /**
     * Keeps whichever kind of bottom bar is shown (mini, recording or default) and rebuilds it
     * from the current API state.
     */
    private fun queryAndUpdateStatus() {
        Logger2.i(TAG, "queryAndUpdateStatus: ")
        val api = ZmPersonalMeetingMgr.getApi() ?: return
        Logger2.i(TAG, "queryAndUpdateStatus: isPaused = ${api.isPaused()}")
        if (_bottomBarState.value is BottomBarState.MiniBottomState) {
            showMiniBottomBar()
            return
        }
        if (_bottomBarState.value is BottomBarState.RecordingBottomState) {
            showRecordingBottomBar()
            return
        }
        showDefaultBottomBar()
    }

    /**
     * Local cleanup runs before super.onClear2. It stops the timer loop, cancels the home-press
     * job, releases the floating window and drops all chat data.
     */
    override fun onClear2() {
        stopF2FTimer()
        homePressJob?.cancel()
        homePressJob = null
        releaseFloatingPage()
        clearData()
        super.onClear2()
    }

    override fun onActivate2() {
        super.onActivate2()
    }

    fun releaseFloatingPage() {
        ZmPersonalMeetingMgr.runOnScope(activeScope) {
            floatingWindow.release()
        }
    }

    /**
     * Only opens the confirmation dialog. deleteMeetingAssets does the work when the user agrees.
     */
    fun onDeleteClick() {
        Logger2.i(TAG, "onDeleteClick: ")
        _showDeleteDialog.value = true
    }

    fun showDeleting() {
        _isDeleting.value = true
    }

    /**
     * Re-reads host status each time the dialog opens, so the dialog can differ for host and
     * non-host.
     */
    fun onLeaveClicked() {
        _showLeaveDialog.value = true
        _isMeetingHost.value = isHost()
        TelemetryHelper.getInstance().sendMeetingInteractEvent(988, 81, 229, 495, 28)
    }

    override fun onPrepare2() {
        super.onPrepare2()
        autoDismissLoadingUI()
        Logger2.i(TAG, "onPrepare: ")
    }

    /**
     * A click while the bar is visible hides it. A click while hidden rebuilds the items and shows
     * the bar.
     */
    fun onStatusBarClicked() {
        if (_showStatusBar.value) {
            _showStatusBar.value = false
            return
        }
        updateStatusItems()
    }

    fun getMeetingSpeakingLanguageString(): String {
        return ZmPersonalMeetingMgr.getApi()?.getMeetingSpeakingLanguageString() ?: ""
    }

    /**
     * Pairs with initialize: stops the API from forwarding callbacks that initialize turned on.
     */
    fun uninitialize() {
        Logger2.i(TAG, "uninitialize: ")
        ZmPersonalMeetingMgr.getApi()?.listenToCallbacks(false)
    }

    fun onRequestUserConfirm() {
        Logger2.i(TAG, "OnRequestUserConfirm() called")
        activeScope.launch {
            onRequestUserConfirmDelay()
        }
    }

    fun dismissDeleteDialog() {
        _showDeleteDialog.value = false
    }

    /**
     * Items are added in a fixed order: AIC, then recording, then language. Recording and language
     * are left out when their builders return null. Each call also makes the status bar visible.
     */
    fun updateStatusItems() {
        val items = ArrayList<TopBarItem>()
        items.add(getAICItem())
        getRecordingItem()?.let { items.add(it) }
        getLanguageItem()?.let { items.add(it) }
        _statusItems.value = items
        _showStatusBar.value = true
    }

    /**
     * Reads host status directly from the SDK for the current conference.
     */
    fun isHost(): Boolean {
        val confInstInfo = ZmMeetingSDKMgr.getMeetingSdk().getConfModule().getConfInstInfo()
        return ZmMeetingSDKMgr.getMeetingSdk().getConfModule().getUserApi().isHost(confInstInfo)
    }

    fun resetDoneClicked() {
        _isDoneClicked.value = false
    }

    fun initialize() {
        Logger2.i(TAG, "initialize: ")
        ZmPersonalMeetingMgr.getApi()?.listenToCallbacks(true)
    }

    fun checkDismissFloatingPage() {
        Logger2.i(TAG, "checkDismissFloatingPage called")
        ZmPersonalMeetingMgr.runOnScope(activeScope) {
            if (floatingWindow.isShowing()) {
                floatingWindow.dismiss()
            }
        }
    }

    // Restores the pause state changed for a phone call once the call state no longer matches it.
    fun checkPhoneCallPause() {
        val api = ZmPersonalMeetingMgr.getApi()
        // Example: the meeting is running when a call starts, so pauseForPhoneCall stores false
        // and pauses. Once no call is active, isPaused() is true, which differs from false, so
        // togglePause resumes. A meeting already paused before the call stores true and is left
        // alone.
        if (api != null && pausedBeforePhoneCall != isPaused() && !api.hasActivePhoneCall()) {
            togglePause()
        }
    }

    /**
     * The window is placed at x 0 and y at 80% of display height using integer math, so a 2400 px
     * display gives y 1920. The snapshot is refreshed just before showing, so the window opens
     * with current values.
     */
    fun checkShowFloatingPage() {
        Logger2.i(TAG, "checkShowFloatingPage called")
        ZmPersonalMeetingMgr.runOnScope(activeScope) {
            if (PermissionUtil.canDrawOverlays(getContext()) && !floatingWindow.isShowing()) {
                refreshFloatingState()
                floatingWindow.show(0, DisplayUtils.getDisplayHeight(getContext()) * 8 / 10)
            }
        }
    }

    fun isFloatingPageShowing(): Boolean {
        return floatingWindow.isShowing()
    }

    /**
     * The result arrives later in onReqDeleteAICompanionAssetsResultReceived, which ends the
     * meeting and clears the deleting indicator set here.
     */
    fun deleteMeetingAssets() {
        ZmPersonalMeetingMgr.getApi()?.deleteF2FMeetingAssets()
        dismissDeleteDialog()
        showDeleting()
    }

    fun dismissLeaveConfirmDialog() {
        _showLeaveConfirmDialog.value = false
    }

    fun dismissLeaveDialog() {
        _showLeaveDialog.value = false
    }

    /**
     * The first leave dialog leads to a second confirmation dialog. dismissLeaveConfirmDialog
     * closes that second one.
     */
    fun onLeaveDialogConfirmed() {
        dismissLeaveDialog()
        TelemetryHelper.getInstance().sendMeetingInteractEvent(989, 81, 230, 512, 28)
        _showLeaveConfirmDialog.value = true
    }

    fun getMeetingLanguageTag(): String {
        return ZmPersonalMeetingMgr.getApi()?.get2LetterIDByLanguageId() ?: ""
    }

    fun onShowMiniBottomBar() {
        showMiniBottomBar()
    }

    fun onFloatBarClicked() {
        Logger2.i(TAG, "onFloatBarClicked: ")
        TelemetryHelper.getInstance().sendMeetingInteractEvent(994, 81, 234, 515, 28)
        ZmPersonalMeetingMgr.getApi()?.backToConf(getContext())
    }

    /**
     * Ignored while a pause is still pending. Unlike onPauseClicked, it leaves the bottom bar as
     * it is and only refreshes the floating snapshot.
     */
    fun onMiniPauseClicked() {
        Logger2.i(TAG, "onMiniPauseClicked: ")
        TelemetryHelper.getInstance().sendMeetingInteractEvent(993, 81, 233, 515, 28)
        if (isPausing()) {
            return
        }
        togglePause()
        refreshFloatingState()
    }

    /**
     * Ignored while a pause is still pending. Otherwise it toggles, resets to the default bottom
     * bar and refreshes the floating snapshot.
     */
    fun onPauseClicked() {
        Logger2.i(TAG, "onPauseClicked: ")
        TelemetryHelper.getInstance().sendMeetingInteractEvent(992, 81, 232, 515, 28)
        if (isPausing()) {
            return
        }
        togglePause()
        showDefaultBottomBar()
        refreshFloatingState()
    }

    /**
     * Pauses only if not already paused, and remembers the prior state for checkPhoneCallPause.
     */
    fun pauseForPhoneCall() {
        pausedBeforePhoneCall = isPaused()
        if (!pausedBeforePhoneCall) {
            togglePause()
        }
    }

    /**
     * isPaused() needs both the API's paused state and the request flag. When both hold, this
     * resumes, clears the flag and restarts the timer. In any other case, including a pause that
     * is requested but not yet applied, it asks the API to pause and sets the flag, which stops
     * the timer on its next tick.
     */
    fun togglePause() {
        val api = ZmPersonalMeetingMgr.getApi() ?: return
        if (isPaused()) {
            api.resume(recordingEnabled)
            _isPauseRequested.value = false
            startF2FTimer()
            return
        }
        api.pause(recordingEnabled)
        _isPauseRequested.value = true
    }

    override fun getContext(): Context {
        return appCtx
    }

    /**
     * Audio is cleaned up at once, and the meeting is ended two seconds later from activeScope.
     * isEndingMeeting stays true during that wait and is cleared before endMeeting, or when the
     * wait throws.
     */
    fun prepareEndMeeting() {
        TelemetryHelper.getInstance().sendMeetingInteractEvent(998, 81, 236, 519, 28)
        _isEndingMeeting.value = true
        ZmPersonalMeetingMgr.getApi()?.let { api ->
            api.cleanAudio()
            activeScope.launch {
                try {
                    delay(2000L)
                    _isEndingMeeting.value = false
                    api.endMeeting()
                } catch (e: Exception) {
                    Logger2.e(TAG, "Error in prepairEndMeeting: $e")
                    _isEndingMeeting.value = false
                }
            }
        }
    }

    /**
     * Returns null before processConfReady has accepted the conference, or when the API is
     * missing.
     */
    fun getMeetingTopic(): String? {
        if (isMeetingReady) {
            val api = ZmPersonalMeetingMgr.getApi()
            if (api != null) {
                return api.getMeetingTopic()
            }
        }
        return null
    }

    override fun onDeactivate2() {
        super.onDeactivate2()
    }

    companion object {
        private const val TAG = "ZmPersonalMeetingPageController"
        private const val REQUEST_CODE_OVERLAY = 1
        /**
         * Compared with raw differences of CCMessage time values, both for merging content and for
         * showing speaker headers.
         */
        private const val TIME_THRESHOLD = 300
    }
}
