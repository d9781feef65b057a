package us.zoom.proguard;

import android.app.Activity;

import androidx.annotation.AnimRes;
import androidx.annotation.Nullable;

/**
 * The enter/exit animation of the next activity switch (a screen sliding in or out). Both names are
 * used by the callers for the same thing.
 */
public final class ActivityAnimationHelper {
    private ActivityAnimationHelper() {
    }

    public static void overridePendingTransition(@Nullable Activity activity, @AnimRes int enterAnim,
            @AnimRes int exitAnim) {
        if (activity == null) {
            return;
        }
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

}
