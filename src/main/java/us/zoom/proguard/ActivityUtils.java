/*
 * Finds the Activity behind a context by peeling off ContextWrapper layers. The other lookups
 * build on that one: the view's FragmentActivity, the activity's window, and the window's decor
 * view. Each returns null as soon as a step yields nothing.
 */
package us.zoom.proguard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

/** The activity (its window and decor view) behind a context or a view. */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    @Nullable
    public static Activity getActivity(@Nullable Context context) {
        // Each pass removes one wrapper layer. A context that is not a ContextWrapper, including
        // null, ends the search with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Nullable
    public static FragmentActivity getFragmentActivity(@Nullable View view) {
        Activity activity = view == null ? null : getActivity(view.getContext());
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    @Nullable
    public static Window getWindow(@Nullable Context context) {
        Activity activity = getActivity(context);
        return activity == null ? null : activity.getWindow();
    }

    @Nullable
    public static View getDecorView(@Nullable Context context) {
        Window window = getWindow(context);
        // peekDecorView returns null until the window has created its decor view, and it does not
        // create one.
        return window == null ? null : window.peekDecorView();
    }
}
