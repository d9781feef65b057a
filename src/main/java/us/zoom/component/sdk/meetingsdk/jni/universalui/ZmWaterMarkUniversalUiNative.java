/*
 * Answers whether share or video watermarks are enabled for a conference session by asking native
 * code. Each method returns false until the meeting SDK manager is initialized. After that it
 * encodes the ConfInstInfo with ConfInstInfoCodec and returns the native boolean unchanged.
 */
package us.zoom.component.sdk.meetingsdk.jni.universalui;

import androidx.annotation.NonNull;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.universalui.IZmWaterMarkUniversalUiNative;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;

public class ZmWaterMarkUniversalUiNative implements IZmWaterMarkUniversalUiNative {

    private static final String TAG = "ZmWaterMarkUniversalUiNative";

    @Override
    public boolean isShareWatermarkEnabled(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isShareWatermarkEnabledImpl(ConfInstInfoCodec.Encoder.toBytes(confInstInfo));
    }

    @Override
    public boolean isShareWatermarkEnabledWithSourceId(@NonNull ConfInstInfo confInstInfo, long sourceId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Same path as isShareWatermarkEnabled, except sourceId goes to a separate native entry
        // point next to the session bytes.
        return isShareWatermarkEnabledWithSourceIdImpl(ConfInstInfoCodec.Encoder.toBytes(confInstInfo),
                sourceId);
    }

    @Override
    public boolean isVideoWatermarkEnabled(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isVideoWatermarkEnabledImpl(ConfInstInfoCodec.Encoder.toBytes(confInstInfo));
    }

    private native boolean isShareWatermarkEnabledImpl(byte[] sessionBytes);

    private native boolean isShareWatermarkEnabledWithSourceIdImpl(byte[] sessionBytes, long sourceId);

    private native boolean isVideoWatermarkEnabledImpl(byte[] sessionBytes);

}
