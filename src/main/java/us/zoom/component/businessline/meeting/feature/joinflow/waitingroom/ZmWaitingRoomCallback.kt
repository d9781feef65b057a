/*
 * Receives conference, device, user, waiting-room and chat callbacks from the meeting SDK and
 * passes a filtered subset on to a WaitingRoomApiCallback. startListening registers this object
 * with the SDK's conf-status events, subscribes to CustomEvent on the app event bus and starts a
 * 100 ms polling loop on mainScope; stopListening undoes all three. Incoming chat messages only
 * set the chatMessagePending flag, and the loop turns that flag into one chat update per tick.
 * Several forwards only reach the interface while FlagProvider reports silent mode.
 */
package us.zoom.component.businessline.meeting.feature.joinflow.waitingroom

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfStatusListener
import us.zoom.proguard.CustomEvent
import us.zoom.proguard.FlagProvider
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingSdk
import us.zoom.proguard.WaitingRoomApiCallback

class ZmWaitingRoomCallback(
    private val mainScope: CoroutineScope,
    private val sdk: MeetingSdk,
    private val interf: WaitingRoomApiCallback
) : ConfStatusListener {

    companion object {
        private const val TAG = "ZmWaitingRoomCallback"
    }

    /**
     * Handle of the event-bus subscription; it is cancelled and set to null when
     * listenToCustomEvents is called with false.
     */
    private var customEventJob: Job? = null
    private var listenJob: Job? = null
    /**
     * Set by notifyChatMessageReceived and cleared by the polling loop after it forwards, so three
     * messages arriving within one 100 ms tick produce a single onChatMessageUpdated.
     */
    private var chatMessagePending = false

    override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {
        // Any cmd value not listed here is ignored without logging.
        when (cmd) {
            0 -> handleConfReady(confInstInfo, ret)
            // Unlike cmd 0, which always hides the waiting room, this path hides it only when not
            // in silent mode.
            8 -> handleConfReadyLogged(confInstInfo, ret)
            // Only ret 1 means silent mode on; 0 or any other value is passed on as off.
            46 -> onSilentModeChanged(confInstInfo, ret == 1L)
            203, 295, 316 -> {
                handleConfStatusUpdate()
                Logger2.d(TAG, "[OnConfStatusChanged] cmd=$cmd")
            }
            271 -> handleConfEnded()
            166, 167, 168 -> {
                handleJoinStatusUpdate()
                Logger2.d(TAG, "[OnConfStatusChanged] cmd=$cmd, ret=$ret")
            }
        }
    }

    override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, eStatus: Int) {
        // Only eStatus 15 reaches updateWaitingRoomView, which then also requires silent mode
        // before refreshing.
        if (eStatus == 15) {
            updateWaitingRoomView()
        }
    }

    override fun OnDeviceStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Int) {
        // Both cmd and ret must equal 3; any other pairing is dropped.
        if (cmd == 3 && ret == 3) {
            interf.onDeviceStatusChanged()
        }
    }

    override fun OnUserStatusChanged(
        confInstInfo: ConfInstInfo,
        cmd: Int,
        userID: Long,
        userAction: Int,
        isMyself: Boolean
    ) {
        // Events about other participants are ignored; only cmd 50 for the local user passes its
        // ID on.
        if (cmd == 50 && isMyself) {
            handleMyUserId(userID)
        }
    }

    override fun onWaitingRoomStateChanged(confInstInfo: ConfInstInfo) {
        interf.onWaitingRoomStateChanged()
    }

    override fun onWaitingRoomDataChanged(confInstInfo: ConfInstInfo) {
        interf.onWaitingRoomDataChanged()
    }

    override fun onProgressChanged(confInstInfo: ConfInstInfo, percentage: Int) {
        interf.onProgressChanged(percentage)
    }

    override fun onConnectingMMR(confInstInfo: ConfInstInfo) {
        Logger2.i(TAG, "OnConnectingMMR is called")
    }

    override fun onVerifyMyGuestRoleResult(confInstInfo: ConfInstInfo, isSuccess: Boolean, isGuest: Boolean) {
        Logger2.i(TAG, "OnVerifyMyGuestRoleResult is called")
        interf.onVerifyMyGuestRoleResult(isSuccess, isGuest)
        // After guest-role verification the chat list is re-notified, which reaches the interface
        // only in silent mode.
        notifyChatMessageUpdated()
    }

    override fun notifyChatMessageReceived(
        confInstInfo: ConfInstInfo,
        isSelfSend: Boolean,
        msgID: String,
        sender: Long,
        senderDisplayName: String,
        receiver: Long,
        receiverDisplayName: String,
        content: String,
        time: Long
    ) {
        // Only the legacy chat path in silent mode marks a message as pending; otherwise the
        // message is logged and dropped here.
        if (isNewMeetingChat() || !FlagProvider.isInSilentMode()) {
            Logger2.i(TAG, "NotifyChatMessageReceived is called, isNewMeetingChat or !isInSilentMode")
            return
        }

        // Picked up by the polling loop started in startListening()
        chatMessagePending = true
    }

    override fun notifyChatMessageDeleted(confInstInfo: ConfInstInfo, msgID: String, deleteBy: Int) {
        // Unlike received messages, deletions are forwarded at once instead of through the pending
        // flag.
        if (isNewMeetingChat()) {
            return
        }

        notifyChatMessageUpdated()
    }

    fun notifyChatMessageUpdated() {
        Logger2.d(TAG, "NotifyChatMessageUpdated called")

        if (FlagProvider.isInSilentMode()) {
            interf.onChatMessageUpdated()
        }
    }

    fun startListening() {
        listenToCustomEvents(true)
        sdk.getMeetingServices().confStatusEvents().observe(this)

        // The loop runs until listenJob is cancelled or mainScope ends, so a pending chat change
        // reaches the interface up to about 100 ms late.
        listenJob = mainScope.launch {
            while (isActive) {
                delay(100)
                if (chatMessagePending) {
                    Logger2.d(TAG, "NotifyChatMessageUpdated, chat Message Changed")
                    notifyChatMessageUpdated()
                    chatMessagePending = false
                }
            }
        }
    }

    fun stopListening() {
        listenToCustomEvents(false)
        sdk.getMeetingServices().confStatusEvents().unobserve(this)
        // Cancelling the loop drops any flag still set, so a message that arrives just before
        // stopping is not forwarded.
        listenJob?.cancel()
    }

    /**
     * With true, the subscription runs on AppContextProvider.scope rather than mainScope, so it
     * outlives the polling loop until it is cancelled here.
     */
    fun listenToCustomEvents(listen: Boolean) {
        if (listen) {
            val scope = AppContextProvider.scope
            customEventJob = AppContextProvider.eventBus.subscribe<CustomEvent>(scope) { event ->
                handleCustomEvent(event)
            }
        } else {
            customEventJob?.cancel()
            customEventJob = null
        }
    }

    private fun isNewMeetingChat(): Boolean {
        val confInstInfo = sdk.config.confContext.currentConfInstInfo
        // With chat disabled this returns false, so received messages take the legacy silent-mode
        // path.
        return !FlagProvider.isChatDisabled() &&
                sdk.getNativeBridge().getMeetingChatUniversalUI().isNewMeetingChat(confInstInfo)
    }

    private fun updateWaitingRoomView() {
        if (FlagProvider.isInSilentMode()) {
            interf.refreshWaitingRoom()
        }
    }

    private fun handleCustomEvent(event: CustomEvent) {
        // Only WaitingRoomUpdate events are forwarded; every other CustomEvent is ignored.
        when (event) {
            is CustomEvent.WaitingRoomUpdate -> interf.onWaitingRoomUpdateEvent()
            else -> {}
        }
    }

    private fun handleConfReadyLogged(confInstInfo: ConfInstInfo, ret: Long) {
        Logger2.d(TAG, "handleConfReady called, confInstInfo=$confInstInfo, ret=$ret")
        if (!FlagProvider.isInSilentMode()) {
            interf.hideWaitingRoom()
        }
    }

    private fun handleConfReady(confInstInfo: ConfInstInfo, ret: Long) {
        Logger2.d(TAG, "handleConfReady called, confInstInfo=$confInstInfo, ret=$ret")
        interf.hideWaitingRoom()
    }

    private fun handleMyUserId(userID: Long) {
        interf.onMyUserIdUpdated(userID)
    }

    private fun handleConfStatusUpdate() {
        interf.onConfStatusUpdated()
    }

    private fun handleJoinStatusUpdate() {
        interf.onJoinStatusUpdated()
    }

    private fun handleConfEnded() {
        interf.onConfEnded()
    }

    private fun onSilentModeChanged(instInfo: ConfInstInfo, inSilentMode: Boolean) {
        Logger2.d(TAG, "[onSilentModeChanged] inSilentMode=$inSilentMode")
        interf.onSilentModeChanged(inSilentMode)
    }
}
