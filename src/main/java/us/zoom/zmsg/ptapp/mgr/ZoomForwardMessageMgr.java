/*
 * Forwards chat messages and reads forwarding records through the ForwardMessageMgr, which is
 * looked up from the message SDK provider on each call. fetchForwardedMessages validates both ids,
 * calls native code and decodes protobuf bytes, logging and returning null on any failure.
 * forwardMessages builds two protobuf messages: the source message ids with the target session,
 * and the message input taken from SendMessageParams. It serializes both and reads the new message
 * id from a one-slot output array. On failure it returns "".
 */
package us.zoom.zmsg.ptapp.mgr;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.List;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.proguard.ForwardMessageMgr;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.SendMessageParams;
import us.zoom.proguard.StringUtils;

public class ZoomForwardMessageMgr {
    private static final String TAG = "ZoomForwardMessageMgr";

    /**
     * Register Forward Message UI sink
     */
    public void registerForwardMessageUISink() {
        getNative().registerForwardMessageUISink();
    }

    /**
     * Unregister Forward Message UI sink
     */
    public void unregisterForwardMessageUISink() {
        getNative().unregisterForwardMessageUISink();
    }

    /**
     * 获取转发与被转发消息
     */
    @Nullable
    public ZMsgProtos.FetchForwardedMessagesResult fetchForwardedMessages(@Nullable String msgId, @Nullable String threadId) {
        // Both ids are required; if either is null or empty, a warning is logged and null is
        // returned.
        if (StringUtils.isEmpty(msgId) || StringUtils.isEmpty(threadId)) {
            Logger2.w(TAG, "fetchForwardedMessages, invalid parameters");
            return null;
        }
        byte[] bytes = getNative().fetchForwardedMessages(msgId, threadId);
        // An empty byte array is treated like null. Parsing it would yield a default, all-empty
        // protobuf message, so this check keeps such a message from being returned as a real
        // result.
        if (bytes == null || bytes.length == 0) {
            Logger2.w(TAG, "fetchForwardedMessages, result is null or empty");
            return null;
        }
        try {
            return ZMsgProtos.FetchForwardedMessagesResult.parseFrom(bytes);
        } catch (Exception e) {
            Logger2.w(TAG, "fetchForwardedMessages, parse error: " + e.getMessage());
        }
        return null;
    }

    /**
     * 转发消息
     */
    @Nullable
    public String forwardMessages(@Nullable String targetThreadId,
                                  @NonNull List<String> srcMsgIdList,
                                  boolean isForwardThread,
                                  @NonNull SendMessageParams param,
                                  @Nullable String[] newMessageId) {
        // Invalid input returns "", not null, matching the failed-forward result below. The null
        // check on param still runs despite the @NonNull annotation.
        if (StringUtils.isEmpty(targetThreadId) || srcMsgIdList == null || srcMsgIdList.isEmpty() || param == null) {
            Logger2.w(TAG, "forwardMessages, invalid parameters");
            return "";
        }

        // 组装 forwardInfo
        ZMsgProtos.ForwardedOriginalMessages.Builder forwardedInfo = ZMsgProtos.ForwardedOriginalMessages
                .newBuilder()
                .setSessionId(targetThreadId)
                .setBForwardThread(isForwardThread);
        // Ids are added in list order, and duplicates are not filtered.
        for (String msgId : srcMsgIdList) {
            forwardedInfo.addMsgIds(msgId);
        }

        // 组装 messageInput [如无 RawMessageInput，需根据 params 组装]
        ZMsgProtos.MessageInput.Builder messageInput = ZMsgProtos.MessageInput.newBuilder();
        // When a raw message input exists, it is merged in whole and every individual field of
        // param is ignored.
        if (param.getRawMessageInput() != null) {
            messageInput.mergeFrom(param.getRawMessageInput());
        } else {
            if (!StringUtils.isEmpty(param.getBody())) {
                messageInput.setBody((String) param.getBody());
            }
            if (!StringUtils.isEmpty(param.getSessionId())) {
                messageInput.setSessionID(param.getSessionId());
            }
            // The message type and subtype are always set, while the body and session id are set
            // only when non-empty.
            messageInput.setMsgType(param.getMessageType());
            messageInput.setMsgSubType(param.getMsgSubType());

            if (param.getEmojiList() != null) {
                messageInput.setEmojiList(param.getEmojiList());
            }
            if (param.getAtInfoList() != null) {
                messageInput.setAtInfoList(param.getAtInfoList());
            }

            // 转换 FontStyle
            if (param.getFontStyleItems() != null && !param.getFontStyleItems().isEmpty()) {
                messageInput.setFontStyte(ZMsgProtos.FontStyle.newBuilder()
                        .addAllItem(param.getFontStyleItems())
                        .build());
            }
        }

        // 请求接收数组
        if (newMessageId == null || newMessageId.length < 1) {
            // If the caller passes no array or a zero-length one, a new one-slot array is used
            // locally. In that case the new id is available only from the return value, not
            // through the caller's argument.
            newMessageId = new String[1];
        }

        // Native code returns a status code. The new message id is read from slot 0 of
        // newMessageId after the call.
        int ret = getNative().forwardMessages(
                forwardedInfo.build().toByteArray(),
                messageInput.build().toByteArray(),
                newMessageId);

        // Success needs both a return code of 0 and a non-empty id. A code of 0 with an empty id
        // still counts as failure and returns "".
        if (ret == 0 && !StringUtils.isEmpty(newMessageId[0])) {
            Logger2.i(TAG, "forwardMessages success, msgId:%s", newMessageId[0]);
            return newMessageId[0];
        }
        Logger2.w(TAG, "forwardMessages failed, code:%d", ret);
        return "";
    }


    /**
     * Looked up from the SDK provider on every call rather than cached.
     */
    private ForwardMessageMgr getNative() {
        return ZmMessageSDKMgr.INSTANCE.getMessageProvider().getForwardMessageMgr();
    }
}
