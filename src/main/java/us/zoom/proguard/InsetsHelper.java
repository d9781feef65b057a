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

    public interface Listener {
        void onInsetsChanged(@NonNull WindowInsetsCompat insets);
    }
}
