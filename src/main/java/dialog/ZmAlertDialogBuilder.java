package dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Material alert dialog builder whose background insets are an open Rect: the caller fills the top
 * and bottom edges from the theme's defaults (or leaves them 0), adjusts any edge in place, and
 * create() applies the Rect as the dialog window's insets. padding, backgroundInsets and
 * contentPadding are the same Rect, under the names the callers use.
 */
public class ZmAlertDialogBuilder extends MaterialAlertDialogBuilder {
    @NonNull
    public final Rect padding = new Rect();
    @NonNull
    public final Rect backgroundInsets = padding;
    @NonNull
    public final Rect contentPadding = padding;

    public ZmAlertDialogBuilder(@NonNull Context context) {
        super(context);
        Resources res = context.getResources();
        padding.left = res.getDimensionPixelSize(com.google.android.material.R.dimen.mtrl_alert_dialog_background_inset_start);
        padding.right = res.getDimensionPixelSize(com.google.android.material.R.dimen.mtrl_alert_dialog_background_inset_end);
    }

    /** Sets the top inset to the theme's default. */
    public void setup() {
        padding.top = getContext().getResources()
                .getDimensionPixelSize(com.google.android.material.R.dimen.mtrl_alert_dialog_background_inset_top);
    }

    /** Sets the bottom inset to the theme's default. */
    public void finish() {
        padding.bottom = getContext().getResources()
                .getDimensionPixelSize(com.google.android.material.R.dimen.mtrl_alert_dialog_background_inset_bottom);
    }

    public void prepareInsetTop() {
        setup();
    }

    public void prepareInsetBottom() {
        finish();
    }

    public void beginPadding() {
        setup();
    }

    public void endPadding() {
        finish();
    }

    public void configureTop() {
        setup();
    }

    public void configureBottom() {
        finish();
    }

    @NonNull
    @Override
    public AlertDialog create() {
        setBackgroundInsetStart(padding.left);
        setBackgroundInsetTop(padding.top);
        setBackgroundInsetEnd(padding.right);
        setBackgroundInsetBottom(padding.bottom);
        return super.create();
    }
}
