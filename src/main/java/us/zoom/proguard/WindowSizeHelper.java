package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.Nullable;

/** The app window's width; on a foldable, insideWidth is the part of it beyond the fold (half the window). */
public final class WindowSizeHelper {
    private WindowSizeHelper() {
    }

    public static DisplayUtils.ScreenSize getWindowSize(@Nullable Context context, boolean isFold) {
        int width = DisplayUtils.getDisplayWidth(context);
        return new DisplayUtils.ScreenSize(width, isFold ? width / 2 : 0);
    }
}
