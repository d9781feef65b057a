/*
 * Builds and shows a long toast whose view is the zm_big_toast layout. show tints the icon and
 * then calls bigToast, which fills the layout's icon and message views.
 */
package us.zoom.proguard;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.AppResources;

/** A long toast with an icon (tinted iconColor) above its message, over the activity. */
public final class IconToastHelper {
    private IconToastHelper() {
    }

    public static void show(@Nullable Activity activity, @Nullable Drawable icon, @ColorInt int iconColor,
            @Nullable CharSequence message) {
        // A null or finishing activity gets no toast, and nothing is inflated.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Drawable tinted = null;
        if (icon != null) {
            // mutate() keeps the tint on this drawable's own state rather than on state shared
            // with other drawables from the same resource.
            tinted = icon.mutate();
            tinted.setTint(iconColor);
        }
        Toast toast = bigToast(activity, tinted, message);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /** zm_big_toast with the icon above the message (also TipToastFactory's toasts). */
    @NonNull
    static Toast bigToast(@NonNull Context context, @Nullable Drawable icon, @Nullable CharSequence message) {
        // With a null root, the layout's top-level layout params are not applied.
        View view = LayoutInflater.from(context).inflate(AppResources.layout.zm_big_toast, null);
        ImageView imgIcon = view.findViewById(AppResources.id.imgIcon);
        // A view missing from the layout is simply left out, so a null icon or message only clears
        // that view.
        if (imgIcon != null) {
            imgIcon.setImageDrawable(icon);
        }
        TextView tvMessage = view.findViewById(AppResources.id.tvMessage);
        if (tvMessage != null) {
            tvMessage.setText(message);
        }
        // The toast is created on the application context, while its view comes from the given
        // context.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        return toast;
    }
}
