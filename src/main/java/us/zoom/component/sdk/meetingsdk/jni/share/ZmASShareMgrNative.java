/*
 * Forwards sharing queries and stop requests for one conference instance to native code. Each
 * public method first asks ZmMeetingSDKMgr.INSTANCE whether it is initialized. If it is not, the
 * method returns a fixed fallback (false or 0) and makes no native call. Otherwise it encodes the
 * ConfInstInfo into bytes and passes those bytes, plus any extra argument, to the matching native
 * method.
 */
package us.zoom.component.sdk.meetingsdk.jni.share;

import androidx.annotation.NonNull;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ASShareMgr;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;

public class ZmASShareMgrNative implements ASShareMgr {

    public ZmASShareMgrNative() {
    }

    /**
     * Builds a fresh encoding on every call and caches nothing, so each bridged request pays for
     * one encode of the instance.
     */
    @NonNull
    private byte[] toByteArray(@NonNull ConfInstInfo confInstInfo) {
        return ConfInstInfoCodec.Encoder.encode(confInstInfo);
    }

    /**
     * Native methods get only the encoded instance bytes, never the ConfInstInfo object, so they
     * see whatever state the codec captured at call time.
     */
    private native boolean isViewingPureComputerAudioImpl(byte[] confInstInfo);
    private native long getPureComputerAudioSharingUserIdImpl(byte[] confInstInfo);
    private native boolean requestToStopPureComputerAudioShareImpl(byte[] confInstInfo, long userId);
    private native boolean requestToStopAllShareImpl(byte[] confInstInfo);


    @Override
    public boolean isViewingPureComputerAudio(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isViewingPureComputerAudioImpl(toByteArray(confInstInfo));
    }

    @Override
    public long getPureComputerAudioSharingUserId(@NonNull ConfInstInfo confInstInfo) {
        // The fallback 0 looks the same as a native result of 0, so callers cannot tell an
        // uninitialized SDK from that id.
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        return getPureComputerAudioSharingUserIdImpl(toByteArray(confInstInfo));
    }

    @Override
    public boolean requestToStopPureComputerAudioShare(@NonNull ConfInstInfo confInstInfo, long userId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return requestToStopPureComputerAudioShareImpl(toByteArray(confInstInfo), userId);
    }

    @Override
    public boolean requestToStopAllShare(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return requestToStopAllShareImpl(toByteArray(confInstInfo));
    }
}
