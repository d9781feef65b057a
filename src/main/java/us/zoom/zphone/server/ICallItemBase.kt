package us.zoom.zphone.server

import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.ptapp.PhoneProtos.CmmIndicatorStatus
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallThirdPartyProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallWarmTransferInfoProto
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.CallItem
import us.zoom.proguard.Logger2
import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.proguard.StringUtils

/**
 * Wraps one native call item. Every accessor checks for a zero handle first and returns a fixed
 * fallback without calling into native code, so a detached item can still be read.
 */
@StabilityInferred(parameters = 0)
open class ICallItemBase(private val nativeHandle: Long) : SipCallInfo(), CallItem {

    companion object {
        const val TAG = "ICallItemBase"
    }

    // Native methods
    private external fun isDismissedImpl(nativeHandle: Long): Boolean
    private external fun getCallIDImpl(nativeHandle: Long): String
    private external fun isInConferenceImpl(nativeHandle: Long): Boolean
    private external fun getRelatedCallIDImpl(nativeHandle: Long): String
    private external fun getForwarderImpl(nativeHandle: Long): ByteArray?

    private external fun getConferenceRoleImpl(nativeHandle: Long): Int
    private external fun getConferenceParticipantCallItemByIndexImpl(nativeHandle: Long, index: Int): String
    private external fun getConferenceParticipantsCountImpl(nativeHandle: Long): Int
    private external fun getConferenceHostCallidImpl(nativeHandle: Long): String
    private external fun getCallerIDImpl(nativeHandle: Long): String
    private external fun getCallStartTimeImpl(nativeHandle: Long): Long
    private external fun getCallElapsedTimeImpl(nativeHandle: Long): Int
    private external fun getLastActionTypeImpl(nativeHandle: Long): Int
    private external fun isNeedRingImpl(nativeHandle: Long): Boolean
    private external fun getCallGenerateTimeImpl(nativeHandle: Long): Long
    private external fun getCallGenerateTypeImpl(nativeHandle: Long): Int
    private external fun getCallStatusImpl(nativeHandle: Long): Int
    private external fun isExecutingActionImpl(nativeHandle: Long): Boolean
    private external fun getPeerNumberImpl(nativeHandle: Long): String
    private external fun getPeerURIImpl(nativeHandle: Long): String
    private external fun getDeclineReasonImpl(nativeHandle: Long): Int
    private external fun getDeclineScenarioImpl(nativeHandle: Long): Int
    private external fun getCountryCodeImpl(nativeHandle: Long): Int
    private external fun getCallSessionSummaryImpl(nativeHandle: Long): Long
    private external fun getWarmTransferInfoImpl(nativeHandle: Long): ByteArray?
    private external fun getIndicatorStatusImpl(nativeHandle: Long): ByteArray?
    private external fun getCalledNumberImpl(nativeHandle: Long): String
    private external fun getPeerDisplayNameExImpl(nativeHandle: Long): String
    private external fun getPeerDisplayNameImpl(nativeHandle: Long): String
    private external fun getPeerDisplayLocationImpl(nativeHandle: Long): String

    private external fun getCallPeerFlagsImpl(nativeHandle: Long): Long
    private external fun getPeerAttestLevelImpl(nativeHandle: Long): Int

    private external fun getOriginalPeerURIImpl(nativeHandle: Long): String

    /**
     * A zero handle reports 0 here, so callers cannot tell it apart from a real start time of 0.
     */
    override val callStartTime: Long
        get() {
            if (nativeHandle == 0L) return 0L
            return getCallStartTimeImpl(nativeHandle)
        }
    override fun callElapsedTime(): Int {
        if (nativeHandle == 0L) return 0
        return getCallElapsedTimeImpl(nativeHandle)
    }

    /**
     * The zero-handle fallbacks here and below (7, -1, 2, 10) are fixed sentinels. Change them
     * only together with the code that compares against them.
     */
    override fun lastActionType(): Int {
        if (nativeHandle == 0L) return 7
        return getLastActionTypeImpl(nativeHandle)
    }
    override fun isNeedRing(): Boolean {
        if (nativeHandle == 0L) return false
        return isNeedRingImpl(nativeHandle)
    }
    override fun callGenerateTime(): Long {
        if (nativeHandle == 0L) return 0L
        return getCallGenerateTimeImpl(nativeHandle)
    }

