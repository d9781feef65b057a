package us.zoom.proguard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.AppResources;

/**
 * The toasts a phone tip falls back to when no snackbar can show (ShowTipsAction): the tip's icon above its message
 * (zm_big_toast), long for a tip of 3.5 s or more. An error tip comes with the error icon the tip chose.
 */
public final class TipToastFactory {
    private TipToastFactory() {
    }

    @NonNull
    public static Toast createErrorToast(@NonNull Context context, @Nullable CharSequence message, @Nullable Drawable icon,
            int durationMs) {
        return create(context, message, icon, durationMs);
    }

    @NonNull
    public static Toast createInfoToast(@NonNull Context context, @Nullable CharSequence message, @Nullable Drawable icon,
            int durationMs) {
        return create(context, message, icon, durationMs);
    }

    @NonNull
    private static Toast create(@NonNull Context context, @Nullable CharSequence message, @Nullable Drawable icon,
            int durationMs) {
        Toast toast = IconToastHelper.bigToast(context, icon, message);
        if (icon == null) {
            toast.getView().findViewById(AppResources.id.imgIcon).setVisibility(View.GONE);
        }
        toast.setDuration(durationMs >= 3500 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        return toast;
    }
}
