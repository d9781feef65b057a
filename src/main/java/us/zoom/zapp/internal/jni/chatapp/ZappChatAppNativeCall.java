/*
 * Serves as the single entry object for native chat app callbacks. getInstance creates it lazily,
 * and it forwards every callback and view model binding to a ZappChatAppNativeCallImpl. Whether
 * that implementation talks to the meeting or the IM chat service is decided once, when the
 * instance is first created, from whether the current process is the conference process.
 * initialize triggers the native side's setup through nativeInit.
 */
package us.zoom.zapp.internal.jni.chatapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.proguard.AccountManagerProvider;
import us.zoom.proguard.Logger2;

public class ZappChatAppNativeCall extends AbsZappChatAppNativeCall {

    private static final String TAG = "ZappChatAppNativeCall";
    /**
     * Created lazily and never reassigned once set, so the conference-or-not choice made at first
     * access holds for the life of the process.
     */
    @Nullable
    private static ZappChatAppNativeCall instance;
    /**
     * All sink calls and view model binding go to this delegate; the wrapper adds no logic of its
     * own.
     */
    @NonNull
    private final AbsZappChatAppNativeCall mBase;

    /**
     * Synchronized so that concurrent first calls cannot build two instances with separate
     * delegates.
     */
    @NonNull
    public static synchronized ZappChatAppNativeCall getInstance() {
        if (instance == null) {
            instance = new ZappChatAppNativeCall(AccountManagerProvider.getInstance().isConfProcess());
        }
        return instance;
    }

    private ZappChatAppNativeCall(boolean isConf) {
        mBase = new ZappChatAppNativeCallImpl(isConf);
    }

    /**
     * Logs and hands off to the native initialization.
     */
    public void initialize() {
        Logger2.info(TAG, "initialize");
        nativeInit();
    }

    private native void nativeInit();

    @Override
    public String sinkGetPreferredLanguage() {
        return mBase.sinkGetPreferredLanguage();
    }

    @Override
    public void sinkJumpToChatChannel(@Nullable String sessionId, @Nullable String threadId, @Nullable String chatSessionId, @Nullable String params) {
        mBase.sinkJumpToChatChannel(sessionId, threadId, chatSessionId, params);
    }

    @Override
    public void sinkJumpToContact(@Nullable String jid) {
        mBase.sinkJumpToContact(jid);
    }

    @Override
    public void sinkCopyText(@Nullable String data) {
        mBase.sinkCopyText(data);
    }

    @Override
    public void sinkComposeText(@Nullable byte[] messageContext) {
        mBase.sinkComposeText(messageContext);
    }

    @Override
    public void sinkAppendCardToComposeV2(@Nullable byte[] appCard) {
        mBase.sinkAppendCardToComposeV2(appCard);
    }

    /**
     * Parameter names differ from the abstract declaration, but the values are passed through to
     * the delegate unchanged and in the same order.
     */
    @Override
    public byte[] sinkGetChatAppContext(@Nullable String sessionId, String paramType, String params) {
        return mBase.sinkGetChatAppContext(sessionId, paramType, params);
    }

    @Override
    public String sinkGetChatMessage(@Nullable String chatSessionId, String parmType, String params) {
        return mBase.sinkGetChatMessage(chatSessionId, parmType, params);
    }

    @Override
    public String sinkGetChatMessageType(@Nullable String chatSessionId, String parmType, String params) {
        return mBase.sinkGetChatMessageType(chatSessionId, parmType, params);
    }

    @Override
    public void sinkResize(int height, int width) {
        mBase.sinkResize(height, width);
    }

    @Override
    public void sinkSetConfirmationOnDiscard(boolean enable) {
        mBase.sinkSetConfirmationOnDiscard(enable);
    }

    @Override
    public void sinkCloseModal() {
        mBase.sinkCloseModal();
    }

    @Override
    public void bindViewModelProvider(@NonNull ViewModelProvider vmp) {
        mBase.bindViewModelProvider(vmp);
    }

    @Override
    public void unbindViewModelProvider() {
        mBase.unbindViewModelProvider();
    }
}
