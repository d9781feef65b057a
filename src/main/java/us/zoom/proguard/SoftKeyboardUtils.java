package us.zoom.proguard;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/** The soft keyboard as a view's window sees it. */
public final class SoftKeyboardUtils {

    private SoftKeyboardUtils() {
    }

    public static final class Metrics {

        private Metrics() {
        }

        /** The keyboard's height over the view's window in dp (0 while it is closed or the view is detached). */
        public static int getKeyboardHeight(@NonNull View view) {
            WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
            if (insets == null) {
                return 0;
            }
            float density = view.getResources().getDisplayMetrics().density;
            return Math.round(InsetsHelper.getImeHeight(insets) / density);
        }
    }
}
