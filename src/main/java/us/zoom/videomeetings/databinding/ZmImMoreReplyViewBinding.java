/*
 * Binds a layout whose root is itself the more-reply view, so nothing is looked up by id. bind
 * casts the root and stores it as both rootView and moreReplyView. The inflate overloads create
 * the view and defer to bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.MoreReplyView;

public final class ZmImMoreReplyViewBinding implements ViewBinding {

    @NonNull
    public final MoreReplyView moreReplyView;

    @NonNull
    private final MoreReplyView rootView;

    private ZmImMoreReplyViewBinding(@NonNull MoreReplyView rootView, @NonNull MoreReplyView moreReplyView) {
        this.rootView = rootView;
        this.moreReplyView = moreReplyView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public MoreReplyView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmImMoreReplyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmImMoreReplyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives the inflated view rather than the parent.
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(AppResources.layout.zm_im_more_reply_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmImMoreReplyViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other class fails this cast with ClassCastException.
        MoreReplyView moreReplyView = (MoreReplyView) rootView;
        return new ZmImMoreReplyViewBinding(moreReplyView, moreReplyView);
    }
}
