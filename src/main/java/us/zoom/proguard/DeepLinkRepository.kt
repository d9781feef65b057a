package us.zoom.proguard

import com.belrozo.videobox.ptapp.IMProtos

/**
 * Chat deep links (share/invite links of channels): checks, decoding, join requests and previews, answered by the
 * messenger's deep-link manager. DeepLinkRepositoryImpl is the messenger-instance form.
 */
interface DeepLinkRepository {
    fun isConnectionGood(): Boolean

    fun isDeepLinkEnabled(): Boolean

    fun isDeepLinkSupported(): Boolean

    fun decodeLink(link: String?): String?

    fun isZoomLink(link: String): Boolean

    fun isExternalInviteLink(link: String): Boolean

    fun sendJoinRequest(sessionId: String, callback: ResultCallback<Int>)

    fun approveJoinRequest(sessionId: String, userJid: String, serverTime: Long, callback: ResultCallback<Int>)

    /** [callback] gets the join result and the block type. */
    fun sendJoinRequestV2(
        sessionId: String,
        linkId: String?,
        privilegeType: Int,
        accountTrusted: Boolean,
        callback: BiResultCallback<Int, Int>,
    )

    fun sendExternalInviteJoinRequest(uuid: String, sessionId: String, linkId: String, callback: ResultCallback<Int>)

    fun requestDecodeLink(deeplink: String, callback: ResultCallback<String>)

    fun resetInviteLink(sessionId: String, ttl: Long)

    fun updateInviteLinkTtl(sessionId: String, ttl: Long)

    fun isInGroup(groupId: String?): Boolean

    /** Waits up to [timeOut] ms until the user is in the group; true when a member. */
    suspend fun waitForGroupJoining(groupId: String?, timeOut: Long): Boolean

    suspend fun fetchPreviewGroupInfo(deepLink: String?): IMProtos.PrevewGroupInfo?

    suspend fun fetchPreviewGroupInfo(deepLink: String?, invitationID: String?): IMProtos.PrevewGroupInfo?

    fun addSinkChatProtListener(listener: ChatProtSinkListener?)

    fun removeSinkChatProtListener(listener: ChatProtSinkListener?)

    fun handleDeepLink(link: String?)
}
