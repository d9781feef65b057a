package us.zoom.proguard;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.Nullable;

/**
 * The spinning progress icons of the lists and players (a fax being sent, a voicemail loading),
 * and enabling a whole settings panel at once.
 */
public final class ProgressAnimationUtil {
    private static final long SPIN_MS = 1000L;

    private ProgressAnimationUtil() {
    }

    /** Shows the icon spinning. */
    public static void startAnimation(@Nullable View view) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        RotateAnimation spin = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(SPIN_MS);
        spin.setRepeatCount(Animation.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        view.startAnimation(spin);
    }

    /** Stops the spinning; the icon stays as it is (the caller sets its final image). */
    public static void stopAnimation(@Nullable View view) {
        if (view != null) {
            view.clearAnimation();
        }
    }

    /** A loading indicator: shown spinning. */
    public static void showLoading(@Nullable View view) {
        startAnimation(view);
    }

    /** A loading indicator: stopped and hidden. */
    public static void hideLoading(@Nullable View view) {
        if (view != null) {
            view.clearAnimation();
            view.setVisibility(View.GONE);
        }
    }

    /** Enables or disables the view and everything in it. */
    public static void setEnabled(@Nullable View view, boolean enabled) {
        if (view == null) {
            return;
        }
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabled(group.getChildAt(i), enabled);
            }
        }
    }
}
