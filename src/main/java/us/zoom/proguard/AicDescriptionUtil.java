package us.zoom.proguard;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;

/** Acting on the AI Companion from its notice and disclaimer screens, and the texts the core gives for them. */
public class AicDescriptionUtil {
    private static final String TAG = "AicDescriptionUtil";

    /** Stops the AI Companion's features in the meeting the user is in. */
    public static void stopAiFeatures(@Nullable Activity activity) {
        ConfInstInfo current = ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo();
        boolean ret = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAicUniversalUi().stopAiCompanion(current);
        Logger2.info(TAG, "stopAiFeatures: " + ret);
    }

    /** The warning the core gives about the meeting's regulated users (shown in red under a request); empty when none. */
    @Nullable
    public static String getRegulatedUsersTip(@NonNull ConfInstInfo confInstInfo) {
        return getRegulatedUsersTipImpl(ConfInstInfoCodec.Encoder.encode(confInstInfo));
    }

    /** The text the core gives the host about the features turned on again; empty when none. */
    @Nullable
    public static String getHostDescription(@NonNull ConfInstInfo confInstInfo) {
        return getHostDescriptionImpl(ConfInstInfoCodec.Encoder.encode(confInstInfo));
    }

    @Nullable
    private static native String getRegulatedUsersTipImpl(@NonNull byte[] confInstInfo);

    @Nullable
    private static native String getHostDescriptionImpl(@NonNull byte[] confInstInfo);
}
