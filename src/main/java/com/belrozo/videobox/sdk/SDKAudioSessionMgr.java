/*
 * Resets the microphone or speaker of the current meeting audio session through native code. Each
 * public method looks up the active audio object and builds a ConfInstInfo for its conference
 * instance type. It then encodes that info to bytes and passes the bytes to the native
 * implementation. When no audio object is current, the call only logs and returns.
 */
package com.belrozo.videobox.sdk;

import androidx.annotation.NonNull;

import com.belrozo.videobox.AppHelper;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.Logger2;

public class SDKAudioSessionMgr {

    private static final String TAG = "SDKAudioSessionMgr";

    private static ConfInstInfo getAudioSession(int confInstType) {
        return AppHelper.getConfInstInfo(ZmMeetingSDKMgr.INSTANCE, confInstType, 65535);
    }

    private static byte[] toBytes(@NonNull ConfInstInfo confInstInfo) {
        return ConfInstInfoCodec.Encoder.encode(confInstInfo);
    }

    /**
     * The native side receives the encoded ConfInstInfo rather than the object itself, so the
     * encoding in toBytes must match what the native code decodes.
     */
    private static native void resetMicImpl(byte[] microInst);
    private static native void resetSpeakerImpl(byte[] speakerInst);

    public static void resetMic() {
        AudioSessionMgr audioObject = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        if (audioObject == null) {
            Logger2.info(TAG, "destroyVideoUnit: videoMgr is null");
            return;
        }

        final ConfInstInfo micInst = getAudioSession(audioObject.getConfinstType());
        resetMicImpl(toBytes(micInst));
    }

    public static void resetSpeaker() {
        AudioSessionMgr audioObject = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        if (audioObject == null) {
            Logger2.info(TAG, "destroyVideoUnit: videoMgr is null");
            return;
        }

        final ConfInstInfo micInst = getAudioSession(audioObject.getConfinstType());
        resetSpeakerImpl(toBytes(micInst));
    }

}
