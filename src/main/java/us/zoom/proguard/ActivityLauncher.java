/*
 * Starts activities from a context, fragment or activity, and reports a missing handler or a
 * refused start as false after logging it, instead of throwing. Before it starts anything, every
 * method passes the intent through isRepeat, which keeps the last key and start time in shared
 * static state. An identical intent within 500 ms of the previous one is dropped. prepare clears
 * that record. A method returns true only when the platform call returned.
 */
package us.zoom.proguard;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Starts activities without crashing on a missing handler, and drops a second start of the same
 * screen (component and extras) that follows the first within a short time (a double tap).
 */
public final class ActivityLauncher {

    private static final String TAG = "ActivityLauncher";
    /**
     * Two starts with the same key less than this many milliseconds apart count as one double tap.
     */
    private static final long REPEAT_WINDOW_MS = 500;

    @Nullable
    private static String sLastComponent;
    private static long sLastStartTime;

    private ActivityLauncher() {
    }

    /** Forgets the last start, so the next start of the same screen is not taken for a repeat. */
    public static synchronized void prepare() {
        sLastComponent = null;
        sLastStartTime = 0;
    }

    /**
     * Every intent checked here is recorded, repeat or not. So taps at 0, 300 and 600 ms drop both
     * later taps, because each one is compared with the tap just before it.
     */
    private static synchronized boolean isRepeat(@NonNull Intent intent) {
        // Only intents whose URI form is the same string count as the same screen.
        String key = intent.toUri(0);
        long now = SystemClock.elapsedRealtime();
        boolean repeat = key.equals(sLastComponent) && now - sLastStartTime < REPEAT_WINDOW_MS;
        sLastComponent = key;
        sLastStartTime = now;
        return repeat;
    }

    public static boolean startActivity(@Nullable Context context, @Nullable Intent intent) {
        // The intent is recorded before the start is tried. A retry within 500 ms of a start that
        // failed is dropped too, while a null context returns before anything is recorded.
        if (context == null || intent == null || isRepeat(intent)) {
            return false;
        }
        // The flag is added to the caller's own intent object.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Logger2.error(TAG, e, "startActivity failed: %s", intent);
            return false;
        }
    }

    public static boolean startActivity(@Nullable Fragment fragment, @Nullable Intent intent) {
        // A fragment that is not added returns false before isRepeat runs, so its attempt is not
        // recorded.
        if (fragment == null || intent == null || !fragment.isAdded() || isRepeat(intent)) {
            return false;
        }
        try {
            fragment.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Logger2.error(TAG, e, "startActivity failed: %s", intent);
            return false;
        }
    }

    public static boolean launch(@Nullable Context context, @Nullable Intent intent) {
        return startActivity(context, intent);
    }

    public static boolean launch(@Nullable Activity activity, @Nullable Intent intent, int requestCode) {
        return startActivityForResult(activity, intent, requestCode);
    }

    public static boolean startActivityForResult(@Nullable Activity activity, @Nullable Intent intent, int requestCode) {
        if (activity == null || intent == null || isRepeat(intent)) {
            return false;
        }
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Logger2.error(TAG, e, "startActivityForResult failed: %s", intent);
            return false;
        }
    }

    @SuppressWarnings("deprecation")
    public static boolean startActivityForResult(@Nullable Fragment fragment, @Nullable Intent intent, int requestCode) {
        if (fragment == null || intent == null || !fragment.isAdded() || isRepeat(intent)) {
            return false;
        }
        try {
            fragment.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Logger2.error(TAG, e, "startActivityForResult failed: %s", intent);
            return false;
        }
    }

    /** Lets the user pick one openable file of the given MIME types; the result comes to fragment. */
    public static boolean pickFile(@Nullable Fragment fragment, @Nullable String[] mimeTypes, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        if (mimeTypes != null && mimeTypes.length > 0) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        return startActivityForResult(fragment, intent, requestCode);
    }
}
