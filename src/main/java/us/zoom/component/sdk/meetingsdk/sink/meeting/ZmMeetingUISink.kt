/*
 * Receives conference events from the native core as calls on a singleton, each with the
 * conference instance in encoded form. Every callback decodes that instance, logs in a few cases,
 * and forwards its other arguments unchanged to the matching method of each registered listener.
 * Registering, unregistering and dispatching all go to one ZmSinkDispatcher, so this object holds
 * no listener list of its own. Keep stops shrinking from removing or renaming these callbacks,
 * whose names are their entry points.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import androidx.annotation.Keep
import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfInstInfoCodec
import us.zoom.proguard.ConfStatusListener
import us.zoom.proguard.Logger2
import us.zoom.proguard.ObservableSink

/**
 * The native core's conference UI callbacks (conference and user status, audio level, leave and
 * confirmation requests, the waiting room and the join's progress, chat messages while waiting). Each callback decodes the conference instance and hands the event to every
 * registered [ConfStatusListener]; an instance that does not decode drops the event.
 */
@Keep
object ZmMeetingUISink : ObservableSink<ConfStatusListener> {
    /**
     * Used only by the conference-status and ask-to-leave callbacks, which are the only ones that
     * log.
     */
    private const val TAG = "ZmMeetingUISink"

    /**
     * Holds the listeners. The three ObservableSink methods below only forward to it.
     */
    private val delegate = ZmSinkDispatcher<ConfStatusListener>("MeetingUISink")

    override fun observe(observer: ConfStatusListener) {
        delegate.observe(observer)
    }

    override fun unobserve(observer: ConfStatusListener) {
        delegate.unobserve(observer)
    }

    override fun dispatchToObservers(block: ConfStatusListener.() -> Unit) {
        delegate.dispatchToObservers(block)
    }

    /**
     * Returns null when the bytes do not decode. Each callback then returns before any listener
     * runs.
     */
    private fun decode(bytes: ByteArray): ConfInstInfo? = ConfInstInfoCodec.decode(bytes)

    /**
     * The status code is passed on as given, with no range check.
     */
    fun OnConfStatusChanged(confInstBytes: ByteArray, eStatus: Int) {
        val info = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnConfStatusChanged $info status=$eStatus")
        dispatchToObservers { OnConfStatusChanged(info, eStatus) }
    }

    /**
     * Goes to the three-argument OnConfStatusChanged overload, so listeners tell the two forms
     * apart by their parameters.
     */
    fun OnConfStatusChanged2(confInstBytes: ByteArray, cmd: Int, ret: Long) {
        val info = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnConfStatusChanged2 $info cmd=$cmd ret=$ret")
        dispatchToObservers { OnConfStatusChanged(info, cmd, ret) }
    }

    /**
     * The user id, the action and the isMyself flag reach listeners exactly as the core sent them.
     */
    fun OnUserStatusChanged(confInstBytes: ByteArray, cmd: Int, userID: Long, userAction: Int, isMyself: Boolean) {
        val info = decode(confInstBytes) ?: return
        dispatchToObservers { OnUserStatusChanged(info, cmd, userID, userAction, isMyself) }
    }

    /**
     * The four arrays are handed on as the same array objects, without checking that their lengths
     * agree, so every listener sees the same arrays.
     */
    fun OnBatchUserStatusChanged(
        confInstBytes: ByteArray,
        userCMD: Int,
        userIDArray: LongArray,
        uniqueUserIDArray: LongArray,
        userActionArray: IntArray,
        isMyselfArray: BooleanArray
    ) {
        val info = decode(confInstBytes) ?: return
        dispatchToObservers {
            OnBatchUserStatusChanged(info, userCMD, userIDArray, uniqueUserIDArray, userActionArray, isMyselfArray)
        }
    }

    fun OnDeviceStatusChanged(confInstBytes: ByteArray, cmd: Int, ret: Int) {
        val info = decode(confInstBytes) ?: return
        dispatchToObservers { OnDeviceStatusChanged(info, cmd, ret) }
    }

    fun OnMyAudioLevelChanged(confInstBytes: ByteArray, level: Int, isMic: Boolean) {
        val info = decode(confInstBytes) ?: return
        dispatchToObservers { OnMyAudioLevelChanged(info, level, isMic) }
    }

    /**
     * The render info and device id pass through unread.
     */
    fun OnMyVideoDeviceRunStarted(confInstBytes: ByteArray, renderInfo: Long, eRunType: Int, deviceID: String) {
        val info = decode(confInstBytes) ?: return
        dispatchToObservers { OnMyVideoDeviceRunStarted(info, renderInfo, eRunType, deviceID) }
    }

    /**
     * The language, source and success values pass through unread.
     */
    fun OnLanguageChanged(confInstBytes: ByteArray, language: Int, source: Int, success: Boolean) {
        val info = decode(confInstBytes) ?: return
        dispatchToObservers { OnLanguageChanged(info, language, source, success) }
    }

    fun OnSettingOptionChanged(confInstBytes: ByteArray, settingOption: Int) {
        val info = decode(confInstBytes) ?: return
        dispatchToObservers { OnSettingOptionChanged(info, settingOption) }
    }

