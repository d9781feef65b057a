/*
 * Shows toasts with the application context. Every text overload ends in the five-argument show,
 * and every resource overload goes through showRes, which resolves the string before calling it. A
 * null context or empty text shows nothing. The toast is built and shown on the main thread: at
 * once when the caller is already on it, otherwise posted there.
 */
package us.zoom.proguard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * Shows toasts with the application context from any thread. Durations are Toast.LENGTH_SHORT (0)
 * or Toast.LENGTH_LONG (1); a gravity of null keeps the system position.
 */
public final class ToastUtils {

    /**
     * The handler is bound to the main looper, so a toast requested from a background thread is
     * built and shown on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void show(@Nullable CharSequence text) {
        show(text, Toast.LENGTH_SHORT, null, 0, 0);
    }

    public static void show(@Nullable CharSequence text, int duration) {
        show(text, duration, null, 0, 0);
    }

    public static void show(@Nullable CharSequence text, int duration, @Nullable Integer gravity) {
        show(text, duration, gravity, 0, 0);
    }

    public static void show(@Nullable final CharSequence text, final int duration, @Nullable final Integer gravity,
            final int xOffset, final int yOffset) {
        final Context context = AppContextHolder.getContext();
        if (context == null || StringUtils.isEmpty(text)) {
            return;
        }
        Runnable r = () -> {
            // Any duration other than LENGTH_LONG becomes short. For example, a duration of 2
            // gives LENGTH_SHORT.
            Toast toast = Toast.makeText(context, text, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            // With a null gravity, the offsets are ignored and the system keeps its position.
            if (gravity != null) {
                toast.setGravity(gravity, xOffset, yOffset);
            }
            toast.show();
        };
        // On the main thread the toast shows before this returns. From any other thread it shows
        // later, when the posted runnable runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    public static void showToast(@Nullable CharSequence text) {
        show(text);
    }

    public static void showToast(@Nullable CharSequence text, int duration) {
        show(text, duration);
    }

    /**
     * The int gravity is boxed into a non-null Integer, so this overload always sets the gravity,
     * even with offsets of 0.
     */
    public static void showToast(@Nullable CharSequence text, int duration, int gravity) {
        show(text, duration, gravity);
    }

    public static void showToast(@Nullable CharSequence text, int duration, int gravity, int xOffset, int yOffset) {
        show(text, duration, gravity, xOffset, yOffset);
    }

    /**
     * The string is resolved on the calling thread. When no context is held yet, nothing is
     * resolved and nothing shows.
     */
    public static void showRes(@StringRes int resId, int duration) {
        Context context = AppContextHolder.getContext();
        if (context != null) {
            show(context.getString(resId), duration);
        }
    }

    public static void showShort(@StringRes int resId) {
        showRes(resId, Toast.LENGTH_SHORT);
    }

    public static void show(@StringRes int resId) {
        showRes(resId, Toast.LENGTH_SHORT);
    }

    public static void show(@StringRes int resId, int duration) {
        showRes(resId, duration);
    }

    public static void showToast(@StringRes int resId) {
        showRes(resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(@StringRes int resId, int duration) {
        showRes(resId, duration);
    }

    /**
     * Shows the resource text with the short duration, the same as showShort.
     */
    public static void a(@StringRes int resId) {
        showRes(resId, Toast.LENGTH_SHORT);
    }

    public static void a(@StringRes int resId, int duration) {
        showRes(resId, duration);
    }
}
