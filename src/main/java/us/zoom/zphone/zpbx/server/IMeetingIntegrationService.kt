package us.zoom.zphone.zpbx.server

import android.text.TextUtils
import us.zoom.proguard.StringUtils
import us.zoom.zphone.server.ISIPBaseListenerUI

/**
 * Thin wrapper over a native meeting service identified by nativeHandle. Every public method
 * checks for a zero handle first and returns a fixed fallback (3, false or 0) without making a
 * native call.
 */
class IMeetingIntegrationService(private val nativeHandle: Long) {
    /**
     * try to start meeting via transfer to the peer side.
     * @param callId         The ID of a call.
     * @return               The result code of transfer to meeting.
     */
    fun transferToMeeting(callId: String?): Int {
        // An empty or null callId and a zero handle both return 3, so the caller cannot tell these
        // two cases apart from the result alone.
        if (TextUtils.isEmpty(callId)) {
            return 3
        }
        if (nativeHandle == 0L) {
            return 3
        }
        val safeCallId = StringUtils.safeString(callId)
        return transferToMeetingImpl(nativeHandle, safeCallId)
    }

    /**
     * try to start meeting.
     * @param callId         The ID of a call.
     * @return               The result of starting meeting.
     */
    fun startMeeting(callId: String?): Boolean {
        // Unlike the other call-based methods, there is no empty-callId check here. An empty or
        // null id is passed through safeString to native code.
        if (nativeHandle == 0L) {
            return false
        }
        val safeCallId = StringUtils.safeString(callId)
        return startMeetingImpl(nativeHandle, safeCallId)
    }

