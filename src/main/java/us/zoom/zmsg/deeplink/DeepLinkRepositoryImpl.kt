/*
 * Routes deep link checks, link decoding, join requests and group preview lookups through the
 * instance's zoomMessenger and its deepLinkManager, and returns false, null or nothing when either
 * one is missing. Answers that arrive later come through listeners registered on
 * DeepLinkV2ManagerUI or the group UIs, and a listener acts only when the answer's id matches its
 * own request. The suspending methods poll in 100 ms steps until a listener fills a shared Ref or
 * a limit runs out, and then they unregister that listener.
 */
package us.zoom.zmsg.deeplink

import com.belrozo.videobox.ptapp.IMProtos
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import us.zoom.proguard.BiResultCallback
import us.zoom.proguard.ChatProtSinkListener
import us.zoom.proguard.DeepLinkRepository
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.ResultCallback
import us.zoom.proguard.StringUtils
import us.zoom.zmsg.listener.CallbackResult
import us.zoom.zmsg.model.GroupAction
import us.zoom.zmsg.ptapp.callback.DeepLinkV2ManagerUI
import us.zoom.zmsg.ptapp.callback.ZoomMessengerGroupUI

/**
 * Instance-scoped implementation of [DeepLinkRepository].
 * get zoomMessenger.deepLinkManager.
 */
