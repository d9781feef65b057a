/*
 * Builds dialogs directly on the platform and appcompat classes: a bare window sized by screen and
 * device type, a one-button message dialog, a three-button stacked dialog, and a padded TextView
 * used as a dialog header. Every title-view overload ends in the four-argument createTitleView,
 * and both sized-window overloads end in the first createDialog. isActivityAlive is the liveness
 * test that DialogUtils runs before it builds anything.
 */
package us.zoom.proguard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import java.util.List;
import us.zoom.uicommon.dialog.ZmAlertDialog;

/** Builds the plain dialogs and dialog headers the dialog fragments use. */
public final class DialogFactory {

    /**
     * Header padding in dp; createTitleView converts it to pixels for the screen's density.
     */
    private static final int PADDING_DP = 16;

    private DialogFactory() {
    }

    /**
     * A dialog whose window takes widthRatio of the screen's shorter side on tablets and the full
     * width on phones; the fragment supplies its content.
     */
    @NonNull
    public static Dialog createDialog(Context context, float widthRatio) {
        AppCompatDialog dialog = new AppCompatDialog(context);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // getWindow can return null, and then the dialog is returned without any sizing.
        if (window != null) {
            // Example: a screen size of 1200 and a widthRatio of 0.6 give a 720 px tablet window,
            // and the cast drops any fraction. On phones widthRatio is not used.
            int width = DisplayUtils.isTablet(context) ? (int) (DisplayUtils.getScreenSize(context) * widthRatio)
                    : ViewGroup.LayoutParams.MATCH_PARENT;
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * Same result as createDialog(Context, float); it only forwards.
     */
    @NonNull
    public static Dialog a(Context context, float widthRatio) {
        return createDialog(context, widthRatio);
    }

    /** A message dialog with one button; the button runs listener and closes the dialog. */
    @NonNull
    public static Dialog createDialog(Activity activity, @Nullable CharSequence title, @Nullable CharSequence message,
            @Nullable CharSequence buttonText, @Nullable final View.OnClickListener listener) {
        // The positive button gets a null listener here because its real handler is attached in
        // the show listener below.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, null)
                .create();
        // getButton is called in onShow, once the dialog is showing. Replacing the button's click
        // listener takes over the button's own handling, so the dialog is closed explicitly after
        // the caller's listener runs.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            // Runs after the listener even when listener is null, so this button always closes the
            // dialog.
            dialog.dismiss();
        }));
        return dialog;
    }

    /** A message dialog with three buttons, one above the other; each runs its listener. */
    @NonNull
    public static ZmAlertDialog createDialog(Activity activity, @Nullable CharSequence title, @Nullable CharSequence message,
            @Nullable CharSequence positiveText, @Nullable View.OnClickListener positiveListener,
            @Nullable CharSequence neutralText, @Nullable View.OnClickListener neutralListener,
            @Nullable CharSequence negativeText, @Nullable View.OnClickListener negativeListener) {
        return new ZmAlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setVerticalButtons(true)
                .setPositiveButton(positiveText, (dialog, which) -> runClick(positiveListener))
                .setNeutralButton(neutralText, (dialog, which) -> runClick(neutralListener))
                .setNegativeButton(negativeText, (dialog, which) -> runClick(negativeListener))
                .create();
    }

    /**
     * The View argument is always null here, so a listener given to the three-button dialog must
     * not use its view.
     */
    private static void runClick(@Nullable View.OnClickListener listener) {
        if (listener != null) {
            listener.onClick(null);
        }
    }

    // ---------------------------------------------------------------- headers

    /** A header showing title on up to maxLines lines (0 for no limit); items are not shown. */
    @NonNull
    public static View createTitleView(Context context, @Nullable List<?> items, @Nullable CharSequence title,
            int maxLines) {
        TextView view = new TextView(context);
        // Example: at a density of 2.0, 16 dp becomes 32 px on every side; the cast drops any
        // fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PADDING_DP,
                context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setText(title);
        // A maxLines of 0 or below leaves the line count unlimited and adds no ellipsis.
        if (maxLines > 0) {
            view.setMaxLines(maxLines);
            view.setEllipsize(TextUtils.TruncateAt.END);
        }
        // An empty title hides the header, but the view is still returned, so callers can add it
        // either way.
        view.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return view;
    }

    /**
     * Passes maxLines 0, so the title has no line limit.
     */
    @NonNull
    public static View createTitleView(Context context, @Nullable List<?> items, @Nullable CharSequence title) {
        return createTitleView(context, items, title, 0);
    }

    /**
     * Same header as createTitleView with no line limit.
     */
    @NonNull
    public static View createTitle(Context context, @Nullable List<?> items, @Nullable CharSequence title) {
        return createTitleView(context, items, title, 0);
    }

    /**
     * Same header as createTitleView with no line limit.
     */
    @NonNull
    public static View createInfoView(Context context, @Nullable List<?> items, @Nullable CharSequence title) {
        return createTitleView(context, items, title, 0);
    }

    /**
     * Same header as createTitleView with no line limit.
     */
    @NonNull
    public static View a(Context context, @Nullable List<?> items, @Nullable CharSequence title) {
        return createTitleView(context, items, title, 0);
    }

    /**
     * False for a null, finishing or destroyed activity.
     */
    public static boolean isActivityAlive(@Nullable Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
