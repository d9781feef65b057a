package us.zoom.proguard;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/** Window insets of a view (keyboard, system bars). */
public final class InsetsHelper {
    private InsetsHelper() {
    }

    /** Tells the listener every change of the insets a view gets, from attach until detach. */
    public static class InsetsChangeObserver {
        @NonNull
        private final Listener listener;
        @Nullable
        private View view;

        public InsetsChangeObserver(@NonNull Listener listener) {
            this.listener = listener;
        }

        public void attach(@NonNull View view) {
            detach();
            this.view = view;
            ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
                listener.onInsetsChanged(insets);
                return insets;
            });
            ViewCompat.requestApplyInsets(view);
        }

        public void detach() {
            if (view != null) {
                ViewCompat.setOnApplyWindowInsetsListener(view, null);
            }
            view = null;
        }
    }

    /** The keyboard's height (0 while it is closed). */
    public static int getImeHeight(@NonNull WindowInsetsCompat insets) {
        return insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
    }

    /** The whole bottom inset: the navigation bar, or the keyboard while it is open (it covers the bar). */
    public static int getBottomHeight(@NonNull WindowInsetsCompat insets) {
        return insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.ime()).bottom;
    }

    /** The top inset (status bar, or a display cutout taller than it). */
    public static int getTopHeight(@NonNull WindowInsetsCompat insets) {
        return insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout()).top;
    }

    public interface Listener {
        void onInsetsChanged(@NonNull WindowInsetsCompat insets);
    }
}
