package us.zoom.proguard;

import android.app.Activity;
import android.content.res.Configuration;

import androidx.annotation.Nullable;

/**
 * The colour mode an activity is drawn in, as StatusBarHelper takes it: the night bits of the
 * activity's configuration (Configuration.UI_MODE_NIGHT_YES / _NO / _UNDEFINED). The callers ask for it
 * under several names.
 */
public final class ActivityColorHelper {
    private ActivityColorHelper() {
    }

    public static int getColorMode(@Nullable Activity activity) {
        if (activity == null) {
            return Configuration.UI_MODE_NIGHT_UNDEFINED;
        }
        return activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }

}