class DeepLinkRepositoryImpl(
    private val instance: MessengerInstance,
) : DeepLinkRepository {

    // ---- Connection & Feature Support ----

    override fun isConnectionGood(): Boolean {
        val msg = instance.zoomMessenger ?: return false
        return msg.isConnectionGood
    }

    override fun isDeepLinkEnabled(): Boolean {
        val msg = instance.zoomMessenger ?: return false
        // Both flags must be on; isDeepLinkSupported below applies the same test.
        return msg.isEnableDeepLinkPhase3 && msg.isEnableDeepLink
    }

    override fun isDeepLinkSupported(): Boolean {
        val msg = instance.zoomMessenger ?: return false
        return msg.isEnableDeepLinkPhase3 && msg.isEnableDeepLink
    }

    // ---- Link Decoding & Detection ----

    override fun decodeLink(link: String?): String? {
        // Returns null when the messenger or its deep link manager is missing; otherwise the
        // manager's answer is passed through unchanged.
        val msg = instance.zoomMessenger ?: return null
        val manager = msg.deepLinkManager ?: return null
        return manager.decodeLink(link)
    }

    override fun isZoomLink(link: String): Boolean {
        val msg = instance.zoomMessenger ?: return false
        val manager = msg.deepLinkManager ?: return false
        return manager.isZoomLink(link)
    }

    override fun isExternalInviteLink(link: String): Boolean {
        val msg = instance.zoomMessenger ?: return false
        val manager = msg.deepLinkManager ?: return false
        return manager.isExternalInviteLink(link)
    }

    // ---- Join / Approve Actions ----

    override fun sendJoinRequest(sessionId: String, callback: ResultCallback<Int>) {
        // When the messenger or manager is missing, the method returns before registering a
        // listener, so callback is never called.
        val msg = instance.zoomMessenger ?: return
        val manager = msg.deepLinkManager ?: return
        // The listener is registered before the request goes out and holds callback only weakly,
        // so a callback not referenced elsewhere may be collected before the answer arrives.
        DeepLinkV2ManagerUI.getInstance().addListener(
            JoinCallbackListener(WeakReference(callback))
        )
        manager.sendJoinRequest(sessionId)
    }

    override fun approveJoinRequest(
        sessionId: String,
        userJid: String,
        serverTime: Long,
        callback: ResultCallback<Int>,
    ) {
        val msg = instance.zoomMessenger ?: return
        val manager = msg.deepLinkManager ?: return
        // The manager's return value goes to ApproveJoinListener, which is registered only after
        // the request has been sent.
        val approveJoinRequest = manager.approveJoinRequest(sessionId, userJid, serverTime)
        DeepLinkV2ManagerUI.getInstance().addListener(
            ApproveJoinListener(
                approveJoinRequest = approveJoinRequest,
                callback = WeakReference(callback),
            )
        )
    }

    override fun sendJoinRequestV2(
        sessionId: String,
        linkId: String?,
        privilegeType: Int,
        accountTrusted: Boolean,
        callback: BiResultCallback<Int, Int>,
    ) {
        val msg = instance.zoomMessenger ?: return
        val manager = msg.deepLinkManager ?: return
        // The request id is unknown until sendJoinRequestV2 returns, so the listener gets this
        // shared holder and reads it when the answer comes; the holder is filled just after
        // registration.
        val requestId = Ref.ObjectRef<String>()
        DeepLinkV2ManagerUI.getInstance().addListener(
            JoinRequestV2Listener(
                holder = requestId,
                callback = callback,
            )
        )
        requestId.element =
            manager.sendJoinRequestV2(sessionId, linkId, privilegeType, accountTrusted)
    }

    override fun sendExternalInviteJoinRequest(
        uuid: String,
        sessionId: String,
        linkId: String,
        callback: ResultCallback<Int>,
    ) {
        val msg = instance.zoomMessenger ?: return
        val manager = msg.deepLinkManager ?: return
        DeepLinkV2ManagerUI.getInstance()
            .addListener(ExternalInviteListener(callback = WeakReference(callback)))

        manager.sendExternalInviteJoinRequest(uuid, sessionId, linkId)
    }

    override fun requestDecodeLink(deeplink: String, callback: ResultCallback<String>) {
        val msg = instance.zoomMessenger ?: return
        val manager = msg.deepLinkManager ?: return
        // decodeLink's return value is the id that the later onDecodeResult is matched against; an
        // empty id ends the method without any callback.
        val id = manager.decodeLink(deeplink)
        if (StringUtils.isEmpty(id)) {
            return
        }
        DeepLinkV2ManagerUI.getInstance().addDecodeListener(object :
            DeepLinkV2ManagerUI.IUIDecodeListener {
            override fun onDecodeResult(linkRequestID: String, result: Int, requestId: String) {
                if (!StringUtils.isSameString(id, linkRequestID)) {
                    return
                }
                // Only a matching id removes the listener, so results for other links leave it
                // registered.
                DeepLinkV2ManagerUI.getInstance().removeDecodeListener(this)
                // A nonzero result or an empty request id is reported as FAIL with an empty
                // string.
                if (result != 0 || StringUtils.isEmpty(requestId)) {
                    callback.onResult("", CallbackResult.FAIL)
                    return
                }
                callback.onResult(requestId, CallbackResult.SUCCESS)
            }

        })
    }

    override fun resetInviteLink(sessionId: String, ttl: Long) {
        val msg = instance.zoomMessenger ?: return
        val manager = msg.deepLinkManager ?: return
        manager.sendResetInviteLinkRequest(sessionId, ttl)
    }

    override fun updateInviteLinkTtl(sessionId: String, ttl: Long) {
        val msg = instance.zoomMessenger ?: return
        val manager = msg.deepLinkManager ?: return
        manager.sendResetInviteLinkRequest(sessionId, ttl)
    }

    // ---- Group State Checks ----

    override fun isInGroup(groupId: String?): Boolean {
        val msg = instance.zoomMessenger ?: return false
        // A null group id is never looked up and counts as not in the group.
        if (groupId == null) {
            return false
        }
        val group = msg.getGroupById(groupId) ?: return false
        return (group.amIInGroup())
    }

    override suspend fun waitForGroupJoining(groupId: String?, timeOut: Long): Boolean {
        // If the user is already a member, this returns true at once and skips listener setup.
        val msg = instance.zoomMessenger
        if (msg != null) {
            val groupById = msg.getGroupById(groupId)
            if (groupById?.amIInGroup() == true) {
                return true
            }
        }
        val done = Ref.BooleanRef()
        // This is the number of 100 ms polls: a timeOut of 3000 gives 30, and any timeOut under
        // 100 gives 0, leaving only the final membership check.
        var waitTime = timeOut / 100
        val listener = ZoomMessengerGroupUI.IZoomMessengerGroupUIListener { action, userId ->
            onGroupAction(groupId, done, action, userId)
        }
        instance.getMessengerGroupUI().addListener(listener)
        // Poll in 100 ms steps until a group action is seen or the timeout runs out.
        while (waitTime > 0 && !done.element) {
            waitTime--
            delay(100)
        }
        instance.getMessengerGroupUI().removeListener(listener)

        // Membership is read fresh from the messenger, so the result is the current state whether
        // the loop ended on a group action or on timeout.
        val msg1 = instance.zoomMessenger
        return msg1?.getGroupById(groupId)?.amIInGroup() ?: false
    }

    override suspend fun fetchPreviewGroupInfo(deepLink: String?): IMProtos.PrevewGroupInfo? {
        val result = Ref.ObjectRef<IMProtos.PrevewGroupInfo>()
        val msg1 = instance.zoomMessenger ?: return null
        // The returned request id lets the listener ignore previews meant for other requests.
        val fetchPreviewGroupInfo = msg1.fetchPreviewGroupInfo(deepLink)
        val currentRequest = PreviewGroupInfoListener(fetchPreviewGroupInfo, result)
        instance.getGroupInvitationUI().addListener(currentRequest)
        // The loop runs while count is 0 or more, so it makes up to 51 polls of 100 ms, about 5.1
        // seconds, before null is returned.
        var count = 50
        while (result.element == null && count >= 0) {
            count--
            delay(100)
        }
        instance.getGroupInvitationUI().removeListener(currentRequest)
        return result.element
    }


    override suspend fun fetchPreviewGroupInfo(
        deepLink: String?,
        invitationID: String?,
    ): IMProtos.PrevewGroupInfo? {
        val result = Ref.ObjectRef<IMProtos.PrevewGroupInfo>()
        val msg1 = instance.zoomMessenger ?: return null
        val fetchPreviewGroupInfo = msg1.fetchPreviewGroupInfoWithGroupInvitation(
            deepLink,
            9,
            invitationID
        )
        // The request id from the invitation-aware fetch is what the listener matches incoming
        // previews against.
        val currentRequest = InvitationPreviewListener(fetchPreviewGroupInfo, result)
        instance.getGroupInvitationUI().addListener(currentRequest)
        // Same limit as above: up to 51 polls of 100 ms before null is returned.
        var count = 50
        while (result.element == null && count >= 0) {
            count--
            delay(100)
        }
        instance.getGroupInvitationUI().removeListener(currentRequest)
        return result.element
    }


    private fun onGroupAction(
        groupId: String?,
        done: Ref.BooleanRef,
        action: GroupAction,
        userId: String?,
    ) {
        // Any action whose actionType is not 3 ends the wait too, whatever its group; userId is
        // not consulted.
        if (StringUtils.isSameString(action.groupId, groupId) ||
            action.actionType != 3
        ) {
            done.element = true
        }
    }

    // ---- Listener Management ----

    override fun addSinkChatProtListener(listener: ChatProtSinkListener?) {
        instance.messengerUIListenerMgr.addSinkChatProtListener(listener)
    }

    override fun removeSinkChatProtListener(listener: ChatProtSinkListener?) {
        instance.messengerUIListenerMgr.removeSinkChatProtListener(listener)
    }

    override fun handleDeepLink(link: String?) {
        // A null or empty link is ignored and never reaches the deep link manager; the manager decodes the
        // link and answers through DeepLinkV2ManagerUI.onDecodeResult.
        if (StringUtils.isEmpty(link)) {
            return
        }
        instance.zoomMessenger?.deepLinkManager?.decodeLink(link)
    }
}
