package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

/**
 * Closes a page when its web view asks to (the close event's value is the web view id). Bound to "all", it takes
 * the request of any web view.
 */
public class ClosePageObserver implements Observer<Object> {
    public static final String ALL = "all";

    @NonNull
    private final String webViewId;
    @NonNull
    private final Callback callback;

    public ClosePageObserver(@NonNull String webViewId, @NonNull Callback callback) {
        this.webViewId = webViewId;
        this.callback = callback;
    }

    @Override
    public void onChanged(Object value) {
        if (ALL.equals(webViewId) || webViewId.equals(value)) {
            callback.onClose(value);
        }
    }

    public interface Callback {
        void onClose(Object webViewId);
    }
}
