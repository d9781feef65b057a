/*
 * Binds a layout whose root view is itself the emoji panel, so nothing is looked up by id. bind
 * casts the root and stores it as both rootView and panelEmojiPanelView. The inflate overloads
 * create the view from the layout and defer to bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.emoji.ZmIMEmojiPanelView;

public final class ZmImEmojiPanelViewBinding implements ViewBinding {

    @NonNull
    public final ZmIMEmojiPanelView panelEmojiPanelView;

    @NonNull
    private final ZmIMEmojiPanelView rootView;

    private ZmImEmojiPanelViewBinding(@NonNull ZmIMEmojiPanelView rootView, @NonNull ZmIMEmojiPanelView panelEmojiPanelView) {
        this.rootView = rootView;
        this.panelEmojiPanelView = panelEmojiPanelView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ZmIMEmojiPanelView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmImEmojiPanelViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmImEmojiPanelViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives the inflated panel rather than the
        // parent. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(AppResources.layout.zm_im_emoji_panel_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmImEmojiPanelViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // If the root is not a ZmIMEmojiPanelView, the cast throws ClassCastException.
        ZmIMEmojiPanelView zmIMEmojiPanelView = (ZmIMEmojiPanelView) rootView;
        return new ZmImEmojiPanelViewBinding(zmIMEmojiPanelView, zmIMEmojiPanelView);
    }
}
