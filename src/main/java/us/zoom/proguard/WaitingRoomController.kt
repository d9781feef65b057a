package us.zoom.proguard

import android.content.Context
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import us.zoom.component.features.joinflow.avpreview.ZmAVPreviewBizHandler

/**
 * The waiting room page's controller (ZmWaitingRoomPage): it reads the waiting room from the meeting's
 * [IWaitingRoomApi], follows the meeting's waiting room callbacks (it is the page's [WaitingRoomApiCallback]), keeps
 * the page's dialogs and runs the page's actions through the API. The audio and video part of the page is the
 * [ZmAVPreviewBizHandler] over the same API's data source.
 */
class WaitingRoomController(
    appCtx: Context,
    private val api: IWaitingRoomApi,
    avPreviewApi: ZmAVPreviewApi?,
) : AvPreviewPageController(appCtx, TAG, avPreviewApi, api.avPreviewDataSource), WaitingRoomApiCallback {

    companion object {
        private const val TAG = "WaitingRoomController"
    }

    private val _waitingRoomState = MutableStateFlow(WaitingRoomState())

    /** The name I had when my user id last changed; the host renamed me when the new one differs. */
    private var myScreenName = ""

    fun waitingRoomState(): StateFlow<WaitingRoomState> = _waitingRoomState

    override fun onLoad() {
        super.onLoad()
        api.checkAudioType()
        audioHelper.registerListener()
        audioHelper.initAVPreview(api.getAVPreviewStatus(api.isJBH()))
        refreshState()
    }

    override fun onUnload() {
        super.onUnload()
        audioHelper.unregisterListener()
    }

    /** Reads the waiting room's texts and buttons from the meeting; the dialogs stay as they are. */
    private fun refreshState() {
        val isJBH = api.isJBH()
        val meetingInfo = api.meetingItemProtoData
        _waitingRoomState.update {
            it.copy(
                isJBH = isJBH,
                topic = meetingInfo?.topic ?: "",
                meetingTime = meetingInfo?.let { info -> api.getMeetingTime(info) } ?: "",
                waitingMessage = meetingInfo?.let { info -> api.getWaitingMessage(info, isJBH) } ?: "",
                unreadChatCount = api.getUnreadChatMessage(),
                showSignBtn = api.showSignBtn(),
                isReportIssueEnabled = api.isReportIssueEnabled(),
                isTabletUi = api.isTabletUiMode(),
            )
        }
    }

    /** The page's onJoinRequested: no element of the waiting room page asks to join, so it does nothing. */
    fun join(activity: FragmentActivity?) {
    }

    /** The page's onDeclineClicked: no element of the waiting room page declines anything, so it does nothing. */
    fun decline(activity: FragmentActivity?) {
    }

    /** Leaving the waiting room (from the page, or from the renamed dialog). */
    fun back(activity: FragmentActivity?) {
        _waitingRoomState.update { it.copy(changedName = "") }
        api.leaveMeeting(activity)
    }

    /** The page's picture-in-picture button. */
    fun switchMode(activity: FragmentActivity?) {
        activity ?: return
        api.enterPipMode(activity)
    }

    /** The leave button asks first. */
    fun requestLeave() {
        _waitingRoomState.update { it.copy(leaveAlertShown = true) }
    }

    /** The leave dialog's confirmation. */
    fun accept() {
        _waitingRoomState.update { it.copy(leaveAlertShown = false) }
        api.leaveMeeting(null)
    }

    /** Reads the waiting room again; an open leave dialog closes. */
    fun refresh() {
        _waitingRoomState.update { it.copy(leaveAlertShown = false) }
        refreshState()
    }

    /** The renamed dialog's OK. */
    fun dismiss() {
        _waitingRoomState.update { it.copy(changedName = "") }
    }

    /** The wait notice's OK. */
    fun close() {
        _waitingRoomState.update { it.copy(waitAlertShown = false) }
    }

    /** The page's onSkipClicked: no element of the waiting room page skips anything, so it does nothing. */
    fun skip() {
    }

    /** Plays the waiting room's video (the meeting downloads it first). */
    fun start() {
        api.initializePlayer()
        api.requestToDownloadWaitingRoomVideo()
        _waitingRoomState.update { it.copy(isVideoPlaying = true, isVideoPaused = false) }
    }

    fun stop() {
        _waitingRoomState.update { it.copy(isVideoPlaying = false, isVideoPaused = false) }
    }

    fun pause() {
        _waitingRoomState.update { it.copy(isVideoPaused = it.isVideoPlaying) }
    }

    fun resume() {
        _waitingRoomState.update { it.copy(isVideoPaused = false) }
    }

    override fun onDeviceStatusChanged() {
        audioHelper.updateAVPreviewStatus(api.getAVPreviewStatus(_waitingRoomState.value.isJBH))
    }

    override fun onWaitingRoomStateChanged() {
        refreshState()
    }

    override fun onWaitingRoomDataChanged() {
        refreshState()
    }

    override fun onProgressChanged(percentage: Int) {
        _waitingRoomState.update { it.copy(downloadProgress = percentage) }
    }

    /** A guest (the check succeeded) waits for the host: the wait notice. */
    override fun onVerifyMyGuestRoleResult(isSuccess: Boolean, isGuest: Boolean) {
        if (isSuccess && isGuest) {
            _waitingRoomState.update { it.copy(waitAlertShown = true) }
        }
        refreshState()
    }

    override fun onChatMessageUpdated() {
        _waitingRoomState.update { it.copy(unreadChatCount = api.getUnreadChatMessage()) }
    }

    override fun refreshWaitingRoom() {
        refreshState()
    }

    override fun onWaitingRoomUpdateEvent() {
        refreshState()
    }

    override fun hideWaitingRoom() {
        api.hideWaitingRoom()
    }

    /** My user id changes when the host moves or renames me: a new name is told in the renamed dialog. */
    override fun onMyUserIdUpdated(userId: Long) {
        val name = api.getScreenName(userId)
        if (myScreenName.isNotEmpty() && name.isNotEmpty() && name != myScreenName) {
            _waitingRoomState.update { it.copy(changedName = name) }
        }
        if (name.isNotEmpty()) {
            myScreenName = name
        }
    }

    override fun onConfStatusUpdated() {
        refreshState()
    }

    override fun onJoinStatusUpdated() {
        refreshState()
    }

    override fun onConfEnded() {
        api.hideWaitingRoom()
    }

    override fun onSilentModeChanged(inSilentMode: Boolean) {
        refreshState()
        onDeviceStatusChanged()
    }
}
