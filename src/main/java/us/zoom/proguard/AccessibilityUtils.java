package us.zoom.proguard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/** Screen-reader state and announcements. */
public final class AccessibilityUtils {

    private AccessibilityUtils() {
    }

    @Nullable
    private static AccessibilityManager manager(@Nullable Context context) {
        Context ctx = context != null ? context : AppContextHolder.getContext();
        return ctx == null ? null : (AccessibilityManager) ctx.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    /** True while an accessibility service that explores by touch (a screen reader) is running. */
    public static boolean isTouchExplorationEnabled(@Nullable Context context) {
        AccessibilityManager am = manager(context);
        return am != null && am.isEnabled() && am.isTouchExplorationEnabled();
    }

    public static boolean isEnabled(@Nullable Context context) {
        return isTouchExplorationEnabled(context);
    }

    public static boolean isEnabled() {
        return isTouchExplorationEnabled(null);
    }

    // ---------------------------------------------------------------- announcements

    /** Reads text out when a screen reader runs; force announces it even while the view is hidden. */
    public static void announceForAccessibility(@Nullable View view, @Nullable CharSequence text, boolean force) {
        if (view == null || StringUtils.isEmpty(text) || !isTouchExplorationEnabled(view.getContext())) {
            return;
        }
        if (force || view.isShown()) {
            view.announceForAccessibility(text);
        }
    }

    public static void announceForAccessibility(@Nullable View view, @Nullable CharSequence text) {
        announceForAccessibility(view, text, true);
    }

    public static void announceForAccessibility(@Nullable View view, @StringRes int resId) {
        if (view != null) {
            announceForAccessibility(view, view.getContext().getString(resId), true);
        }
    }

    public static void announce(@Nullable View view, @StringRes int resId) {
        announceForAccessibility(view, resId);
    }

    public static void announce(@Nullable View view, @Nullable CharSequence text) {
        announceForAccessibility(view, text, true);
    }

    public static void announce(@Nullable View view, @Nullable CharSequence text, boolean force) {
        announceForAccessibility(view, text, force);
    }

    /** Reads text out over the activity's window (its decor view). */
    public static void announce(@Nullable Activity activity, @Nullable CharSequence text, boolean force) {
        announceForAccessibility(activity == null ? null : activity.getWindow().getDecorView(), text, force);
    }

    public static void announceText(@Nullable View view, @Nullable CharSequence text) {
        announceForAccessibility(view, text, true);
    }

    // ---------------------------------------------------------------- focus

    public static void sendAccessibilityEvent(@Nullable View view, int eventType) {
        if (view != null && isTouchExplorationEnabled(view.getContext())) {
            view.sendAccessibilityEvent(eventType);
        }
    }

    public static void sendAccessibilityFocusEvent(@Nullable View view) {
        sendAccessibilityEvent(view, AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    public static void sendFocusEvent(@Nullable View view) {
        sendAccessibilityFocusEvent(view);
    }

    public static void sendFocusEvent(@Nullable View view, long delayMs) {
        requestAccessibilityFocus(view, delayMs);
    }

    /** Moves the screen reader's focus to the view. */
    public static void requestAccessibilityFocus(@Nullable View view) {
        if (view == null || !isTouchExplorationEnabled(view.getContext())) {
            return;
        }
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        view.performAccessibilityAction(android.view.accessibility.AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
    }

    public static void requestAccessibilityFocus(@Nullable final View view, long delayMs) {
        if (view == null) {
            return;
        }
        view.postDelayed(() -> requestAccessibilityFocus(view), delayMs);
    }

    // ---------------------------------------------------------------- descriptions

    public static void setContentDescription(@Nullable View view, @Nullable CharSequence text) {
        if (view != null) {
            view.setContentDescription(text);
        }
    }

    /** The text as a screen reader should read it: digits and letters one by one. */
    @NonNull
    public static String spellOut(@Nullable CharSequence text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(c);
        }
        return sb.toString();
    }

    @NonNull
    public static CharSequence getContentDescription(@Nullable CharSequence text) {
        return text == null ? "" : text;
    }
}
