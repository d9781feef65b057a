/*
 * Declares the read-only view that call code takes of a native call: its identity and status, how
 * and when it was generated, how its peer is shown, its conference membership and its forwarding
 * and transfer data. No member here changes the call; each one only reads it.
 */
package us.zoom.proguard

import com.belrozo.videobox.ptapp.PhoneProtos.CmmIndicatorStatus
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallThirdPartyProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallWarmTransferInfoProto

/**
 * What every native call item (PBX, Mitel, Avaya) reads from the core: status, origin, peer,
 * conference and transfer data. ICallItemBase implements it over the item's native handle.
 */
interface CallItem {
    val calledNumber: String
    val peerAttestLevel: Int
    val declineReason: Int
    val declineScenario: Int
    val isDismissed: Boolean
    val isExecutingAction: Boolean

    fun callId(): String
    fun callerId(): String
    fun callStatus(): Int
    fun callElapsedTime(): Int
    fun lastActionType(): Int
    fun isNeedRing(): Boolean
    fun callGenerateTime(): Long
    fun callGenerateType(): Int
    fun isTerminated(): Boolean
    fun isGeneratedLocally(): Boolean
    fun isGeneratedRemotely(): Boolean
    /**
     * The three display-name reads are separate values, and the one a screen picks decides how the
     * peer's name appears.
     */
    fun displayName(): String
    fun displayNameEx(): String
    fun displayNameRaw(): String
    fun peerUri(): String
    fun originalPeerUri(): String
    fun peerDisplayLocation(): String
    fun callPeerFlags(): Long
    /**
     * The nullable results (forwarder, warm transfer info and indicator status) may be absent, so
     * callers have to check them before use.
     */
    fun forwarder(): CmmSIPCallThirdPartyProto?
    fun getThirdpartyType(): Int
    fun conferenceRole(): Int
    fun conferenceParticipant(index: Int): String
    fun conferenceParticipantsCount(): Int
    fun relatedCallId(): String
    fun conferenceHostCallId(): String
    fun isInConference(): Boolean
    fun callSessionSummary(): Long
    fun warmTransferInfo(): CmmSIPCallWarmTransferInfoProto?
    fun indicatorStatus(): CmmIndicatorStatus?
}
