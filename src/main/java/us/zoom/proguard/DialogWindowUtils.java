package us.zoom.proguard;

import android.content.Context;
import android.view.Window;

import androidx.annotation.Nullable;

/** Sizes a dialog's window. */
public final class DialogWindowUtils {
    private DialogWindowUtils() {
    }

    /** Gives the window this width and height in pixels; without a window or a context nothing changes. */
    public static void resize(@Nullable Window window, @Nullable Context context, int width, int height) {
        if (window == null || context == null) {
            return;
        }
        window.setLayout(width, height);
    }
}