    /**
     * Logged with its reason before dispatch, like the status changes.
     */
    fun OnPTAskToLeave(confInstBytes: ByteArray, reason: Int) {
        val info = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnPTAskToLeave $info reason=$reason")
        dispatchToObservers { OnPTAskToLeave(info, reason) }
    }

    /**
     * Carries nothing but the decoded instance.
     */
    fun OnRequestUserConfirm(confInstBytes: ByteArray) {
        val info = decode(confInstBytes) ?: return
        dispatchToObservers { OnRequestUserConfirm(info) }
    }

    /**
     * The title and description pass to listeners unchanged, as they do for the archive and terms
     * confirmations below.
     */
    fun OnUserConfirmRecoverMeeting(confInstBytes: ByteArray, title: String, description: String) {
        val info = decode(confInstBytes) ?: return
        dispatchToObservers { OnUserConfirmRecoverMeeting(info, title, description) }
    }

    fun OnUserConfirmStartArchive(confInstBytes: ByteArray, title: String, description: String) {
        val info = decode(confInstBytes) ?: return
        dispatchToObservers { OnUserConfirmStartArchive(info, title, description) }
    }

    fun OnUserConfirmTosPrivacy(confInstBytes: ByteArray, title: String, description: String) {
        val info = decode(confInstBytes) ?: return
        dispatchToObservers { OnUserConfirmTosPrivacy(info, title, description) }
    }

    /**
     * The content stays encoded; only the conference instance is decoded here.
     */
    fun OnCommonDiclaimerReceived(confInstBytes: ByteArray, contentBytes: ByteArray) {
        val info = decode(confInstBytes) ?: return
        dispatchToObservers { OnCommonDiclaimerReceived(info, contentBytes) }
    }

    /**
     * The context bytes are forwarded without being decoded, like the disclaimer content.
     */
    fun OnProctoringModeContextChanged(confInstBytes: ByteArray, contextBytes: ByteArray) {
        val info = decode(confInstBytes) ?: return
        dispatchToObservers { OnProctoringModeContextChanged(info, contextBytes) }
    }

    /**
     * The action and success values pass through as given.
     */
    fun OnReqDeleteAICompanionAssetsResuleReceived(confInstBytes: ByteArray, action: Long, success: Boolean) {
        val info = decode(confInstBytes) ?: return
        dispatchToObservers { OnReqDeleteAICompanionAssetsResuleReceived(info, action, success) }
    }

    /**
     * The two waiting-room callbacks carry no data beyond the decoded instance.
     */
    fun onWaitingRoomStateChanged(confInstBytes: ByteArray) {
        val info = decode(confInstBytes) ?: return
        dispatchToObservers { onWaitingRoomStateChanged(info) }
    }

    fun onWaitingRoomDataChanged(confInstBytes: ByteArray) {
        val info = decode(confInstBytes) ?: return
        dispatchToObservers { onWaitingRoomDataChanged(info) }
    }

    /**
     * The percentage is forwarded without clamping.
     */
    fun onProgressChanged(confInstBytes: ByteArray, percentage: Int) {
        val info = decode(confInstBytes) ?: return
        dispatchToObservers { onProgressChanged(info, percentage) }
    }

    /**
     * Carries nothing but the decoded instance.
     */
    fun onConnectingMMR(confInstBytes: ByteArray) {
        val info = decode(confInstBytes) ?: return
        dispatchToObservers { onConnectingMMR(info) }
    }

    /**
     * Both flags reach listeners as given.
     */
    fun onVerifyMyGuestRoleResult(confInstBytes: ByteArray, isSuccess: Boolean, isGuest: Boolean) {
        val info = decode(confInstBytes) ?: return
        dispatchToObservers { onVerifyMyGuestRoleResult(info, isSuccess, isGuest) }
    }

    /**
     * All nine values reach the listener in the order they arrive.
     */
    fun notifyChatMessageReceived(
        confInstBytes: ByteArray,
        isSelfSend: Boolean,
        msgID: String,
        sender: Long,
        senderDisplayName: String,
        receiver: Long,
        receiverDisplayName: String,
        content: String,
        time: Long
    ) {
        val info = decode(confInstBytes) ?: return
        dispatchToObservers {
            notifyChatMessageReceived(info, isSelfSend, msgID, sender, senderDisplayName, receiver, receiverDisplayName, content, time)
        }
    }

    /**
     * The message id and the deleteBy value pass through unchanged.
     */
    fun notifyChatMessageDeleted(confInstBytes: ByteArray, msgID: String, deleteBy: Int) {
        val info = decode(confInstBytes) ?: return
        dispatchToObservers { notifyChatMessageDeleted(info, msgID, deleteBy) }
    }

    /**
     * The emoji, count and category arrays go through without a length check.
     */
    fun OnEmojiReactionReceivedInWebinar(confInstBytes: ByteArray, emojis: Array<String>, counts: IntArray, reactionCategory: IntArray) {
        val info = decode(confInstBytes) ?: return
        dispatchToObservers { OnEmojiReactionReceivedInWebinar(info, emojis, counts, reactionCategory) }
    }
}
