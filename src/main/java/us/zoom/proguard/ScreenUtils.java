/*
 * Size getters forward to DisplayUtils, and bar heights come from the platform's android dimen
 * resources. Insets come from the root WindowInsets of the activity window found from the context.
 * When there are no insets, the top falls back to the status-bar dimen and the other insets fall
 * back to 0.
 */
package us.zoom.proguard;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.Nullable;

/** Screen and window measures (px) for sizing dialogs and sheets. */
public final class ScreenUtils {

    /** On tablets dialogs and sheets take at most this part of the screen height. */
    private static final float TABLET_HEIGHT_RATIO = 0.7f;

    private ScreenUtils() {
    }

    public static int getDisplayWidth(@Nullable Context context) {
        return DisplayUtils.getDisplayWidth(context);
    }

    public static int getDisplayHeight(@Nullable Context context) {
        return DisplayUtils.getDisplayHeight(context);
    }

    public static int getScreenWidth(@Nullable Context context) {
        return DisplayUtils.getDisplayWidth(context);
    }

    public static int getScreenHeight(@Nullable Context context) {
        return DisplayUtils.getDisplayHeight(context);
    }

    /**
     * Looks up an android dimen by name and returns its pixel size, or 0 when getIdentifier finds
     * no such resource. A null context reads the system resources instead.
     */
    private static int systemDimen(@Nullable Context context, String name) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(@Nullable Context context) {
        return systemDimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(@Nullable Context context) {
        return systemDimen(context, "navigation_bar_height");
    }

    @Nullable
    private static WindowInsets rootInsets(@Nullable Context context) {
        Activity activity = DisplayUtils.findActivity(context);
        // getRootWindowInsets is null while the decor view is not attached, so before the window
        // is shown the callers take their fallbacks.
        return activity == null ? null : activity.getWindow().getDecorView().getRootWindowInsets();
    }

    /** The system-bar inset at the top of the activity window. */
    public static int getTopInset(@Nullable Context context) {
        WindowInsets insets = rootInsets(context);
        // The top also counts the display cutout, so on a notched screen it can exceed the status
        // bar alone. With no insets, the status_bar_height dimen is used instead.
        return insets == null ? getStatusBarHeight(context)
                : insets.getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout()).top;
    }

    /** The system-bar inset at the bottom of the activity window. */
    public static int getBottomInset(@Nullable Context context) {
        WindowInsets insets = rootInsets(context);
        // Only the system bars count at the bottom.
        return insets == null ? 0 : insets.getInsets(WindowInsets.Type.systemBars()).bottom;
    }

    /** The navigation-bar inset at the bottom of view's window. */
    public static int getNavigationBarInset(@Nullable View view) {
        WindowInsets insets = view == null ? null : view.getRootWindowInsets();
        return insets == null ? 0 : insets.getInsets(WindowInsets.Type.navigationBars()).bottom;
    }

    /** Tablets: the capped height; phones: WRAP_CONTENT. */
    public static int getDialogHeight(@Nullable Context context) {
        // For example, a 2000 px tall tablet display gives (int)(2000 * 0.7) = 1400. Phones get
        // WRAP_CONTENT (-2), a layout flag rather than a height.
        return DisplayUtils.isTablet(context) ? (int) (getDisplayHeight(context) * TABLET_HEIGHT_RATIO)
                : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Unlike getDialogHeight, this applies the 0.7 cap on any device, tablet or not.
     */
    public static int getTabletHeight(@Nullable Context context) {
        return (int) (getDisplayHeight(context) * TABLET_HEIGHT_RATIO);
    }

    public static void setStatusBarColor(@Nullable Context context, int color) {
        DisplayUtils.setStatusBarColor(context, color);
    }
}
