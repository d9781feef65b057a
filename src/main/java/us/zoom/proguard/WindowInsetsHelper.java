package us.zoom.proguard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Where the activity's window sits on the screen: its frame, how far it starts from the screen's left
 * edge (only in multi-window mode; a full-screen window starts at 0) and the system bars' inset on its left.
 */
public final class WindowInsetsHelper {
    private WindowInsetsHelper() {
    }

    @NonNull
    public static DisplayUtils.Insets getInsets(@Nullable Context context, boolean isInMultiWindowMode) {
        Activity activity = DisplayUtils.findActivity(context);
        if (activity == null) {
            return new DisplayUtils.Insets(0, 0, 0, 0, 0, 0);
        }
        View decor = activity.getWindow().getDecorView();
        int[] location = new int[2];
        decor.getLocationOnScreen(location);
        WindowInsets insets = decor.getRootWindowInsets();
        int leftInset = insets == null ? 0 : insets.getInsets(WindowInsets.Type.systemBars()).left;
        return new DisplayUtils.Insets(location[0], location[1], location[0] + decor.getWidth(),
                location[1] + decor.getHeight(), isInMultiWindowMode ? location[0] : 0, leftInset);
    }
}
