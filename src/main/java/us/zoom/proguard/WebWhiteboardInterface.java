/*
 * Declares the whiteboard operations the app invokes on the native core, each scoped to one
 * meeting by the ConfInstInfo passed first. WebWbSinkView gets an instance through the native
 * bridge to report finished page loads. WhiteboardSwitchHelper uses it for the switch tip's phone
 * number, the classic whiteboard and the help page.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The calls that ZmWebWbNative answers for the rest of the app; it is the one implementation.
 */
public interface WebWhiteboardInterface {
    boolean isAllowShare(@NonNull ConfInstInfo info);

    void onRecvJSMessage(@NonNull ConfInstInfo info, long context, @Nullable String data);

    void setWhoCanShare(@NonNull ConfInstInfo info, int canShare);

    void startMeetingNewWhiteboardShare(@NonNull ConfInstInfo info);

    String getUrl(@NonNull ConfInstInfo info, int browserID);

    boolean isLockShare(@NonNull ConfInstInfo info);

    void setWhoCanGrabShare(@NonNull ConfInstInfo info, int canGrabShare);

    void onBinaryData(@NonNull ConfInstInfo info, long context, @NonNull String url, @NonNull int[] data);

    String getDocId(@NonNull ConfInstInfo info, int browserID);

    int getWhoCanShare(@NonNull ConfInstInfo info);

    boolean isAllCanGrabShare(@NonNull ConfInstInfo info);

    void openDashBoard(@NonNull ConfInstInfo info);

    boolean isShowBackClassicWBTip(@NonNull ConfInstInfo info);

    void hideBackClassicWBTip(@NonNull ConfInstInfo info);

    /** The phone number the switch-whiteboard tip shows and dials. */
    @Nullable
    String getPhoneNumber(@NonNull ConfInstInfo info);

    /**
     * WhiteboardSwitchHelper calls this and openHelp with the current meeting's ConfInstInfo,
     * which it looks up through ZmMeetingSDKMgr on each call.
     */
    void openClassicWhiteboard(@NonNull ConfInstInfo info);

    void openHelp(@NonNull ConfInstInfo info);

    /**
     * WebWbSinkView calls this from onPageFinished with its registered sink handle as context and
     * secondary always false. The handle is 0 while no sink is registered, so a load that finishes
     * then still reports with 0.
     */
    void onUrlLoadFinish(@NonNull ConfInstInfo info, long context, @Nullable String url, boolean secondary);

    boolean isDisableInMeetingWhiteboard(@NonNull ConfInstInfo info);

    boolean stopShareCloudWhiteboard(@NonNull ConfInstInfo info, @NonNull String instId);

    String getInstanceId(@NonNull ConfInstInfo info, int index);

    void openCanvas(@NonNull ConfInstInfo info, @Nullable String docId);

    void setAllowShare(@NonNull ConfInstInfo info, boolean allow);

    void shareExistedWhiteboard(@NonNull ConfInstInfo info);

    boolean stopAllCloudWhiteboard(@NonNull ConfInstInfo info);

    void setWebviewId(@NonNull ConfInstInfo info, int webviewId, @NonNull String viewid);

    String getActiveDocId(@NonNull ConfInstInfo info);

    long getPresenterUserId(@NonNull ConfInstInfo info);

    boolean canNewWhiteboard(@NonNull ConfInstInfo info);

    String getExpectDocId(@NonNull ConfInstInfo info);

    boolean isPresentingWhiteboard(@NonNull ConfInstInfo info);
}
