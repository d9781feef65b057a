/*
 * Static helpers that read a context's display and configuration, convert dp to pixels, find the
 * activity or fragment behind a view, and make small changes to views, dialogs and windows. Many
 * helpers accept a null context. The metrics and configuration readers then fall back to the
 * context from AppContextHolder, and then to the system resources, so they return a value instead
 * of throwing. Device class checks compare the configuration's smallest width in dp with fixed
 * thresholds. The only shared state is the proximity wake lock; acquireScreenOffWakeLock and
 * releaseScreenOffWakeLock guard it with the class lock, and release does nothing unless an
 * acquire succeeded first.
 */
package us.zoom.proguard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Outline;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewStub;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.Locale;

/** Screen metrics, unit conversion and small view/window helpers. */
public final class DisplayUtils {

    /**
     * isTablet tests >= and isSmallScreen tests <, so exactly one of them holds for any width; a
     * 600dp device counts as a tablet, not a small screen.
     */
    private static final int TABLET_MIN_WIDTH_DP = 600;
    /**
     * isLargeMode compares this with the smallest width, but isWideScreen compares it with the
     * current width. A 411dp-wide phone turned to an 891dp landscape width is therefore wide
     * without being large.
     */
    private static final int LARGE_MIN_WIDTH_DP = 720;
    /**
     * The test is inclusive, so a 360dp device counts as compact.
     */
    private static final int COMPACT_MAX_WIDTH_DP = 360;
    /**
     * Length cap that applyInputFilters installs, counted in chars.
     */
    private static final int MAX_FOLDER_NAME_LENGTH = 64;

    /**
     * The one proximity lock; it is null when none was acquired or after release, and both static
     * synchronized methods guard it.
     */
    @Nullable
    private static PowerManager.WakeLock sScreenOffWakeLock;

    private DisplayUtils() {
    }

    // ---------------------------------------------------------------- units

