/*
 * Defines the callbacks the native chat app layer invokes on the Java side: navigation to channels
 * and contacts, clipboard copy, compose-box text and cards, context and message lookups, resizing,
 * discard confirmation and closing a modal. View model provider binding comes from
 * IZappJNICallBackLifeCycle, which implementations use to reach compose UI state.
 */
package us.zoom.zapp.internal.jni.chatapp;

import androidx.annotation.Nullable;

import us.zoom.zapp.jni.common.IZappJNICallBackLifeCycle;

public abstract class AbsZappChatAppNativeCall implements IZappJNICallBackLifeCycle {

    public abstract String sinkGetPreferredLanguage();

    public abstract void sinkJumpToChatChannel(@Nullable String sessionId, @Nullable String threadId, @Nullable String chatSessionId, @Nullable String notInPublicChannelTip);

    public abstract void sinkJumpToContact(@Nullable String jid);

    public abstract void sinkCopyText(@Nullable String data);

    public abstract void sinkComposeText(@Nullable byte[] messageContext);

    public abstract void sinkAppendCardToComposeV2(@Nullable byte[] appCard);

    /**
     * Returns serialized bytes rather than an object, or null when no context can be produced.
     */
    @Nullable
    public abstract byte[] sinkGetChatAppContext(@Nullable String fromJid, @Nullable String param0, @Nullable String action);

    @Nullable
    public abstract String sinkGetChatMessage(@Nullable String chatSessionId, @Nullable String msgGuid, @Nullable String deepLink);

    @Nullable
    public abstract String sinkGetChatMessageType(@Nullable String chatSessionId, @Nullable String msgGuid, @Nullable String deepLinkAction);

    public abstract void sinkResize(int width, int height);

    public abstract void sinkSetConfirmationOnDiscard(boolean enable);

    public abstract void sinkCloseModal();
}
