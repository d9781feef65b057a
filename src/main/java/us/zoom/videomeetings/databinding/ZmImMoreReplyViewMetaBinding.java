/*
 * Wraps a layout whose root is a MoreReplyView. bind casts that root and stores it in both fields.
 * No children are looked up, so bind succeeds for any non-null root of that class. The inflate
 * overloads create the view from the layout and then defer to bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.zmsg.view.MoreReplyView;
import us.zoom.videomeetings.AppResources;

/**
 * Same shape as ZmImMoreReplyViewBinding, but bound to a different layout.
 */
public final class ZmImMoreReplyViewMetaBinding implements ViewBinding {

    @NonNull
    public final MoreReplyView moreReplyView;

    @NonNull
    private final MoreReplyView rootView;

    private ZmImMoreReplyViewMetaBinding(@NonNull MoreReplyView rootView, @NonNull MoreReplyView moreReplyView) {
        this.rootView = rootView;
        this.moreReplyView = moreReplyView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public MoreReplyView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmImMoreReplyViewMetaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmImMoreReplyViewMetaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind gets the inflated MoreReplyView, not the parent. The
        // parent still supplies layout params and must be non-null when attachToParent is true.
        View root = inflater.inflate(AppResources.layout.zm_im_more_reply_view_meta, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmImMoreReplyViewMetaBinding bind(@NonNull View rootView) {
        // A null root is reported here by name. A non-null root of the wrong class fails the cast
        // below with ClassCastException instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        MoreReplyView moreReplyView = (MoreReplyView) rootView;
        return new ZmImMoreReplyViewMetaBinding(moreReplyView, moreReplyView);
    }
}
