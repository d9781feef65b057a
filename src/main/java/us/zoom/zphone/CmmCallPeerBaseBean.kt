package us.zoom.zphone

/**
 * The peer a third-party PBX call is placed to (ICallService.callPeer): number or SIP URI, the
 * name and number to show, where the number was picked from, and whether the caller ID is hidden.
 */
data class CmmCallPeerBaseBean(
    val peerUri: String?,
    val peerName: String? = null,
    val displayNumber: String? = null,
    val countryCode: Int? = null,
    val externalSource: String? = null,
    val userDataProto: String? = null,
    val isAnonymous: Boolean = false,
)
