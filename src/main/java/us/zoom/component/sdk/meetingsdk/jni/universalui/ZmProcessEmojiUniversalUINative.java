/*
 * Forwards emoji status changes and the emoji-callback time gap to native code for a given
 * conference instance. Each call is skipped when the SDK manager is not initialized, and each
 * passes a ConfInstInfoCodec-encoded ConfInstInfo. Both methods return nothing, so a dropped call
 * is silent and writes no log line.
 */
package us.zoom.component.sdk.meetingsdk.jni.universalui;


import androidx.annotation.NonNull;


import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ProcessEmojiUniversalUi;

public class ZmProcessEmojiUniversalUINative implements ProcessEmojiUniversalUi {

    private static final String TAG = "ZmProcessEmojiUniversalUINative";

    @Override
    public void setEmojiStatus(@NonNull ConfInstInfo confInstInfo, @NonNull String emojiContent, int emojiCategory, int emojiStatus) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        // The log line is written only after the native call returns, so it records calls that
        // actually reached native.
        setEmojiStatusImpl(ConfInstInfoCodec.Encoder.encode(confInstInfo), emojiContent, emojiCategory, emojiStatus);
        Logger2.log(TAG, ("setEmojiStatus called, confInstInfo=" + confInstInfo + ", emojiContent=" + emojiContent + ", emojiCategory=" + emojiCategory + ", emojiStatus=" + emojiStatus));
    }

    @Override
    public void setProcessEmojiCallbackTimeGap(@NonNull ConfInstInfo confInstInfo, long time) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        // The time value is passed to native unchanged, with no range check on the Java side.
        setProcessEmojiCallbackTimeGapImpl(ConfInstInfoCodec.Encoder.encode(confInstInfo), time);
        Logger2.log(TAG, ("setEmojiStatus called, confInstInfo=" + confInstInfo + ", time=" + time));
    }

    private native void setEmojiStatusImpl(byte[] confInstInfo, String emojiContent, int emojiCategory, int emojiStatus);
    private native void setProcessEmojiCallbackTimeGapImpl(byte[] confInstInfo, long time);
}
