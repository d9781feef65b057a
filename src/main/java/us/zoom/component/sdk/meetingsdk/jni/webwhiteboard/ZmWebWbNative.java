/*
 * Forwards whiteboard queries and commands for a meeting conference to native code through JNI.
 * Each public method first asks the SDK manager singleton whether it is initialized. If it is not,
 * the method returns a fixed default (false, 0, an empty string, or nothing) and never reaches
 * native code. Otherwise it encodes the ConfInstInfo into a byte array and passes that array, with
 * the other arguments unchanged, to a private native counterpart. The class keeps no fields, so
 * the encoded info is the only thing that tells the native side which conference a call targets.
 */
package us.zoom.component.sdk.meetingsdk.jni.webwhiteboard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.WebWhiteboardInterface;

/**
 * Implements WebWhiteboardInterface with no instance state, so every call is independent and its
 * result depends only on its arguments and the native layer's own state.
 */
public class ZmWebWbNative implements WebWhiteboardInterface {

    @Override
    public boolean isAllowShare(@NonNull ConfInstInfo info) {
        // before calling SDK INTERFACE, will call the "isInitialized" first;
        if(!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // The uninitialized default is false, so a caller cannot tell "sharing not allowed"
            // apart from "SDK not ready".
            return false;
        }
        // Encoding happens only after the initialization check, so an uninitialized SDK skips both
        // serialization and the native call.
        byte[] bytes = handleBytes(info);
        return isAllowShareImpl(bytes);
    }

    @Override
    public void onRecvJSMessage(@NonNull ConfInstInfo info, long context, @Nullable String data) {
        if(!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return ;
        }
        byte[] bytes = handleBytes(info);
        // The context handle and the possibly null data string go to native code untouched, so
        // their meaning is defined entirely on the native side.
        onRecvJSMessageImpl(bytes, context,data);
    }

    @Override
    public void setWhoCanShare(@NonNull ConfInstInfo info, int canShare) {
        if(!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return ;
        }
        byte[] bytes = handleBytes(info);
        // The canShare value is forwarded without any range check, so only the native layer
        // decides which integers are meaningful.
        setWhoCanShareImpl(bytes, canShare);
    }

    @Override
    public void startMeetingNewWhiteboardShare(@NonNull ConfInstInfo info) {
        if(!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return ;
        }
        byte[] bytes = handleBytes(info);
        startMeetingNewWhiteboardShareImpl(bytes);
    }

    @Nullable
    @Override
    public String getUrl(@NonNull ConfInstInfo info, int browserID) {
        if(!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // Despite the @Nullable annotation, the uninitialized path returns an empty string
            // rather than null; callers must still handle null, because the native result is
            // declared @Nullable.
            return "";
        }
        byte[] bytes = handleBytes(info);
        return getUrlImpl(bytes, browserID);
    }

    @Override
    public boolean isLockShare(@NonNull ConfInstInfo info) {
        if(!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] bytes = handleBytes(info);
        return isLockShareImpl(bytes);
    }

    @Override
    public void setWhoCanGrabShare(@NonNull ConfInstInfo info, int canGrabShare) {
        if(!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return ;
        }
        byte[] bytes = handleBytes(info);
        // Like setWhoCanShare, this setter passes its integer straight through, and when the SDK
        // is not initialized the call is dropped without any signal to the caller.
        setWhoCanGrabShareImpl(bytes, canGrabShare);
    }

    @Override
    public void onBinaryData(@NonNull ConfInstInfo info, long context, @NonNull String url, @NonNull int[] data) {
        if(!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return ;
        }
        byte[] bytes = handleBytes(info);
        // The int array is handed to JNI as a Java array reference; the URL and data are @NonNull,
        // but nothing here checks that before the native call.
        onBinaryDataImpl(bytes, context,url, data);
    }

