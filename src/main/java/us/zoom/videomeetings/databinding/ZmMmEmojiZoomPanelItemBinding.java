/*
 * Wraps an emoji panel item layout whose LinearLayout root is also the only view the binding
 * exposes. bind makes no child lookup: it checks the given view for null and casts it. As a
 * result, panelCommonEmojis and getRoot return the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmMmEmojiZoomPanelItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout panelCommonEmojis;
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static ZmMmEmojiZoomPanelItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmMmEmojiZoomPanelItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the parent must be non-null, since addView is called on it
        // right after inflating.
        View root = layoutInflater.inflate(AppResources.layout.zm_mm_emoji_zoom_panel_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmMmEmojiZoomPanelItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout panelCommonEmojis) {
        this.rootView = rootView;
        this.panelCommonEmojis = panelCommonEmojis;
    }

    @NonNull
    public static ZmMmEmojiZoomPanelItemBinding bind(@NonNull View rootView) {
        if (rootView != null) {
            // The root layout is itself the common emojis panel.
            return new ZmMmEmojiZoomPanelItemBinding((LinearLayout) rootView, (LinearLayout) rootView);
        }
        // Null is rejected explicitly because the annotation does not stop null at runtime. A view
        // that is not a LinearLayout instead fails the cast above with a ClassCastException.
        throw new NullPointerException("rootView");
    }
}
