package us.zoom.zphone.server

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.proguard.CallMonitorEndpoints
import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.zphone.zpbx.conference.ConferenceNode
import us.zoom.zphone.zpbx.server.PBXCallItem
import us.zoom.zphone.zpsi.server.mitel.IMitelCallItem

/**
 * The common view of one call the phone screens show: a native call item (ICallItemBase and its
 * PBX / Mitel / Avaya kinds) or a call known only from a push or a peer (SipCallItem). Each kind
 * overrides what it knows; the rest reads as "not known".
 */
abstract class SipCallInfo {
    open val callStartTime: Long
        get() = 0L
    open val countryCode: Int
        get() = -1
    open val peerNumber: String?
        get() = null
    /** The call's status as the core reports it (0 when not known). */
    open val callStatus: Int
        get() = 0

    open fun getCallId(): String? = null
    open fun getSid(): String? = null
    open fun getTraceId(): String? = null
    open fun getCallType(): Int = 0
    open fun getCallKind(): Int = 0
    open fun getCallCategory(): Int = 0
    open fun getCallDirection(): Int = 0
    open fun getMediaType(): Int = 0
    open fun getStartTime(): Long = callStartTime
    open fun getDuration(): Long = 0L
    open fun getFrom(): String? = peerNumber
    open fun getOriginalNumber(): String? = peerNumber
    open fun getDisplayNumber(): String? = peerNumber
    open fun getFormattedNumber(): String? = getDisplayNumber()
    open fun getPeerDisplayName(): String? = null
    open fun getPeerName(): String? = getPeerDisplayName()
    open fun getDisplayName(): String? = getPeerDisplayName()
    /** What is shown when the call has no name: its number. */
    open fun getFallbackDisplayName(): String? = getDisplayNumber()
    open fun getDialedNumber(): String? = peerNumber
    open fun getSecondaryName(): String? = null
    open fun getDisplayNameFromCallPath(currentCallPath: IntArray?): String? = null
    open fun isRinging(): Boolean = false
    open fun isRingingNow(): Boolean = isRinging()
    open fun isOutgoing(): Boolean = false
    open fun isInbound(): Boolean = !isOutgoing()
    open fun isActive(): Boolean = false
    open fun isVideo(): Boolean = false
    open fun isConference(): Boolean = false
    /** The call is being handed on to another party. */
    open fun isTransferring(): Boolean = false
    open fun isThreatCall(): Boolean = false
    open fun isEmergencyCall(): Boolean = false
    open fun isLocked(): Boolean = false
    open fun getConferenceNode(): ConferenceNode? = null
    /** The conference call this call is a leg of (null when it is none). */
    open fun getParentCallId(): String? = null
    open fun getChildCallCount(): Int = 0
    open fun getChildCallId(index: Int): String? = null
    /** The native handle of the call's media statistics (0: none). */
    open fun getSummaryHandle(): Long = 0L
    /** The call's quality, encryption and mode indicators, null when not known. */
    open fun getIndicatorStatus(): PhoneProtos.CmmIndicatorStatus? = null
    open fun getConferenceRole(): Int = 0
    open fun isHeld(): Boolean = false
    open fun isPrivate(): Boolean = false
    open fun isExternal(): Boolean = false
    open fun getMonitorInfo(): PhoneProtos.CmmSIPCallMonitorInfoProto? = null
    open fun getMonitorEndpoints(): CallMonitorEndpoints? = null
    open fun getRemoteMergerMembers(): List<PhoneProtos.CmmSIPCallRemoteMemberProto>? = null

    // The calls merged into this one (the invite page counts their members); the core does not tell them here.
    open fun isMergedCall(): Boolean = false

    open fun getMergedCallCount(): Int = 0

    open fun getMergedCallId(index: Int): String? = null
    /** Hands the call the emergency data its push carried (PBX calls keep it in the core). */
    open fun setEmergencyInfo(info: PhoneProtos.CmmSIPCallEmergencyInfo?) {}
    /** The emergency data of the call (PBX calls read it from the core). */
    open fun getEmergencyInfo(): PhoneProtos.CmmSIPCallEmergencyInfo? = null
    /** Who the call came through (queue, forward) before reaching the user (PBX calls read it from the core). */
    open fun getRedirectInfo(): PhoneProtos.CmmSIPCallRedirectInfoProto? = null
    fun isNoRedirect(): Boolean = getRedirectInfo() == null
    /** The kind of third party that forwarded the call (0 when none). */
    open fun getThirdpartyType(): Int = 0
    /** The in-call screen's call state, as PBX calls read it from the core (3: not recording; 0: not end-to-end encrypted). */
    open fun getCallRecordingStatus(): Int = 3
    open fun getCallAutoRecordingEvent(): Int = 0
    open fun getE2EECallStatus(): Int = 0
    open fun getLineId(): String? = null
    open fun getCallOptions(): Long = 0L
    open fun getSpamCallType(): Int = 0
    /** How surely the carrier vouches for the peer's number (CallerIdentityHelper). */
    open val peerAttestLevel: Int
        get() = 0
    /** The summary the agent who transferred the call left (null when none); PBX calls read it from the core. */
    open fun getTransferSummary(): String? = null
    /** When the call was transferred to the user (0 when it was not). */
    open fun getTransferTime(): Long = 0L
    /** The call is a leg of someone else's conference. */
    open fun isJoinedConference(): Boolean = isConference() && getConferenceRole() != 0
    /** The peer was invited to a meeting from this call. */
    open fun isMeetingInvited(): Boolean = false
    /** The user listens to (or whispers or barges into) the call. */
    val isMonitoring: Boolean
        get() = CmmSIPCallManager.getInstance().isMonitoring(getCallId())
    /** The call has not ended yet (the host's hang-up choice waits on it). */
    fun isSuspended(): Boolean = !isCallStateEnded(callStatus)
    /** A contact-center call (call option bit 256). */
    fun isZCCCall(): Boolean = getCallOptions() and 256L != 0L

    companion object {
        /** The core's status of a call that has ended. */
        const val CALL_STATUS_TERMINATED = 15

        /** A number in the form the call screens show it. */
        @JvmStatic
        fun formatNumber(number: String?): String = PhoneNumberFormatter.formatNumber(number)

        @JvmStatic
        fun isEmptyCallId(callId: String?): Boolean = callId.isNullOrEmpty()

        @JvmStatic
        fun isCallStateEnded(callStatus: Int): Boolean = callStatus == CALL_STATUS_TERMINATED

        /** The id of an emergency ("special", CmmSIPCallManager.canShowSpecialCall) call, which is not merged. */
        @JvmStatic
        fun isSpecialCallId(callId: String?): Boolean =
            CmmSIPCallManager.getInstance().getCallList().any { it.getCallId() == callId && it.isEmergencyCall() }

        /** The call item of a native handle, of the kind the module in use gives. */
        @JvmStatic
        fun create(handle: Long, moduleType: IModuleBase.SipModuleType?): SipCallInfo = when (moduleType) {
            IModuleBase.SipModuleType.PBX -> PBXCallItem(handle)
            IModuleBase.SipModuleType.Mitel -> IMitelCallItem(handle)
            else -> ICallItemBase(handle)
        }
    }
}