    @Nullable
    @Override
    public String getDocId(@NonNull ConfInstInfo info, int browserID) {
        if(!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        byte[] bytes = handleBytes(info);
        // Same shape as getUrl: an empty string when uninitialized, otherwise whatever the native
        // layer returns for the given browser ID, possibly null.
        return getDocIdImpl(bytes, browserID);
    }

    @Override
    public int getWhoCanShare(@NonNull ConfInstInfo info) {
        if(!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // The uninitialized default is 0, which cannot be told apart from a native result of
            // 0.
            return 0;
        }
        byte[] bytes = handleBytes(info);
        return getWhoCanShareImpl(bytes);
    }

    @Override
    public boolean isAllCanGrabShare(@NonNull ConfInstInfo info) {
        if(!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] bytes = handleBytes(info);
        return isAllCanGrabShareImpl(bytes);
    }

    @Override
    public void openDashBoard(@NonNull ConfInstInfo info) {
        if(!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return ;
        }
        byte[] bytes = handleBytes(info);
        openDashBoardImpl(bytes);
    }

    @Override
    public boolean isShowBackClassicWBTip(@NonNull ConfInstInfo info) {
        if(!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] bytes = handleBytes(info);
        return isShowBackClassicWBTipImpl(bytes);
    }

    @Nullable
    @Override
    public String getPhoneNumber(@NonNull ConfInstInfo info) {
        if(!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // An empty string is returned when uninitialized; the native counterpart is not
            // annotated @Nullable, yet its String return may still be null under JNI.
            return "";
        }
        byte[] bytes = handleBytes(info);
        return getPhoneNumberImpl(bytes);
    }

    @Override
    public void openClassicWhiteboard(@NonNull ConfInstInfo info) {
        if(!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return ;
        }
        byte[] bytes = handleBytes(info);
        openClassicWhiteboardImpl(bytes);
    }

    @Override
    public void openHelp(@NonNull ConfInstInfo info) {
        if(!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return ;
        }
        byte[] bytes = handleBytes(info);
        // Fire-and-forget command: no result is returned, so callers get no indication of whether
        // the native side acted or the SDK was uninitialized.
        openHelpImpl(bytes);
    }

    @Override
    public void hideBackClassicWBTip(@NonNull ConfInstInfo info) {
        if(!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return ;
        }
        byte[] bytes = handleBytes(info);
        hideBackClassicWBTipImpl(bytes);
    }

    @Override
    public void onUrlLoadFinish(@NonNull ConfInstInfo info, long context, @Nullable String url, boolean secondary) {
        if(!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return ;
        }
        byte[] bytes = handleBytes(info);
        // The URL may be null and the secondary flag is passed as is; the native layer interprets
        // both together with the context handle.
        onUrlLoadFinishImpl(bytes, context,url, secondary);
    }

    @Override
    public boolean isDisableInMeetingWhiteboard(@NonNull ConfInstInfo info) {
        if(!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] bytes = handleBytes(info);
        // When uninitialized this reports false, meaning "not disabled", even though no native
        // state was consulted.
        return isDisableInMeetingWhiteboardImpl(bytes);
    }

    /**
     * Stop a single instance of a cloud document whiteboard.
     *
     * @param instId - unique instance ID of the cloud document whiteboard
     * @return false if the SDK is not initialized, otherwise the native result.
     */
    @Override
    public boolean stopShareCloudWhiteboard(@NonNull ConfInstInfo info, @NonNull String instId) {
        if(!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] bytes = handleBytes(info);
        // The instance ID is forwarded without validation; an ID obtained from getInstanceId is
        // one source for it.
        return stopShareCloudWhiteboardImpl(bytes, instId);
    }

    /**
     * Obtains a unique instance ID of a cloud document whiteboard.
     *
     * @param index - ordinal index of the instance
     * @return the unique instance ID, or an empty string if the SDK is not initialized.
     */
    @Nullable
    @Override
    public String getInstanceId(@NonNull ConfInstInfo info, int index) {
        if(!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // The index is not bounds-checked here, so an out-of-range ordinal is left for the
            // native layer to handle.
            return "";
        }
        byte[] bytes = handleBytes(info);
        return getInstanceIdImpl(bytes, index);
    }

    @Override
    public void openCanvas(@NonNull ConfInstInfo info, @Nullable String docId) {
        if(!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return ;
        }
        byte[] bytes = handleBytes(info);
        // A null docId is allowed and forwarded unchanged.
        openCanvasImpl(bytes, docId);
    }

    @Override
    public void setAllowShare(@NonNull ConfInstInfo info, boolean allow) {
        if(!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return ;
        }
        byte[] bytes = handleBytes(info);
        // The boolean is passed straight through; nothing is cached on the Java side, so
        // isAllowShare always re-queries native code rather than echoing this value.
        setAllowShareImpl(bytes, allow);
    }

    @Override
    public void shareExistedWhiteboard(@NonNull ConfInstInfo info) {
        if(!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return ;
        }
        byte[] bytes = handleBytes(info);
        shareExistedWhiteboardImpl(bytes);
    }

    /**
     * Remove all cloud document instances.
     *
     * @return false if the SDK is not initialized, otherwise the native result.
     */
    @Override
    public boolean stopAllCloudWhiteboard(@NonNull ConfInstInfo info) {
        if(!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] bytes = handleBytes(info);
        // Unlike stopShareCloudWhiteboard, no instance ID is needed; the encoded conference info
        // alone scopes which instances are removed.
        return stopAllCloudWhiteboardImpl(bytes);
    }

    /**
     * Set the view id of webview.
     */
    @Override
    public void setWebviewId(@NonNull ConfInstInfo info, int webviewId, @NonNull String viewid) {
        if(!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return ;
        }
        byte[] bytes = handleBytes(info);
        // Both identifiers, the numeric webviewId and the string viewid, are forwarded together;
        // neither is checked for consistency here.
        setWebviewIdImpl(bytes, webviewId, viewid);
    }

    /**
     * Get active cloud document id that is shared.
     *
     * @return the active document id, or an empty string if the SDK is not initialized.
     */
    @Nullable
    @Override
    public String getActiveDocId(@NonNull ConfInstInfo info) {
        if(!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        byte[] bytes = handleBytes(info);
        // The native method's name uses "ID" capitalization while the Java method uses "Id"; the
        // JNI symbol is tied to the Impl name, so renaming it requires a matching native change.
        return getActiveDocIDImpl(bytes);
    }

    /**
     * Get presenter's userid.
     *
     * @return the presenter's userid, or 0 if the SDK is not initialized.
     */
    @Override
    public long getPresenterUserId(@NonNull ConfInstInfo info) {
        if(!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // The uninitialized default of 0 is indistinguishable from a native result of 0.
            return 0;
        }
        byte[] bytes = handleBytes(info);
        return getPresenterUserIDImpl(bytes);
    }

    /**
     * Returns true if client can start a new document share now.
     */
    @Override
    public boolean canNewWhiteboard(@NonNull ConfInstInfo info) {
        if(!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] bytes = handleBytes(info);
        // False when uninitialized, so callers treat an unready SDK as "cannot start a new
        // document share".
        return canNewWhiteboardImpl(bytes);
    }

    /**
     * Get the expected active cloud document id that should be shared.
     *
     * @return the expected document id, or an empty string if the SDK is not initialized.
     */
    @Nullable
    @Override
    public String getExpectDocId(@NonNull ConfInstInfo info) {
        if(!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        byte[] bytes = handleBytes(info);
        // Mirrors getActiveDocId: the same encoding and default, but a different native entry
        // point, so the two values can differ.
        return getExpectDocIDImpl(bytes);
    }

    /**
     * Returns true if presenting whiteboard.
     */
    @Override
    public boolean isPresentingWhiteboard(@NonNull ConfInstInfo info) {
        if(!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] bytes = handleBytes(info);
        // A false result can mean either "not presenting" or "SDK uninitialized".
        return isPresentingWhiteboardImpl(bytes);
    }

    /* native method part start */

    // Serializes the conference instance info for the native layer.
    @NonNull
    private byte[] handleBytes(@NonNull ConfInstInfo confInstInfo) {
        // Every public method calls this exactly once per call, after the initialization check,
        // and nothing is cached, so each call encodes the info's current contents.
        return ConfInstInfoCodec.Encoder.encode(confInstInfo);
    }

    /**
     * The native methods are private and take the encoded info as their first parameter; calling
     * any of them before the library that defines them is linked throws UnsatisfiedLinkError.
     */
    private native boolean isAllowShareImpl(@NonNull byte[] info);

    private native void onRecvJSMessageImpl(@NonNull byte[] info, long context, @Nullable String data);

    private native void setWhoCanShareImpl(@NonNull byte[] info, int canShare);

    private native void startMeetingNewWhiteboardShareImpl(@NonNull byte[] info);

    @Nullable
    private native String getUrlImpl(@NonNull byte[] info, int browserID);

    private native boolean isLockShareImpl(@NonNull byte[] info);

    private native void setWhoCanGrabShareImpl(@NonNull byte[] info, int canGrabShare);

    /**
     * The parameter order must match the public onBinaryData's order of context, URL and data,
     * because JNI binds by signature.
     */
    private native void onBinaryDataImpl(@NonNull byte[] info, long context, @NonNull String url, @NonNull int[] data);

    @Nullable
    private native String getDocIdImpl(@NonNull byte[] info, int browserID);

    private native int  getWhoCanShareImpl(@NonNull byte[] info);

    private native boolean isAllCanGrabShareImpl(@NonNull byte[] info);

    private native void openDashBoardImpl(@NonNull byte[] info);

    private native boolean isShowBackClassicWBTipImpl(@NonNull byte[] info);

    private native void hideBackClassicWBTipImpl(@NonNull byte[] info);

    private native String getPhoneNumberImpl(@NonNull byte[] info);

    private native void openClassicWhiteboardImpl(@NonNull byte[] info);

    private native void openHelpImpl(@NonNull byte[] info);

    private native void onUrlLoadFinishImpl(@NonNull byte[] info, long context, @Nullable String url, boolean secondary);

    private native boolean isDisableInMeetingWhiteboardImpl(@NonNull byte[] info);

    /**
     * The boolean result is returned unchanged to stopShareCloudWhiteboard's caller.
     */
    private native boolean stopShareCloudWhiteboardImpl(@NonNull byte[] info, @NonNull String instId);

    @Nullable
    private native String getInstanceIdImpl(@NonNull byte[] info, int index);

    private native void openCanvasImpl(@NonNull byte[] info, @Nullable String docId);

    private native void setAllowShareImpl(@NonNull byte[] info, boolean allow);

    private native void shareExistedWhiteboardImpl(@NonNull byte[] info);

    private native boolean stopAllCloudWhiteboardImpl(@NonNull byte[] info);

    /**
     * The signature (byte[], int, String) must stay in step with the native implementation;
     * changing parameter types breaks the JNI link at call time.
     */
    private native void setWebviewIdImpl(@NonNull byte[] info, int webviewId, @NonNull String viewid);

    private native String getActiveDocIDImpl(@NonNull byte[] info);

    private native long getPresenterUserIDImpl(@NonNull byte[] info);

    private native boolean canNewWhiteboardImpl(@NonNull byte[] info);

    /**
     * Like getActiveDocIDImpl, this uses "ID" capitalization, which the native symbol name depends
     * on.
     */
    private native String getExpectDocIDImpl(@NonNull byte[] info);

    /**
     * This is the last native binding; each public method above has exactly one Impl counterpart
     * in this block.
     */
    private native boolean isPresentingWhiteboardImpl(@NonNull byte[] info);

    /* native method part end */

}
