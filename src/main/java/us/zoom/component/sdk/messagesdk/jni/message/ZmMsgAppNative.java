/*
 * Exposes the message SDK's native layer to Java through MessageAppApi. Every public method first
 * asks ZmMessageSDKMgr.INSTANCE whether the SDK is initialized, and only then forwards its
 * arguments unchanged to a matching private native method. Before initialization each call returns
 * a neutral value instead of entering native code: 0 for long handles and int codes, false for
 * booleans, and an empty string for strings. dispatchIdleMessage simply does nothing. The instance
 * keeps no state of its own, so the guard is checked again on every call.
 */
package us.zoom.component.sdk.messagesdk.jni.message;

import androidx.annotation.NonNull;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.proguard.MessageAppApi;

public class ZmMsgAppNative implements MessageAppApi {
    private static final String TAG = "ZmMsgAppNative";

    @Override
    public long getLinkCrawler() {
        // The guard runs on every call rather than once. A call made while the manager reports the
        // SDK uninitialized returns 0, which callers must treat as having no native handle.
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getLinkCrawlerImpl();
    }

    @Override
    public long getEmbeddedFileIntegrationMgr() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getEmbeddedFileIntegrationMgrImpl();
    }

    @Override
    public void dispatchIdleMessage() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            // This void method skips the native idle dispatch when the SDK is not initialized, and
            // the caller gets no signal that nothing ran.
            return ;
        }
        dispatchIdleMessageImpl();
    }

    @Override
    public long getZoomPrivateStickerMgr() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getZoomPrivateStickerMgrImpl();
    }

    @Override
    public long getZoomFileInfoChecker() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getZoomFileInfoCheckerImpl();
    }

    @NonNull
    @Override
    public String getAdvancedChatUrl() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            // An empty string, not null, keeps this method's @NonNull contract when the SDK is not
            // ready. Callers cannot tell this fallback apart from an empty native result.
            return "";
        }
        return getAdvancedChatUrlImpl();
    }

    @NonNull
    @Override
    public String getEmojiVersion() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getEmojiVersionImpl();
    }

    @Override
    public int getFileTransferRestriction() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            // 0 comes back both when the SDK is uninitialized and whenever native code itself
            // reports 0, so the two cases look the same to the caller.
            return 0;
        }
        return getFileTransferRestrictionImpl();
    }

    @Override
    public boolean isFileTransferDisabled() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            // false here means either that the guard found the SDK uninitialized or that native
            // code reported transfer as not disabled. Nothing tells the two apart.
            return false;
        }
        return isFileTransferDisabledImpl();
    }

    @Override
    public long getUnsupportMessageMgr() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getUnsupportMessageMgrImpl();
    }

    @Override
    public long getZoomMessageTemplateHandle() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getZoomMessageTemplateHandleImpl();
    }

    @Override
    public long getGroupMemberSynchronizerHandle() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getGroupMemberSynchronizerHandleImpl();
    }

    @Override
    public long getSearchMgr() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getSearchMgrImpl();
    }

    @Override
    public boolean isMessengerEnabled() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isMessengerEnabledImpl();
    }

    /**
     * category is passed to native code with no range check on the Java side. The same holds for
     * the other category-taking methods below.
     */
    @Override
    public long getZoomFileContentMgr(int category) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getZoomFileContentMgrImpl(category);
    }

    @Override
    public long getZoomCustomEmojiMgr(int category) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getZoomCustomEmojiMgrImpl(category);
    }

    @Override
    public boolean hasBusinessMessenger(int category) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hasBusinessMessengerImpl(category);
    }

    /**
     * fileWrapID goes to native code as is. The result is an int code, and 0 also serves as the
     * uninitialized fallback.
     */
    @Override
    public int isFileAllowDownloadInChat(long fileWrapID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return isFileAllowDownloadInChatImpl(fileWrapID);
    }

    @Override
    public int isFileTypeAllowSendInChat(@NonNull String fileName, @NonNull String filePath) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return isFileTypeAllowSendInChatImpl(fileName, filePath);
    }

    /**
     * The byte array is handed to native code unchanged, and Java neither inspects nor parses it.
     */
    @Override
    public boolean trackingChatInteract(@NonNull byte[] data) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return trackingChatInteractImpl(data);
    }

    /**
     * Each native counterpart is bound through JNI and takes exactly the arguments of its public
     * wrapper.
     */
    private native long getLinkCrawlerImpl();
    private native long getEmbeddedFileIntegrationMgrImpl();
    private native void dispatchIdleMessageImpl();
    private native long getZoomPrivateStickerMgrImpl();
    private native long getZoomFileInfoCheckerImpl();
    @NonNull
    private native String getAdvancedChatUrlImpl();
    @NonNull
    private native String getEmojiVersionImpl();
    private native int getFileTransferRestrictionImpl();
    private native boolean isFileTransferDisabledImpl();
    private native long getUnsupportMessageMgrImpl();
    private native long getZoomMessageTemplateHandleImpl();
    private native long getGroupMemberSynchronizerHandleImpl();
    private native long getSearchMgrImpl();
    private native boolean isMessengerEnabledImpl();
    private native long getZoomFileContentMgrImpl(int category);
    private native long getZoomCustomEmojiMgrImpl(int category);
    private native boolean hasBusinessMessengerImpl(int category);
    private native int isFileAllowDownloadInChatImpl(long fileWrapID);
    private native int isFileTypeAllowSendInChatImpl(@NonNull String fileName, @NonNull String filePath);
    private native boolean trackingChatInteractImpl(@NonNull byte[] data);
}
