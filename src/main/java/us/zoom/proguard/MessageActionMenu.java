package us.zoom.proguard;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Fits a chat page drawn edge to edge into the window: the page keeps clear of the status and
 * navigation bars and of the keyboard while it is open.
 */
public class MessageActionMenu {

    /** Hears the window's insets each time they change on the bound view (a keyboard detector reading the keyboard's insets). */
    public interface PopupCallback {
        void onApplyInsets(@NonNull WindowInsetsCompat insets);
    }

    @Nullable
    private PopupCallback callback;

    @NonNull
    public MessageActionMenu create() {
        return this;
    }

    /** The callback told of the insets bindTo hears. */
    @NonNull
    public MessageActionMenu a(@Nullable PopupCallback callback) {
        this.callback = callback;
        return this;
    }

    /** Pads the page's root by the system bars and the keyboard each time the window's insets change. */
    public void bindTo(@NonNull View root) {
        ViewCompat.setOnApplyWindowInsetsListener(root, (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.ime());
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            if (callback != null) {
                callback.onApplyInsets(insets);
            }
            return insets;
        });
        ViewCompat.requestApplyInsets(root);
    }

    /** The same helper, in the form a page's top bar asks for it. */
    @NonNull
    public MessageActionMenu getTopBarStyle() {
        return this;
    }

    /** Pads a top bar by the status bar above it and the bars at its sides; withBottom: also by those below. */
    public void apply(@NonNull View topBar, boolean withBottom) {
        ViewCompat.setOnApplyWindowInsetsListener(topBar, (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(bars.left, bars.top, bars.right, withBottom ? bars.bottom : 0);
            return insets;
        });
        ViewCompat.requestApplyInsets(topBar);
    }
}