    /**
     * try to join the meeting by PMI Linkname.
     * @param callId         The ID of a call.
     * @param pmiLinkName    PMI linkname
     * @param pwd            PMI secure pwd
     * @return               The result of join meeting
     */
    fun joinMeetingByPMILink(callId: String?, pmiLinkName: String?, pwd: String?): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        // Returns false before any string handling, so the link name and pwd are only normalised
        // when a callId is present.
        if (StringUtils.isEmpty(callId)) {
            return false
        }
        val safeCallId = StringUtils.safeString(callId)
        val safePMILinkName = StringUtils.safeString(pmiLinkName)
        val safePwd = StringUtils.safeString(pwd)
        return joinMeetingByPMILinkImpl(nativeHandle, safeCallId, safePMILinkName, safePwd)
    }

    /**
     * get current meeting status.
     * @return               The status of current meeting.
     */
    fun getMeetingState(): Int {
        // 0 is the fallback state when there is no native handle, so it has the same value as
        // whatever native code reports as state 0.
        if (nativeHandle == 0L) {
            return 0
        }
        return getMeetingStateImpl(nativeHandle)
    }

    /***
     * upgrade peer side start meeting request.
     * @param callId         The ID of a call.
     * @param meetingNum:    The ID of the Meeting.
     * @param pwd            The meeting passcode.
     * @return               The result of join meeting
     */
    fun upgradeToMeeting(callId: String?, meetingNum: Long, pwd: String?): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        // Uses TextUtils.isEmpty, which is true for both null and "", so neither reaches the
        // native call.
        if (TextUtils.isEmpty(callId)) {
            return false
        }
        val safeCallId = StringUtils.safeString(callId)
        return upgradeToMeetingImpl(nativeHandle, safeCallId, meetingNum, StringUtils.safeString(pwd))
    }

    /**
     * notify meeting the call has been ended.
     * @param meetingId The ID of closed meeting.
     * @return the result of the notification.
     */
    fun notifyMeetingEnded(meetingId: Long): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return notifyMeetingEndedImpl(nativeHandle, meetingId)
    }

    /**
     * join meeting.
     * @param callId         The ID of a call.
     * @param meetingNum:    The ID of the Meeting.
     * @param pwd            The meeting passcode.
     * @param videoOption    The video option.
     * @return               The result of join meeting
     */
    fun joinMeeting(
        callId: String?,
        meetingNum: Long,
        pwd: String?,
        videoOption: Int,
        meetingType: Int
    ): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        // No empty-callId check here either. Only a zero handle short-circuits.
        val safeCallId = StringUtils.safeString(callId)
        return joinMeetingImpl(nativeHandle, safeCallId, meetingNum, StringUtils.safeString(pwd), videoOption, meetingType)
    }

    /**
     * notify meeting whether to turn on off the audio.
     * @param isOn The flag.
     * @return the result of the notification.
     */
    fun notifyMeetingToTurnOnOffAudio(isOn: Boolean): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return notifyMeetingToTurnOnOffAudioImpl(nativeHandle, isOn)
    }

    /**
     * check if in same meeting.
     * @param meetingNum:    The ID of the Meeting.
     * @return true: same
     */
    fun isInCurrentMeeting(meetingNum: Long): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isInCurrentMeetingImpl(nativeHandle, meetingNum)
    }

    /**
     * check if PMI Linkname is supported by peer side.
     * @param callId:    Call session id.
     * @return true: supported
     */
    fun isPeerSupportPMILinkName(callId: String): Boolean {
        // callId is non-null in this signature and is passed to native code as given, without
        // safeString.
        if (nativeHandle == 0L) {
            return false
        }
        return isPeerSupportPMILinkNameImpl(nativeHandle, callId)
    }

    /**
     * Invite to meeting by meeting ID.
     * @param callId:      Call session id.
     * @param meetingNum:  The ID of the Meeting.
     * @param pwd        : The PMI secure pwd
     * @param type       : The invite type.
     * @return true: success
     */
    fun inviteToMeetingByMeetingID(
        callId: String?,
        meetingNum: Long,
        pwd: String?,
        type: Int
    ): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        if (StringUtils.isEmpty(callId)) {
            return false
        }
        val safePwd = StringUtils.safeString(pwd)
        // callId is passed as given after the empty check. Only pwd goes through safeString.
        return inviteToMeetingByMeetingIDImpl(nativeHandle, callId, meetingNum, safePwd, type)
    }

    /**
     * Invite to meeting by pmi linkname.
     * @param callId:              Call session id.
     * @param pmiLinkName          PMI linkname.
     * @param pwd                  The PMI secure pwd
     * @return true: success
     */
    fun inviteToMeetingByPMILinkName(
        callId: String?,
        pmiLinkName: String?,
        pwd: String?
    ): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        if (StringUtils.isEmpty(callId)) {
            return false
        }
        val safePMILinkName = StringUtils.safeString(pmiLinkName)
        val safePwd = StringUtils.safeString(pwd)

        // As in inviteToMeetingByMeetingID, callId is passed as given, while the link name and pwd
        // are normalised.
        return inviteToMeetingByPMILinkNameImpl(
            nativeHandle,
            callId,
            safePMILinkName,
            safePwd
        )
    }

    /**
     * send the result of canceling initiating meeting.
     * @param callId:              Call session id.
     * @param result:              The result of canceling initiating meeting.
     * @return true: success
     */
    fun sendCancelMeetingResult(callId: String?, result: Int): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        if (StringUtils.isEmpty(callId)) {
            return false
        }
        val safeCallId = StringUtils.safeString(callId)
        return sendCancelMeetingResultImpl(nativeHandle, safeCallId, result)
    }

    // Detaches the listener UI from the native service and uninitializes it.
    fun release() {
        // Does nothing when there is no native handle or when the listener UI was never
        // initialised.
        if (nativeHandle != 0L) {
            val listenerUI = IMeetingIntegrationServiceListenerUI.instance
            if (listenerUI.initialized()) {
                // The listener is removed from the native service before nativeUninit. This way
                // the service is handed the handler while the listener UI is still initialised.
                removeListenerImpl(nativeHandle, listenerUI.mNativeHandler)
                listenerUI.nativeUninit()
            }
        }
    }

    fun getNativeHandle() = nativeHandle

    // Attaches the listener UI to the native service, initializing it first if needed.
    fun setListener() {
        if (nativeHandle != 0L) {
            val listenerUI: ISIPBaseListenerUI = IMeetingIntegrationServiceListenerUI.instance
            // Short-circuit: init() runs only when the listener UI is not yet initialised. A zero
            // return from init() means no listener is attached, and this fails silently.
            if (listenerUI.initialized() || listenerUI.init() != 0L) {
                setListenerImpl(nativeHandle, listenerUI.mNativeHandler)
            }
        }
    }

    /**
     * check if meeting is E2E encrypted.
     * @return true if current meeting is E2E encrypted
     */
    fun isMeetingE2EEEnabled(): Boolean {
        // false when there is no native handle, so a missing service reads as "not E2E encrypted".
        return if (nativeHandle == 0L) {
            false
        } else isMeetingE2EEEnabledImpl(nativeHandle)
    }

    fun stopCurrentMeet(): Boolean {
        // Returns false without a native call when there is no handle.
        return if (nativeHandle == 0L) {
            false
        } else stopCurrentMeetImpl(nativeHandle)
    }

    /**
     * Native entry points take the handle explicitly. The public wrappers above only call them
     * with a non-zero handle.
     */
    private external fun setListenerImpl(nativeHandle: Long, listener: Long)

    private external fun removeListenerImpl(nativeHandle: Long, listener: Long)

    private external fun transferToMeetingImpl(nativeHandle: Long, callId: String?): Int

    private external fun startMeetingImpl(nativeHandle: Long, callId: String?): Boolean

    private external fun joinMeetingByPMILinkImpl(
        nativeHandle: Long,
        callId: String?,
        pmiLinkName: String?,
        pwd: String?
    ): Boolean

    private external fun getMeetingStateImpl(nativeHandle: Long): Int

    private external fun upgradeToMeetingImpl(
        nativeHandle: Long,
        callId: String?,
        meetingNum: Long,
        pwd: String?
    ): Boolean

    private external fun notifyMeetingEndedImpl(nativeHandle: Long, meetingId: Long): Boolean

    private external fun joinMeetingImpl(
        nativeHandle: Long,
        calId: String?,
        meetingNum: Long,
        pwd: String?,
        videoOption: Int,
        meetingType: Int
    ): Boolean

    private external fun isMeetingE2EEEnabledImpl(nativeHandle: Long): Boolean

    private external fun stopCurrentMeetImpl(nativeHandle: Long): Boolean

    private external fun notifyMeetingToTurnOnOffAudioImpl(
        nativeHandle: Long,
        isOn: Boolean
    ): Boolean

    private external fun isInCurrentMeetingImpl(nativeHandle: Long, meetingNum: Long): Boolean

    private external fun isPeerSupportPMILinkNameImpl(nativeHandle: Long, callId: String?): Boolean

    private external fun inviteToMeetingByMeetingIDImpl(
        nativeHandle: Long,
        callId: String?,
        meetingNum: Long,
        pwd: String?,
        type: Int
    ): Boolean

    private external fun inviteToMeetingByPMILinkNameImpl(
        nativeHandle: Long,
        callId: String?,
        pmiLinkName: String?,
        pwd: String?
    ): Boolean

    private external fun sendCancelMeetingResultImpl(
        nativeHandle: Long,
        callId: String?,
        result: Int
    ): Boolean

    fun isActive(): Boolean {
        return if (nativeHandle == 0L) false else isActiveImpl(nativeHandle)
    }
    private external fun isActiveImpl(nativeHandle: Long): Boolean

    fun getMeetingCallCount(): Int {
        return if (nativeHandle == 0L) 0 else getMeetingCallCountImpl(nativeHandle)
    }
    private external fun getMeetingCallCountImpl(nativeHandle: Long): Int

    fun hasActiveMeetingCall(): Boolean {
        return if (nativeHandle == 0L) false else hasActiveMeetingCallImpl(nativeHandle)
    }
    private external fun hasActiveMeetingCallImpl(nativeHandle: Long): Boolean

    fun requestJoinMeetingByNumber(callId: String?, meetingNum: Long, pwd: String?, source: Int): Boolean {
        return if (nativeHandle == 0L) false else requestJoinMeetingByNumberImpl(nativeHandle, callId, meetingNum, pwd, source)
    }
    private external fun requestJoinMeetingByNumberImpl(nativeHandle: Long, callId: String?, meetingNum: Long, pwd: String?, source: Int): Boolean

    fun requestJoinMeetingByUrl(callId: String?, url: String?, pwd: String?): Boolean {
        return if (nativeHandle == 0L) false else requestJoinMeetingByUrlImpl(nativeHandle, callId, url, pwd)
    }
    private external fun requestJoinMeetingByUrlImpl(nativeHandle: Long, callId: String?, url: String?, pwd: String?): Boolean

    fun joinMeetingByNumber(callId: String?, meetingNum: Long, pwd: String?, videoOption: Int, source: Int): Boolean {
        return if (nativeHandle == 0L) false else joinMeetingByNumberImpl(nativeHandle, callId, meetingNum, pwd, videoOption, source)
    }
    private external fun joinMeetingByNumberImpl(nativeHandle: Long, callId: String?, meetingNum: Long, pwd: String?, videoOption: Int, source: Int): Boolean

    fun joinMeetingByUrl(callId: String?, url: String?, pwd: String?): Boolean {
        return if (nativeHandle == 0L) false else joinMeetingByUrlImpl(nativeHandle, callId, url, pwd)
    }
    private external fun joinMeetingByUrlImpl(nativeHandle: Long, callId: String?, url: String?, pwd: String?): Boolean

    fun hasMeeting(callId: String?): Boolean {
        return if (nativeHandle == 0L) false else hasMeetingImpl(nativeHandle, callId)
    }
    private external fun hasMeetingImpl(nativeHandle: Long, callId: String?): Boolean
}
