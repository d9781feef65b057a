package us.zoom.proguard;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.AppResources;

/** Acting on the AI Companion from its notice and disclaimer screens, and the texts the core gives for them. */
public class AicDescriptionUtil {
    private static final String TAG = "AicDescriptionUtil";

    /** Shows a title and its description over the activity, closed with OK. */
    public static void show(@NonNull Activity activity, @Nullable String title, @Nullable String description) {
        new ZmAlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(description)
                .setPositiveButton(AppResources.string.zm_btn_ok, null)
                .create()
                .show();
    }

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

    /** The user agreed to the AI Companion's disclaimer. */
    public static void agreeDisclaimer() {
        AicSettings.setDisclaimerAgreed(null, true);
        AicSettings.setAiCompanionAgreed(null, true);
    }

    /** Asks the host to stop the AI Companion. */
    public static void askHostStopAiCompanion() {
        ConfInstInfo current = ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo();
        boolean ret = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAicUniversalUi().askHostToStopAiCompanion(current);
        Logger2.info(TAG, "askHostStopAiCompanion: " + ret);
    }

    /** Stops the AI Companion (or asks the host to) from a disclaimer, then closes it. */
    public static void requestStopAiCompanion(@NonNull DialogFragment fragment, @NonNull String tag) {
        EventTracker.requestStopAiCompanion(tag);
        fragment.dismiss();
    }

    /** Leaves the meeting from a disclaimer (when its screen hosts the meeting), then closes it. */
    public static void leaveMeeting(@NonNull DialogFragment fragment, @NonNull String tag) {
        Logger2.info(TAG, "leaveMeeting from " + tag);
        Activity activity = fragment.getActivity();
        if (activity instanceof ConfActivityHost) {
            CallFeatureChecker.leaveMeeting((ConfActivityHost) activity);
        }
        fragment.dismiss();
    }

    /** A regulated user asks the host to turn the AI Companion on. */
    public static void askHostToTurnOn() {
        askHostToTurnOnImpl(ConfInstInfoCodec.Encoder.encode(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo()));
    }

    /** A regulated user stays in the meeting: the disclaimer closes. */
    public static void onStayAnyways(@NonNull DialogFragment fragment, @NonNull String tag) {
        Logger2.info(TAG, "onStayAnyways from " + tag);
        fragment.dismiss();
    }

    /** Whether the core holds the AI Companion's disclaimers back now. */
    public static boolean isDisclaimerSuppressed() {
        return isDisclaimerSuppressedImpl();
    }

    private static native boolean isDisclaimerSuppressedImpl();

    private static native void askHostToTurnOnImpl(@NonNull byte[] confInstInfo);

    @Nullable
    private static native String getRegulatedUsersTipImpl(@NonNull byte[] confInstInfo);

    @Nullable
    private static native String getHostDescriptionImpl(@NonNull byte[] confInstInfo);
}
