/*
 * Carries out chat operations requested through a routed service interface: adding or removing an
 * emoji reaction, and sending a text message. Both paths get the messenger from
 * ZoomMessengerHolder and check session permissions first. A refused request is reported through
 * the optional MessageOperationCallback before any native call is made. Sending builds a
 * MessageInputBuilder whose length cap comes from getMaxMessageLength, then executes it through a
 * MessageSendEngine. That engine's event factory wraps the same callback in a
 * CallbackEventListener, so later send events reach the caller as onSending, onSuccess or
 * onFailure.
 */
package com.belrozo.videobox.notification.impl

import android.text.SpannableStringBuilder
import java.io.IOException
import us.zoom.annotation.ZmRoute
import us.zoom.proguard.ChannelSessionUtils
import us.zoom.proguard.ChatInputFactory
import us.zoom.proguard.ChatOptionImpl
import us.zoom.proguard.Logger2
import us.zoom.proguard.MessageInputBuilder
import us.zoom.proguard.MessageOperationCallback
import us.zoom.proguard.MessageSendEngine
import us.zoom.proguard.PersistentMeetingInfo
import us.zoom.proguard.ReactMessageData
import us.zoom.proguard.Request2
import us.zoom.proguard.Response2
import us.zoom.proguard.SendMessage
import us.zoom.proguard.SendMessageData
import us.zoom.proguard.SendStateHandler
import us.zoom.proguard.StringUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.chat.ISDKMessageOperationAPI
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup

@ZmRoute(path = "/zmsg/service/sdkOperation")
class SDKMessageOperationManager : ISDKMessageOperationAPI {

    /**
     * Returns the string produced by the thread data provider, or an empty string when the
     * operation is refused or cannot start. When the messenger or the thread data provider is
     * null, the empty string is returned without invoking the callback.
     */
    override fun reactToMsg(data: ReactMessageData, callback: MessageOperationCallback?): String {
        val sdkOption = ZoomMessengerHolder.getInstance()
        val zoomMessenger = sdkOption.zoomMessenger ?: return ""

        // A stream conflict counts as a refusal: the callback fails before any reaction-permission
        // check runs.
        if (zoomMessenger.isStreamConflict == true) {
            callback?.onFailure()
            Logger2.info(TAG, "[reactToMsg] login on other device/desktop.")
            return ""
        }

        val sessionId = data.sessionId
        val isGrpChat = ChannelSessionUtils.isGroupSession(sessionId)
        val canReact = sdkOption.getReactionHelper().isReactionAllowed(sessionId, isGrpChat)
        // withMsgPack only logs and returns its flag, so this branch is taken exactly when
        // reactions are not allowed in the session.
        if (withMsgPack(
                "[reactToMsg] cannot react to message in a session which has been set reaction restrict",
                !canReact
            )
        ) {
            callback?.onFailure()
            return ""
        }


        // The MIO check applies only to group sessions; a MIO channel is refused unless MIO
        // reactions are enabled.
        if (isGrpChat
            && withMsgPack(
                "[reactToMsg] cannot react to message in a MIO Channel.",
                sdkOption.isMioChannel(sessionId) && !sdkOption.isMioReactionEnabled()
            )
        ) {
            callback?.onFailure()
            return ""
        }

        val threadDataProvider = zoomMessenger.threadDataProvider ?: return ""

        Logger2.info(TAG, "[reactToMsg] enter native emoji reaction entrance.")

        // Any reactType other than exactly "add" removes the emoji, and a null result from the
        // provider becomes an empty string.
        return if (data.reactType == "add") {
            threadDataProvider.addEmojiForMessage(data.sessionId, data.messageId, data.emoji, null, null) ?: ""
        } else {
            threadDataProvider.removeEmojiForMessage(data.sessionId, data.messageId, data.emoji, null, null) ?: ""
        }
    }

