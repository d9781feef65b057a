package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.Nullable;

/** Sizes of message content on this screen. */
public final class ScreenUtil {
    private ScreenUtil() {
    }

    /** The widest an image in a message bubble is drawn: three fifths of the screen's shorter side. */
    public static int getMaxImageWidth(@Nullable Context context) {
        return Math.min(ScreenUtils.getDisplayWidth(context), ScreenUtils.getDisplayHeight(context)) * 3 / 5;
    }
}
