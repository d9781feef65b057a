/*
 * Forwards patient-webview registration and unregistration by URL, and a menu-item type query, to
 * native code. While the meeting SDK is not initialized, the calls do nothing or return 0.
 */
package us.zoom.component.sdk.meetingsdk.jni.universalui;

import androidx.annotation.NonNull;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.CNoteUniversalUi;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;

public class ZmCNoteUUINative implements CNoteUniversalUi {

    /**
     * Only the URL string crosses to native code, with no conference info, and
     * unRegistPatientWebview takes the same kind of string.
     */
    @Override
    public void registPatientWebview(@NonNull String url) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        registPatientWebviewImpl(url);
    }

    @Override
    public void unRegistPatientWebview(@NonNull String url) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        unRegistPatientWebviewImpl(url);
    }

    /**
     * Returns 0 before initialization, so 0 is also what callers see when no native query ran.
     */
    @Override
    public int getPatientDataMenuItemType(@NonNull ConfInstInfo confInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getPatientDataMenuItemTypeImpl(ConfInstInfoCodec.Encoder.encode(confInst));
    }

    private native void registPatientWebviewImpl(@NonNull String url);
    private native void unRegistPatientWebviewImpl(@NonNull String url);
    private native int getPatientDataMenuItemTypeImpl(@NonNull byte[] confInst);
}