    /**
     * Returns the state of the executed send call, or 8 for every early exit and for an
     * IOException.
     */
    override fun sendMessage(data: SendMessageData, callback: MessageOperationCallback?): Int {
        // don't send msg out if activity finished
        val activity = ZMActivity.getFrontActivity()
        // A null or finishing front activity stops the send, because the input builder below is
        // given that activity.
        if (activity == null || activity.isFinishing) {
            callback?.onFailure()
            Logger2.warn(TAG, "[sendMessage] There is no front activity.")
            return 8
        }
        val sessionId = data.sessionId
        val isGrpChat = ChannelSessionUtils.isGroupSession(sessionId)
        val ro = ChatOptionImpl.getInstance().getSessionOption(
            sessionId,
            isGrpChat
        )
        // When sending is disallowed, only thread replies with a threadId in a session that
        // allows replying are let through.
        if (!ro.canSendMessage()
            && (!data.isThreadReply || !ro.canReplyThread() || data.threadId.isNullOrEmpty())
        ) {
            callback?.onFailure()
            Logger2.debug(TAG, "[sendMessage] No passing validation of sending message.")
            return 8
        }
        try {
            // The length cap is computed from the PMC flag and the session before the text is
            // wrapped in a SpannableStringBuilder for the input.
            val defaultBuilder = MessageInputBuilder(
                sessionId, activity, null, ZoomMessengerHolder.getInstance()
            )
                .setSessionDataPath(sessionDataPath(sessionId))
                .setMaxLength(getMaxMessageLength(data.isPMC, sessionId))
                .setPMC(data.isPMC)
                .setMessageType(data.messageType)
                .setText(SpannableStringBuilder(data.text))

            // Thread info is attached only when both threadId and threadOwnerId are non-empty. A
            // thread reply with a threadId but no owner id passes the check above, yet it is built
            // without thread info.
            if (!StringUtils.isEmpty(data.threadId) && !StringUtils.isEmpty(data.threadOwnerId)
            ) {
                defaultBuilder.setThreadInfo(
                    Request2.ThreadInfo(
                        data.threadId,
                        data.threadServerTime,
                        data.threadOwnerId
                    )
                )
            }

            // The call's state after execute returns is the method's result; send events raised
            // for the call go to a CallbackEventListener that wraps the same callback.
            return MessageSendEngine.Builder()
                .setMessengerInst(ZoomMessengerHolder.getInstance())
                .setInputFactory(ChatInputFactory.getInstance())
                .setEventFactory(getEventFactory(callback))
                .build()
                .newCall(defaultBuilder)
                .execute()
                .state
        } catch (e: IOException) {
            Logger2.error(TAG, e.message)
            return 8
        }
    }

    /**
     * Each time the engine asks for a handler, a new CallbackEventListener is created around the
     * same callback.
     */
    private fun getEventFactory(callback: MessageOperationCallback?): SendStateHandler.EventFactory {
        return SendStateHandler.EventFactory {
            CallbackEventListener(
                callback
            )
        }
    }

    /**
     * Picks the message length cap: 1000 for a PMC session whose group reports meetingType 1,
     * otherwise 16000 when the 32K size flag is on, otherwise 4000. It also returns 4000 when the
     * messenger is null. Example: a PMC session with meetingType 2 and the flag on gets 16000.
     */
    private fun getMaxMessageLength(isPMC: Boolean, sessionId: String): Int {

        val service = ZoomMessengerHolder.getInstance().zoomMessenger ?: return 4000

        if (isPMC) {
            val groupById: ZoomGroup? = service.getGroupById(sessionId)
            val persistentMeetingInfo: PersistentMeetingInfo? = groupById?.getPersistentMeetingInfo(false)

            persistentMeetingInfo?.meetingType?.let { info ->
                if (info == 1) {
                    return 1000
                }
            }
        }

        if (service.isEnable32KMessageSizeLimitation) {
            return 16000
        }

        return 4000
    }


    /**
     * Returns null when the messenger is absent; the session id goes through
     * StringUtils.safeString before the folder lookup.
     */
    private fun sessionDataPath(sessionId: String): String? {
        val messengerSDK = ZoomMessengerHolder.getInstance()
        val zoomMessenger = messengerSDK.zoomMessenger
        return zoomMessenger?.getSessionDataFolder(StringUtils.safeString(sessionId))
    }

    /**
     * Logs logMsg only when conditionBlock is true and returns that flag unchanged, so a check can
     * log its reason inside an if condition.
     */
    private fun withMsgPack(logMsg: String, conditionBlock: Boolean): Boolean {
        if (conditionBlock) {
            Logger2.info(TAG, logMsg)
            return true
        } else {
            return false
        }
    }

    /**
     * Maps send-engine events onto the callback after the base handler runs; each failure-type
     * event calls onFailure.
     */
    class CallbackEventListener(private val callback: MessageOperationCallback?) : SendStateHandler() {
        override fun onSendFailed(call: SendMessage, state: Int, xmppErrorCode: Int) {
            super.onSendFailed(call, state, xmppErrorCode)
            callback?.onFailure()
        }

        override fun onNetworkFailure(call: SendMessage, networkFailed: Boolean) {
            super.onNetworkFailure(call, networkFailed)
            callback?.onFailure()
        }

        override fun onSendError(
            call: SendMessage, state: Int, dlpUserActiontype: Int, exception: Exception?,
            msgResponse: Response2
        ) {
            super.onSendError(call, state, dlpUserActiontype, exception, msgResponse)
            callback?.onFailure()
        }

        override fun onResponse(
            call: SendMessage, response: Response2, request: Request2
        ) {
            super.onResponse(call, response, request)
            // Only a response state of 9 reports success; any other state reports failure.
            if (response.state == 9) {
                callback?.onSuccess()
            } else {
                callback?.onFailure()
            }
        }

        /**
         * Every state change reports onSending; unlike the other overrides, this one does not call
         * the base handler.
         */
        override fun onStateChanged(call: SendMessage, state: Int) {
            callback?.onSending()
        }
    }

    companion object {
        private const val TAG = "SDKMessageOperationManager"
    }
}