    @NonNull
    private static DisplayMetrics metrics(@Nullable Context context) {
        // The explicit context wins, then the app context.
        Context ctx = context != null ? context : AppContextHolder.getContext();
        // Without any context the system resources' metrics are used, which ignore any metrics the
        // app's own resources carry.
        return ctx != null ? ctx.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    public static int dip2px(@Nullable Context context, float dp) {
        // applyDimension multiplies dp by density and Math.round rounds half up: 8dp at density
        // 2.625 is exactly 21px, and 5dp gives 13.125, which becomes 13.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context)));
    }

    public static int dip2px(float dp) {
        return dip2px(null, dp);
    }

    /** dp to px with the system density, for windows that are not themed by the app. */
    public static int systemDip2px(float dp) {
        // Reads system metrics directly, so a density override on the app's resources has no
        // effect here.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()));
    }

    public static int dip2px(@Nullable Context context, int dp) {
        return dip2px(context, (float) dp);
    }

    public static int dip2px(int dp) {
        return dip2px(null, (float) dp);
    }

    // ---------------------------------------------------------------- display size

    @Nullable
    public static DisplayMetrics getDisplayMetrics(@Nullable Context context) {
        // Unlike the other size readers this has no fallback: a null context gives null.
        return context == null ? null : context.getResources().getDisplayMetrics();
    }

    public static int getDisplayWidth(@Nullable Context context) {
        // Falls back like metrics, so a null context still returns a width.
        return metrics(context).widthPixels;
    }

    public static int getDisplayHeight(@Nullable Context context) {
        return metrics(context).heightPixels;
    }

    /** The shorter side of the display in px. */
    public static int getScreenSize(@Nullable Context context) {
        // The min of the two sides does not depend on rotation: a 1080x2340 screen gives 1080
        // either way.
        DisplayMetrics dm = metrics(context);
        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    @Nullable
    public static Point getDisplaySize(@Nullable Context context) {
        // Returns null without a context, unlike getDisplayWidth; otherwise a new Point on each
        // call.
        if (context == null) {
            return null;
        }
        DisplayMetrics dm = metrics(context);
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    public static float getDisplayWidthDp(@Nullable Context context) {
        DisplayMetrics dm = metrics(context);
        // Pixels divided by density, not rounded: 1080 / 2.625 is about 411.4dp.
        return dm.widthPixels / dm.density;
    }

    public static int getDisplayWidthByRatio(@Nullable Context context, float ratio) {
        // The cast truncates: 1080 * 0.33 = 356.4 becomes 356.
        return (int) (getDisplayWidth(context) * ratio);
    }

    /** ratio of the shorter display side. */
    public static int getScaledDisplaySize(@Nullable Context context, float ratio) {
        // Scales the shorter side, e.g. 1080 * 0.5 gives 540.
        return (int) (getScreenSize(context) * ratio);
    }

    public static int getScaledSize(@Nullable Context context, float ratio) {
        // Scales the height, not the shorter side.
        return (int) (getDisplayHeight(context) * ratio);
    }

    /** The margin kept between floating panels and the screen edge. */
    public static int getEdgeMargin(@Nullable Context context) {
        // 8dp, i.e. 21px at density 2.625.
        return dip2px(context, 8f);
    }

    public static int getViewWidth(@Nullable View view) {
        if (view == null) {
            return 0;
        }
        // A width from a finished layout wins over measuring.
        if (view.getWidth() > 0) {
            return view.getWidth();
        }
        // Before layout, measuring with unspecified specs gives the view's natural width. This
        // also overwrites the view's measured size.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredWidth();
    }

    /** The y position of the view's top edge on screen. */
    public static int safeTop(@NonNull View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // A view partly above the screen's top has a negative y, which is clamped to 0.
        return Math.max(0, location[1]);
    }

    // ---------------------------------------------------------------- orientation and device class

    public static int getOrientation(@Nullable Context context) {
        Context ctx = context != null ? context : AppContextHolder.getContext();
        // With no context at all the orientation is undefined, so isLandscape and isPortraitMode
        // both return false.
        return ctx == null ? Configuration.ORIENTATION_UNDEFINED : ctx.getResources().getConfiguration().orientation;
    }

    public static boolean isLandscape(@Nullable Context context) {
        return getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortraitMode(@Nullable Context context) {
        return getOrientation(context) == Configuration.ORIENTATION_PORTRAIT;
    }

    private static int smallestWidthDp(@Nullable Context context) {
        Context ctx = context != null ? context : AppContextHolder.getContext();
        if (ctx == null) {
            // Zero makes isTablet and isLargeMode false and isSmallScreen and isCompactDevice true
            // when no context exists.
            return 0;
        }
        // smallestScreenWidthDp stays the same when the device rotates, unlike the current width.
        return ctx.getResources().getConfiguration().smallestScreenWidthDp;
    }

    public static boolean isTablet(@Nullable Context context) {
        return smallestWidthDp(context) >= TABLET_MIN_WIDTH_DP;
    }

    public static boolean isTablet() {
        return isTablet(null);
    }

    public static boolean isPhone(@Nullable Context context) {
        return !isTablet(context);
    }

    public static boolean isTabletOrLandscape(@Nullable Context context) {
        return isTablet(context) || isLandscape(context);
    }

    public static boolean isLargeMode(@Nullable Context context) {
        return smallestWidthDp(context) >= LARGE_MIN_WIDTH_DP;
    }

    public static boolean isWideScreen(@Nullable Context context) {
        return getDisplayWidthDp(context) >= LARGE_MIN_WIDTH_DP;
    }

    public static boolean isSmallScreen(@Nullable Context context) {
        return smallestWidthDp(context) < TABLET_MIN_WIDTH_DP;
    }

    public static boolean isCompactDevice(@Nullable Context context) {
        return smallestWidthDp(context) <= COMPACT_MAX_WIDTH_DP;
    }

    public static boolean isFullWidthMode(@Nullable Context context) {
        // True only for a phone held upright.
        return !isTablet(context) && isPortraitMode(context);
    }

    /** Half-screen multitasking panels need room for two columns. */
    public static boolean supportsHalfScreen(@Nullable Context context) {
        // Gives the same result as isTabletOrLandscape.
        return isTablet(context) || isLandscape(context);
    }

    /** A foldable reports a hinge sensor. */
    public static boolean isFoldDevice(@Nullable Context context) {
        // The hinge-angle sensor feature is checked only on API 30 and later; a null context
        // returns false before the package manager is touched.
        return context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && context.getPackageManager().hasSystemFeature("android.hardware.sensor.hinge_angle");
    }

    public static boolean isInMultiWindowMode(@Nullable Context context) {
        Activity activity = findActivity(context);
        // False for contexts that wrap no activity, such as the application context.
        return activity != null && activity.isInMultiWindowMode();
    }

    public static boolean isLayoutRtl(@Nullable Context context) {
        if (context != null) {
            return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        }
        // Without a context, the default locale's script decides the direction.
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isDarkMode() {
        Context ctx = AppContextHolder.getContext();
        // Masks the night bits of the app context's uiMode; with no app context the result is
        // light.
        return ctx != null && (ctx.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isLightTheme() {
        return !isDarkMode();
    }

    public static int getThemeStyle(@Nullable Context context) {
        // The context argument is unused; the result comes from isDarkMode as a UI_MODE_NIGHT
        // constant.
        return isDarkMode() ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
    }

    // ---------------------------------------------------------------- hosts

    @Nullable
    public static Activity findActivity(@Nullable Context context) {
        Context ctx = context;
        // Walks the chain of base contexts. Activity is itself a ContextWrapper, so it is tested
        // before unwrapping, and the loop stops at the first context that is not a wrapper.
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) {
                return (Activity) ctx;
            }
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return null;
    }

    @Nullable
    public static Activity findActivity(@Nullable View view) {
        return view == null ? null : findActivity(view.getContext());
    }

    @Nullable
    public static FragmentActivity getFragmentActivity(@Nullable View view) {
        Activity activity = findActivity(view);
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    @Nullable
    public static Activity getHostActivity(@Nullable Fragment fragment) {
        return fragment == null ? null : fragment.getActivity();
    }

    @Nullable
    public static Fragment findFragment(@NonNull View view) {
        try {
            // findFragment throws IllegalStateException for a view not inside any fragment; this
            // maps that case to null.
            return FragmentManager.findFragment(view);
        } catch (IllegalStateException e) {
            return null;
        }
    }

    /** The view's lifecycle while the fragment has a view, else the fragment's own. */
    @NonNull
    public static LifecycleOwner getLifecycleOwner(@NonNull Fragment fragment) {
        // getViewLifecycleOwner throws while the fragment has no view, hence the check.
        return fragment.getView() != null ? fragment.getViewLifecycleOwner() : fragment;
    }

    @NonNull
    public static LifecycleRegistry getLifecycleRegistry(@NonNull Fragment fragment) {
        // The cast throws ClassCastException if the fragment's lifecycle is not a
        // LifecycleRegistry.
        return (LifecycleRegistry) fragment.getLifecycle();
    }

    /** Keeps the screen on while the view (a control of a live camera share) shows. */
    public static void prepare(@NonNull View view) {
        // The flag stays set until something clears it; the screen is kept on only while the view
        // is visible.
        view.setKeepScreenOn(true);
    }

    // ---------------------------------------------------------------- view helpers

    public static boolean canInflate(@Nullable ViewStub stub) {
        // A ViewStub removes itself from its parent when inflated, so a null parent means it was
        // already used.
        return stub != null && stub.getParent() != null;
    }

    public static boolean hasInflatedId(@Nullable ViewStub stub) {
        // True when the stub assigns a specific id to the view it inflates.
        return stub != null && stub.getInflatedId() != View.NO_ID;
    }

    public static boolean isAttachedToWindow(@NonNull View view) {
        return view.isAttachedToWindow();
    }

    /** Icons keep at least the 48dp touch target. */
    public static void adjustIconSize(@Nullable View view) {
        if (view == null) {
            return;
        }
        // 48dp is 126px at density 2.625; minimums only grow a smaller view, not shrink a larger
        // one.
        int min = dip2px(view.getContext(), 48f);
        view.setMinimumWidth(min);
        view.setMinimumHeight(min);
    }

    public static void refresh(@Nullable View view) {
        if (view != null) {
            // requestLayout remeasures the view and invalidate redraws it; together they apply
            // changes to both size and content.
            view.requestLayout();
            view.invalidate();
        }
    }

    public static void onViewClicked(@Nullable View view) {
        if (view != null) {
            // The system's haptic settings can still suppress this feedback.
            view.performHapticFeedback(android.view.HapticFeedbackConstants.VIRTUAL_KEY);
        }
    }

    public static void applyPadding(@Nullable View view, int padding) {
        if (view != null) {
            // Same padding on all four sides.
            view.setPadding(padding, padding, padding, padding);
        }
    }

    public static void applyInset(@Nullable View view, int inset) {
        if (view != null) {
            // Sets left and right, keeps top and bottom.
            view.setPadding(inset, view.getPaddingTop(), inset, view.getPaddingBottom());
        }
    }

    public static void applyOffset(@Nullable View view, int offset) {
        if (view != null) {
            // Sets top and bottom, keeps left and right.
            view.setPadding(view.getPaddingLeft(), offset, view.getPaddingRight(), offset);
        }
    }

    public static void setBottomPadding(@Nullable View view, int padding) {
        if (view != null) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), padding);
        }
    }

    public static void applySize(@Nullable View view, int size) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view not yet added to a parent may have no layout params; then nothing changes.
        if (lp != null) {
            lp.width = size;
            lp.height = size;
            view.setLayoutParams(lp);
        }
    }

    public static void setCornerRadius(@Nullable View view, final float radius) {
        if (view == null) {
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // The outline reads the view's current size each time it is built, so it follows
                // resizes.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        // A zero radius turns clipping off, leaving the outline unused.
        view.setClipToOutline(radius > 0);
    }

    /**
     * Rounds the corners of the view; an outline holds one radius, so a zero top-left corner keeps
     * the top edge square by extending the outline above the view.
     */
    public static void setCornerRadii(@Nullable View view, final float topLeft, final float topRight,
            final float bottomRight, final float bottomLeft) {
        if (view == null) {
            return;
        }
        // An outline holds one radius, so the largest corner is applied to all of them: corners 0,
        // 12, 12, 0 give 12.
        final float radius = Math.max(Math.max(topLeft, topRight), Math.max(bottomRight, bottomLeft));
        // The code checks both top corners: either one being zero squares the top edge.
        final boolean squareTop = topLeft == 0 || topRight == 0;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // Moving the rect's top up by the radius puts the top rounded corners outside the
                // view, where they are clipped. With radius 12 the rect starts at -12, leaving the
                // top edge square and the bottom corners rounded.
                int top = squareTop ? -(int) radius : 0;
                outline.setRoundRect(0, top, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(radius > 0);
    }

    public static void applyInputFilters(@Nullable EditText editText) {
        if (editText != null) {
            // Replaces any filters already set on the field.
            editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(MAX_FOLDER_NAME_LENGTH)});
        }
    }

    public static void applyInputStyle(@Nullable EditText editText) {
        if (editText != null) {
            // Adds the length cap, then limits input to one line.
            applyInputFilters(editText);
            editText.setSingleLine(true);
        }
    }

    public static void setDialogFullWidth(@Nullable Dialog dialog, boolean fullWidth) {
        // A dialog whose window is not yet available is left untouched.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        // Only the width changes; the height always wraps content.
        window.setLayout(fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static void setStatusBarColor(@Nullable Context context, int color) {
        Activity activity = findActivity(context);
        if (activity != null) {
            // Changes the window of the activity found, if there is one.
            activity.getWindow().setStatusBarColor(color);
        }
    }

    // ---------------------------------------------------------------- screen-off wake lock

    /** Turns the screen off while the device is held to the ear (proximity wake lock). */
    @SuppressLint("WakelockTimeout")
    public static synchronized void acquireScreenOffWakeLock(@Nullable Context context) {
        // At most one lock: a lock already held makes this return, so repeated calls do not stack.
        if (context == null || (sScreenOffWakeLock != null && sScreenOffWakeLock.isHeld())) {
            return;
        }
        // The application context is used to get the system service.
        PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        // On devices without proximity wake lock support, no lock is created and the field keeps
        // its old value.
        if (pm == null || !pm.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) {
            return;
        }
        sScreenOffWakeLock = pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "zoom:screenOff");
        // Acquired with no timeout, so it stays held until releaseScreenOffWakeLock.
        sScreenOffWakeLock.acquire();
    }

    public static synchronized void releaseScreenOffWakeLock() {
        if (sScreenOffWakeLock != null) {
            if (sScreenOffWakeLock.isHeld()) {
                sScreenOffWakeLock.release();
            }
            // Cleared after release, so the next acquire creates a fresh lock.
            sScreenOffWakeLock = null;
        }
    }

    // ---------------------------------------------------------------- links and toasts

    public static boolean openUrl(@Nullable Context context, @Nullable String url) {
        // Null or empty URLs return false without starting anything.
        if (context == null || StringUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Logger2.error("DisplayUtils", e, "openUrl failed");
            return false;
        }
    }

    public static void showToast(@Nullable Context context, @Nullable CharSequence message) {
        // Empty messages show no toast.
        if (context != null && !StringUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    // ---------------------------------------------------------------- value types

    public static class Size {
        /**
         * A position (x, y) plus a size; instances cannot be changed.
         */
        private final int x;
        private final int y;
        private final int width;
        private final int height;

        public Size(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /**
     * Left and top edge plus a size; instances cannot be changed.
     */
    public static class Bounds {
        private final int left;
        private final int top;
        private final int width;
        private final int height;

        public Bounds(int left, int top, int width, int height) {
            this.left = left;
            this.top = top;
            this.width = width;
            this.height = height;
        }

        public int getLeft() {
            return left;
        }

        public int getTop() {
            return top;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /**
     * Holds two widths side by side: the full width and an inner width.
     */
    public static class ScreenSize {
        private final int width;
        private final int insideWidth;

        public ScreenSize(int width, int insideWidth) {
            this.width = width;
            this.insideWidth = insideWidth;
        }

        public int getWidth() {
            return width;
        }

        public int getInsideWidth() {
            return insideWidth;
        }
    }

    /** A window rectangle plus the insets taken from its left edge. */
    public static class Insets {
        /**
         * The rectangle's edges are public fields; the left offset and inset are reached through
         * getters.
         */
        public final int left;
        public final int top;
        public final int right;
        public final int bottom;
        private final int leftOffset;
        private final int leftInset;

        public Insets(int left, int top, int right, int bottom, int leftOffset, int leftInset) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.leftOffset = leftOffset;
            this.leftInset = leftInset;
        }

        public int getLeftOffset() {
            return leftOffset;
        }

        public int getLeftInset() {
            return leftInset;
        }
    }
}
