/*
 * Binds an item layout whose FrameLayout root holds a ViewStub for the emoji text view, giving
 * callers typed access to both. bind only locates the stub and does not inflate it, so the real
 * view appears when a caller inflates the stub. After that inflation the stub is replaced in the
 * hierarchy, and this field still refers to the detached stub.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmMmEmojiCommonPanelItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ViewStub subEmojiTextView;

    @NonNull
    public static ZmMmEmojiCommonPanelItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmMmEmojiCommonPanelItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout parameters here. Attaching happens through addView, so a
        // true attachToParent requires a non-null parent.
        View root = layoutInflater.inflate(AppResources.layout.zm_mm_emoji_common_panel_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private ZmMmEmojiCommonPanelItemBinding(@NonNull FrameLayout rootView, @NonNull ViewStub subEmojiTextView) {
        this.rootView = rootView;
        this.subEmojiTextView = subEmojiTextView;
    }

    @NonNull
    public static ZmMmEmojiCommonPanelItemBinding bind(@NonNull View rootView) {
        String missingId;
        ViewStub subEmojiTextView = (ViewStub) ViewBindings.findChildViewById(rootView, AppResources.ViewIds.subEmojiTextView);
        if (subEmojiTextView != null) {
            return new ZmMmEmojiCommonPanelItemBinding((FrameLayout) rootView, subEmojiTextView);
        }
        missingId = rootView.getResources().getResourceName(AppResources.ViewIds.subEmojiTextView);
        // A missing stub ends binding, and the message carries the stub ID's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