    override fun callGenerateType(): Int {
        if (nativeHandle == 0L) return -1
        return getCallGenerateTypeImpl(nativeHandle)
    }
    override fun callStatus(): Int {
        if (nativeHandle == 0L) return 2
        return getCallStatusImpl(nativeHandle)
    }
    /**
     * Status 15 is terminated whatever the origin. Status 0 counts only for a locally generated
     * call. A zero-handle item reports status 2 and type -1, so it is never terminated.
     */
    override fun isTerminated(): Boolean {
        val status = callStatus()
        if (status == CALL_STATUS_TERMINATED) return true
        return callGenerateType() == 0 && status == 0
    }

    override val countryCode: Int
        get() {
            if (nativeHandle == 0L) return -1
            return getCountryCodeImpl(nativeHandle)
        }

    override val peerNumber: String
        get() {
            if (nativeHandle == 0L) return ""
            return getPeerNumberImpl(nativeHandle)
        }

    override val calledNumber: String
        get() {
            if (nativeHandle == 0L) return ""
            return getCalledNumberImpl(nativeHandle)
        }

    /**
     * The formatted peer number replaces the Ex name when StringUtils.f holds for the pair. If the
     * result is still rejected by StringUtils.isEmpty, it falls back to displayName(). displayName()
     * never calls back here, so there is no recursion.
     */
    override fun displayNameEx(): String {
        if (nativeHandle == 0L) return ""
        val str = getPeerDisplayNameExImpl(nativeHandle)
        val num = peerNumber
        val rlt = if (StringUtils.isSameString(str, num)) {
            PhoneNumberFormatter.formatNumber(num)
        } else {
            str
        }
        return if (StringUtils.isEmpty(rlt)) {
            displayName()
        } else {
            rlt
        }
    }

    /**
     * The order is the reverse of displayNameEx. The raw number is substituted first, then the
     * same formatting check runs on the result. So a blank name ends up as the formatted number.
     */
    override fun displayName(): String {
        if (nativeHandle == 0L) return ""
        val str = getPeerDisplayNameImpl(nativeHandle)
        val number: String = peerNumber
        val rlt = if (StringUtils.isEmpty(str)) {
            number
        } else {
            str
        }
        return if (StringUtils.isSameString(rlt, number)) {
            PhoneNumberFormatter.formatNumber(number)
        } else {
            rlt
        }
    }

    /**
     * The Ex value is returned unprocessed: no number substitution, formatting or fallback.
     */
    override fun displayNameRaw(): String {
        if (nativeHandle == 0L) return ""
        return getPeerDisplayNameExImpl(nativeHandle)
    }

    override val peerAttestLevel: Int
        get() {
            if (nativeHandle == 0L) return -1
            return getPeerAttestLevelImpl(nativeHandle)
        }

    override fun peerUri(): String {
        if(nativeHandle == 0L) return ""
        return getPeerURIImpl(nativeHandle)
    }

    override fun originalPeerUri(): String {
        if(nativeHandle == 0L) return ""
        return getOriginalPeerURIImpl(nativeHandle);
    }

    /**
     * A null array, an empty array and a parse failure all give null. Callers cannot tell "no
     * forwarder" from "unreadable data".
     */
    override fun forwarder(): CmmSIPCallThirdPartyProto? {
        if (nativeHandle == 0L) return null
        val data = getForwarderImpl(nativeHandle)
        return if (data != null && data.isNotEmpty()) {
            try {
                CmmSIPCallThirdPartyProto.parseFrom(data)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.b(TAG, e, "[getWarmTransferInfo]exception")
                null
            }
        } else {
            null
        }
    }

    /**
     * This is 0 both when there is no forwarder and when parsing failed.
     */
    override fun getThirdpartyType(): Int {
        return forwarder()?.thirdpartyType ?: 0
    }

    override fun conferenceRole(): Int {
        if (nativeHandle == 0L) return -1
        return getConferenceRoleImpl(nativeHandle)
    }

    /**
     * The index is passed to native code without a range check. conferenceParticipantsCount() is 0
     * for a zero handle.
     */
    override fun conferenceParticipant(index: Int): String {
        if (nativeHandle == 0L) return ""
        return getConferenceParticipantCallItemByIndexImpl(nativeHandle, index)
    }

    override fun conferenceParticipantsCount(): Int {
        if (nativeHandle == 0L) return 0
        return getConferenceParticipantsCountImpl(nativeHandle)
    }

    override fun relatedCallId(): String {
        if (nativeHandle == 0L) return ""
        return getRelatedCallIDImpl(nativeHandle)
    }

    override fun conferenceHostCallId(): String {
        if (nativeHandle == 0L) return ""
        return getConferenceHostCallidImpl(nativeHandle)
    }

    override fun callId(): String {
        if (nativeHandle == 0L)
            return ""
        return getCallIDImpl(nativeHandle)
    }

