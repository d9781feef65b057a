package us.zoom.proguard;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.AppResources;

/** A long toast with an icon (tinted iconColor) above its message, over the activity. */
public final class IconToastHelper {
    private IconToastHelper() {
    }

    public static void show(@Nullable Activity activity, @Nullable Drawable icon, @ColorInt int iconColor,
            @Nullable CharSequence message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(AppResources.layout.zm_big_toast, null);
        ImageView imgIcon = view.findViewById(AppResources.id.imgIcon);
        if (imgIcon != null && icon != null) {
            Drawable tinted = icon.mutate();
            tinted.setTint(iconColor);
            imgIcon.setImageDrawable(tinted);
        }
        TextView tvMessage = view.findViewById(AppResources.id.tvMessage);
        if (tvMessage != null) {
            tvMessage.setText(message);
        }
        Toast toast = new Toast(activity.getApplicationContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
}
