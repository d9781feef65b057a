/*
 * Forwards disclaimer and notice-banner requests from the UI to native code. Each public method
 * first checks that the meeting SDK manager reports initialized, and otherwise returns null or
 * false, or does nothing. It then encodes the ConfInstInfo to bytes with ConfInstInfoCodec and
 * passes them to a private native method. Byte replies are parsed as protobuf messages, and an
 * empty reply or a parse failure becomes null.
 */
package us.zoom.component.sdk.meetingsdk.jni.universalui;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.DisclaimerUniversalUI;
import us.zoom.proguard.Logger2;

public class ZmDisclaimerUniversalUINative implements DisclaimerUniversalUI {

    /**
     * Tag for Logger2 when a native reply fails to parse as protobuf.
     */
    private static final String LOG_TAG = "ZmDisclaimerUniversalUINative";

    public ZmDisclaimerUniversalUINative() {

    }

    @Override
    @Nullable
    public ConfAppProtos.DisclaimerPrivacyResultProto getDisclaimerPrivacyInfo(@NonNull ConfInstInfo confInstInfo, int resID) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }

        byte[] buffer = getDisclaimerPrivacyInfoImpl(ConfInstInfoCodec.INSTANCE.encode(confInstInfo), resID);
        // An empty array means no result. Without this check, parseFrom would accept zero bytes
        // and return a default-valued message instead of null.
        if (buffer.length == 0) {
            return null;
        }

        try {
            return ConfAppProtos.DisclaimerPrivacyResultProto.parseFrom(buffer);
        } catch (InvalidProtocolBufferException e) {
            // The parse error is logged and swallowed, so callers see the same null as for an
            // empty reply.
            Logger2.logError(LOG_TAG, ("getDisclaimerPrivacyInfo error: " + e));
            return null;
        }
    }

    @Override
    public void onAction(@NonNull ConfInstInfo confInstInfo, int event, boolean isOpen) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }

        // The event code and open flag go to native unchanged, and nothing comes back.
        onActionImpl(ConfInstInfoCodec.INSTANCE.encode(confInstInfo), event, isOpen);
    }

    @Override
    @Nullable
    public ConfAppProtos.NoticeBannerProto getNoticeBanner(@NonNull ConfInstInfo confInstInfo, int resID) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }

        byte[] buffer = getNoticeBannerImpl(ConfInstInfoCodec.INSTANCE.encode(confInstInfo), resID);
        if (buffer.length == 0) {
            return null;
        }

        try {
            return ConfAppProtos.NoticeBannerProto.parseFrom(buffer);
        } catch (InvalidProtocolBufferException e) {
            Logger2.logError(LOG_TAG, ("getNoticeBanner error: " + e));
            return null;
        }
    }

    @Override
    public boolean isSimplifyNoticeEnabled(@NonNull ConfInstInfo confInstInfo, int resID) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // Returns false both before initialization and when native reports the feature disabled,
        // so callers cannot tell the two apart.
        return isSimplifyNoticeEnabledImpl(ConfInstInfoCodec.INSTANCE.encode(confInstInfo), resID);
    }

    private native byte[] getDisclaimerPrivacyInfoImpl(@NonNull byte[] confInstInfo, int resID);
    private native void onActionImpl(@NonNull byte[] confInstInfo, int event, boolean isOpen);
    private native byte[] getNoticeBannerImpl(@NonNull byte[] confInstInfo, int resID);
    private native boolean isSimplifyNoticeEnabledImpl(@NonNull byte[] confInstInfo, int resID);
}
