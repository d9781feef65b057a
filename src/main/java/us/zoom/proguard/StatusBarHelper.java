package us.zoom.proguard;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Window;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;

/**
 * Paints the status bar of an activity: its colour and whether its icons are dark (a light bar).
 * {@code colorMode} is ActivityColorHelper's mode of the activity: a night-mode activity never gets dark
 * icons. setStatusBar and setStatusBarColor are the same call under the callers' two names.
 */
public final class StatusBarHelper {
    private StatusBarHelper() {
    }

    public static void setStatusBarColor(@Nullable Activity activity, boolean lightStatusBar, @ColorRes int colorRes,
            int colorMode) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        boolean light = lightStatusBar && colorMode != Configuration.UI_MODE_NIGHT_YES;
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(light);
    }

    /** A page drawn dark (darkPage) under the status bar gets light icons on it, any other page dark ones. */
    public static void updateStatusBar(@Nullable Activity activity, boolean darkPage) {
        if (activity == null || activity.isFinishing() || activity.getWindow() == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(!darkPage);
    }

}
