/*
 * Wraps one material Snackbar and restyles it in chained calls that each return the same wrapper:
 * colours, an icon before the text, vertical placement, width, margins, padding, line limit and an
 * action button. make creates the bar with LENGTH_LONG; each setter then changes the Snackbar
 * itself, its view's layout params, or the text and action views found inside that view by
 * material's ids. show ends the tip recorded before it, records this bar in a static weak
 * reference shared by every instance, shows it and can announce it to accessibility services, so
 * tips shown through this class replace one another.
 */
package us.zoom.uicommon.utils;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import java.lang.ref.WeakReference;

/**
 * A tip bar built over material's Snackbar with the styling the app's tips use: colours, an icon
 * before the text, top or bottom placement with margins, width, line limit and an optional action.
 * One tip is current at a time ({@link #dismissCurrent} closes it).
 */
public class ZmSnackbarUtils {
    /**
     * Shared by all instances. It is weak so a recorded bar is not kept in memory by this field
     * alone, and it is null once dismissCurrent has run.
     */
    @Nullable
    private static WeakReference<Snackbar> current;

    @NonNull
    private final Snackbar snackbar;

    private ZmSnackbarUtils(@NonNull Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @NonNull
    public static ZmSnackbarUtils make(@NonNull View view, @NonNull CharSequence text) {
        // The bar stays LENGTH_LONG unless setDuration changes it.
        return new ZmSnackbarUtils(Snackbar.make(view, text, Snackbar.LENGTH_LONG));
    }

    /** Closes the tip shown last, if it is still up. */
    public static void dismissCurrent() {
        // get() is null once the bar has been collected, and then there is nothing to close.
        Snackbar shown = current != null ? current.get() : null;
        if (shown != null) {
            shown.dismiss();
        }
        // Cleared even when nothing was up, so a later call does nothing until show records a bar
        // again.
        current = null;
    }

    @NonNull
    public Snackbar getSnackbar() {
        return snackbar;
    }

    @NonNull
    private TextView textView() {
        // The message view inside material's Snackbar layout; setIcon and setMaxLines work on it.
        return snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
    }

    @NonNull
    private TextView actionView() {
        return snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_action);
    }

    @NonNull
    public ZmSnackbarUtils setBackgroundColor(@ColorInt int color) {
        snackbar.setBackgroundTint(color);
        return this;
    }

    @NonNull
    public ZmSnackbarUtils setTextColor(@ColorInt int color) {
        snackbar.setTextColor(color);
        return this;
    }

    /** Gravity.TOP puts the bar at the top of its parent; anything else leaves it at the bottom. */
    @NonNull
    public ZmSnackbarUtils setGravity(int gravity) {
        ViewGroup.LayoutParams lp = snackbar.getView().getLayoutParams();
        // Only an exact Gravity.TOP selects the top: Gravity.TOP | Gravity.START differs from
        // Gravity.TOP, so it puts the bar at the bottom.
        int vertical = gravity == Gravity.TOP ? Gravity.TOP : Gravity.BOTTOM;
        // Layout params of any other type keep their gravity, though they are still set back
        // below.
        if (lp instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) lp).gravity = vertical | Gravity.CENTER_HORIZONTAL;
        } else if (lp instanceof CoordinatorLayout.LayoutParams) {
            ((CoordinatorLayout.LayoutParams) lp).gravity = vertical | Gravity.CENTER_HORIZONTAL;
        }
        snackbar.getView().setLayoutParams(lp);
        if (vertical == Gravity.TOP) {
            // The default slide animation enters from the bottom, so a bar at the top fades in
            // instead. A later call with a bottom gravity does not restore the slide.
            snackbar.setAnimationMode(Snackbar.ANIMATION_MODE_FADE);
        }
        return this;
    }

    /** Snackbar.LENGTH_SHORT / LENGTH_LONG / LENGTH_INDEFINITE, or milliseconds. */
    @NonNull
    public ZmSnackbarUtils setDuration(int duration) {
        snackbar.setDuration(duration);
        return this;
    }

    /** Drawn before the text at the bounds it has (its own size when it has none); null removes it. */
    @NonNull
    public ZmSnackbarUtils setIcon(@Nullable Drawable icon) {
        // setCompoundDrawablesRelative draws the drawable at its current bounds, so empty bounds
        // would draw nothing; intrinsic size fills them in.
        if (icon != null && icon.getBounds().isEmpty()) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        }
        TextView text = textView();
        text.setCompoundDrawablesRelative(icon, null, null, null);
        // 8dp converted to pixels and truncated: at density 2.625 that is 21px. Without an icon
        // the padding goes back to 0.
        text.setCompoundDrawablePadding(icon != null ? (int) dp(text, 8) : 0);
        return this;
    }

    @NonNull
    public ZmSnackbarUtils setWidth(int width) {
        ViewGroup.LayoutParams lp = snackbar.getView().getLayoutParams();
        // Pixels, or a layout constant such as MATCH_PARENT or WRAP_CONTENT.
        lp.width = width;
        snackbar.getView().setLayoutParams(lp);
        return this;
    }

    @NonNull
    public ZmSnackbarUtils setAction(@NonNull CharSequence text, @NonNull View.OnClickListener listener) {
        snackbar.setAction(text, listener);
        return this;
    }

    @NonNull
    public ZmSnackbarUtils removeAction() {
        // Null text and listener make material hide the action button.
        snackbar.setAction(null, null);
        return this;
    }

    @NonNull
    public ZmSnackbarUtils setActionBackgroundColor(@ColorInt int color) {
        // Colours the action button view itself, not the whole bar.
        actionView().setBackgroundColor(color);
        return this;
    }

    @NonNull
    public ZmSnackbarUtils setActionTextColor(@ColorInt int color) {
        snackbar.setActionTextColor(color);
        return this;
    }

    /** Size in pixels. */
    @NonNull
    public ZmSnackbarUtils setActionTextSize(int sizePx) {
        // COMPLEX_UNIT_PX applies no scaling: 42 draws at 42 pixels whatever the density.
        actionView().setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        return this;
    }

    @NonNull
    public ZmSnackbarUtils setMaxLines(int maxLines) {
        textView().setMaxLines(maxLines);
        return this;
    }

    @NonNull
    public ZmSnackbarUtils setMargins(int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams lp = snackbar.getView().getLayoutParams();
        // Parent layout params without margin support leave the margins unchanged.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).setMargins(left, top, right, bottom);
            snackbar.getView().setLayoutParams(lp);
        }
        return this;
    }

    @NonNull
    public ZmSnackbarUtils setPadding(int left, int top, int right, int bottom) {
        snackbar.getView().setPadding(left, top, right, bottom);
        return this;
    }

    /** Shows the bar as the current tip; with announce, accessibility services read accessibilityText. */
    public void show(boolean announce, @Nullable CharSequence accessibilityText) {
        // The previous tip is closed before this one is recorded, so only the newest bar stays in
        // the weak reference.
        dismissCurrent();
        current = new WeakReference<>(snackbar);
        snackbar.show();
        // A null or empty accessibility text skips the announcement even when announce is true.
        if (announce && accessibilityText != null && accessibilityText.length() > 0) {
            snackbar.getView().announceForAccessibility(accessibilityText);
        }
    }

    private static float dp(@NonNull View view, float value) {
        // Converts dp to pixels with the screen density: 8dp at density 3 gives 24.
        return value * view.getResources().getDisplayMetrics().density;
    }
}
