package us.zoom.proguard

import us.zoom.zphone.server.SipCallInfo
import java.util.UUID

/**
 * A group call the Avaya phone system announces (enhanced notification or push) before any call
 * of this line exists: the caller, the called group and the notice's status (2 alerting, 3 ringer).
 * It has its own id so the incoming call screen can find it.
 */
class DisplayCallItem(
    val callingName: String?,
    val callingNumber: String?,
    val calledName: String?,
    override val calledNumber: String?,
    val curStatus: Int,
    val isFromPush: Boolean,
) : SipCallInfo(), IAvayaGroupPickCallItem {
    private val id: String = UUID.randomUUID().toString()

    override val peerNumber: String?
        get() = callingNumber

    override fun getCallId(): String = id

    override fun getPeerDisplayName(): String? = callingName

    /** The pickup group the call rang. */
    override val diversionName: String?
        get() = calledName
}
