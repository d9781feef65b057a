/*
 * Hides and shows the soft keyboard through the InputMethodManager of a context, and holds no
 * state. Every hide overload funnels into hideSoftInput, which picks a target view and hides the
 * keyboard bound to that view's window token. The show overloads funnel into the three-argument
 * showSoftKeyboard, with SHOW_IMPLICIT as the default flag.
 */
package us.zoom.proguard;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

/** Shows and hides the soft keyboard. */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    @Nullable
    private static InputMethodManager imm(@Nullable Context context) {
        // A null context yields null, and each caller then skips the input method call.
        return context == null ? null : (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** Hides the keyboard that serves the window of view (or of the activity's focused view). */
    public static void hideSoftKeyboard(@Nullable Context context, @Nullable View view) {
        hideSoftInput(context, view, 0);
    }

    public static void hideSoftKeyboard(@Nullable View view) {
        hideSoftInput(view == null ? null : view.getContext(), view, 0);
    }

    public static void hideSoftKeyboard(@Nullable Activity activity) {
        hideSoftInput(activity, null, 0);
    }

    public static void hideSoftInput(@Nullable Context context, @Nullable View view, int flags) {
        View target = view;
        // With no view, an Activity supplies one: its focused view, else its window's decor view,
        // so hideSoftKeyboard(activity) still finds a window token when nothing has focus.
        if (target == null && context instanceof Activity) {
            target = ((Activity) context).getCurrentFocus();
            if (target == null) {
                target = ((Activity) context).getWindow().getDecorView();
            }
        }
        // A non-Activity context with a null view leaves no target, so nothing is hidden.
        if (target == null) {
            return;
        }
        // The passed context wins over the target's own context for the service lookup.
        InputMethodManager imm = imm(context != null ? context : target.getContext());
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), flags);
        }
    }

    public static void hideSoftInputFromWindow(@Nullable InputMethodManager imm, @Nullable IBinder windowToken, int flags) {
        if (imm != null && windowToken != null) {
            imm.hideSoftInputFromWindow(windowToken, flags);
        }
    }

    /** Focuses the view and opens the keyboard for it. */
    public static void showSoftKeyboard(@Nullable Context context, @Nullable View view, int flags) {
        if (view == null) {
            return;
        }
        // The view takes focus first so that showSoftInput acts on a focused view.
        view.requestFocus();
        InputMethodManager imm = imm(context != null ? context : view.getContext());
        if (imm != null) {
            imm.showSoftInput(view, flags);
        }
    }

    public static void showSoftKeyboard(@Nullable Context context, @Nullable View view) {
        showSoftKeyboard(context, view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showSoftKeyboard(@Nullable View view) {
        showSoftKeyboard(null, view, InputMethodManager.SHOW_IMPLICIT);
    }

}