    override fun getCallId(): String = callId()
    override val callStatus: Int
        get() = callStatus()
    override fun getPeerDisplayName(): String = displayNameEx()
    override fun getDisplayName(): String? = displayName()
    override fun isOutgoing(): Boolean = isGeneratedLocally()
    override fun isInbound(): Boolean = isGeneratedRemotely()
    override fun isConference(): Boolean = isInConference()
    /** A warm transfer of the call is under way. */
    override fun isTransferring(): Boolean = warmTransferInfo() != null
    override fun getDuration(): Long = callElapsedTime().toLong()
    override fun getParentCallId(): String? = conferenceHostCallId()
    override fun getChildCallCount(): Int = conferenceParticipantsCount()
    override fun getChildCallId(index: Int): String? = conferenceParticipant(index)
    override fun getSummaryHandle(): Long = callSessionSummary()
    override fun getIndicatorStatus(): CmmIndicatorStatus? = indicatorStatus()
    override fun getConferenceRole(): Int = conferenceRole()

    override fun isInConference(): Boolean {
        if (nativeHandle == 0L) return false
        return isInConferenceImpl(nativeHandle)
    }

    override val declineReason: Int
        get() {
            if (nativeHandle == 0L) return 10
            val reason = getDeclineReasonImpl(nativeHandle)
            return reason
        }
    override val declineScenario: Int
        get() {
            if (nativeHandle == 0L) return 0
            return getDeclineScenarioImpl(nativeHandle)
        }

    override fun callSessionSummary(): Long {
        if (nativeHandle == 0L) return 0L
        return getCallSessionSummaryImpl(nativeHandle)
    }

    override fun callerId(): String {
        if (nativeHandle == 0L) return ""
        return getCallerIDImpl(nativeHandle)
    }

    /**
     * These two are exact complements. A zero handle reports type -1, so a detached item counts as
     * remotely generated.
     */
    override fun isGeneratedLocally(): Boolean = callGenerateType() == 0
    override fun isGeneratedRemotely(): Boolean = callGenerateType() != 0
    /**
     * Dismissal overrides status, so a dismissed call never rings. The state is logged on every
     * call.
     */
    override fun isRinging(): Boolean {
        var rlt = false
        val status = callStatus()
        val dismissed = isDismissed
        Logger2.e("CmmSIPCallItem", "[isRinging],status:%d,dismissed:%b", status, dismissed)
        if (dismissed) return false
        // Statuses that count as ringing
        when (status) {
            // Status 15 is the status isTerminated() treats as terminated, so it is not listed.
            0, 1,
                13 -> rlt = true
        }
        return rlt
    }
    override val isDismissed: Boolean
        get() {
            if (nativeHandle == 0L) return false
            return isDismissedImpl(nativeHandle)
        }

    /**
     * As in forwarder(), null, empty and unparsable data all yield null.
     */
    override fun warmTransferInfo(): CmmSIPCallWarmTransferInfoProto? {
        if (nativeHandle == 0L) return null
        val data = getWarmTransferInfoImpl(nativeHandle)
        return if (data != null && data.isNotEmpty()) {
            try {
                CmmSIPCallWarmTransferInfoProto.parseFrom(data)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.b(TAG, e, "[getWarmTransferInfo]exception")
                null
            }
        } else {
            null
        }
    }

    /**
     * Same null handling as warmTransferInfo().
     */
    override fun indicatorStatus(): CmmIndicatorStatus? {
        if (nativeHandle == 0L) return null
        val data = getIndicatorStatusImpl(nativeHandle)
        return if (data != null && data.isNotEmpty()) {
            try {
                CmmIndicatorStatus.parseFrom(data)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.b(TAG, e, "[getIndicatorStatus]exception")
                null
            }
        } else {
            null
        }
    }

    override val isExecutingAction: Boolean
        get() {
            if (nativeHandle == 0L) return false
            return isExecutingActionImpl(nativeHandle)
        }

    override fun peerDisplayLocation(): String {
        if (nativeHandle == 0L) return ""
        val str = getPeerDisplayLocationImpl(nativeHandle)
        return str
    }

    /**
     * A peer number that is no phone number (an extension, a SIP address) is returned as-is.
     * Otherwise it is returned in its display format.
     */
    override fun getDisplayNumber(): String {
        if (nativeHandle == 0L) return ""
        val peerNumber = peerNumber

        val numberStr: String = if (!PhoneNumberFormatter.isPhoneNumber(peerNumber)) {
            peerNumber
        } else {
            PhoneNumberFormatter.formatNumber(peerNumber)
        }

        return numberStr
    }

    override fun callPeerFlags(): Long {
        if (nativeHandle == 0L) return 0L
        return getCallPeerFlagsImpl(nativeHandle)
    }
}
