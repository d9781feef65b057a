package us.zoom.proguard;

import android.app.Activity;

import androidx.annotation.Nullable;

/** Whether a screen's audio controls are there to show the user's mute state. */
public class UserMuteUtils {

    /** True when the screen registered its audio controls (AudioUIProxy). */
    public static boolean isAudioUIReady(@Nullable Activity activity) {
        return ServiceLocator3.getInstance().getService(activity, AudioUIProxy.class.getName()) != null;
    }
}
