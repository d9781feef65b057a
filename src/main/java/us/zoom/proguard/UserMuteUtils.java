package us.zoom.proguard;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;

/** Whether a screen's audio controls are there to show the user's mute state. */
public class UserMuteUtils {

    /** True when the screen registered its audio controls (AudioUIProxy). */
    public static boolean isAudioUIReady(@Nullable Activity activity) {
        return ServiceLocator3.getInstance().getService(activity, AudioUIProxy.class.getName()) != null;
    }

    /**
     * True when myself (the user given; null: not in a meeting) may not unmute: the meeting answers
     * 0 to canUnmuteMyself (-1: not known yet, counts as allowed).
     */
    public static boolean isUnmuteDisallowed(@Nullable CmmUser myself) {
        if (myself == null) {
            return false;
        }
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().canUnmuteMyself(
                ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo()) == 0;
    }
}
