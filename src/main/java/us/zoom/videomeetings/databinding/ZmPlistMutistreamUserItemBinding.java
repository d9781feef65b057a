/*
 * Gives typed access to the views of the zm_plist_mutistream_user_item layout: an avatar, a video
 * image and a screen-name text under a LinearLayout root. Either inflate overload ends in bind.
 * bind looks the children up by ID in the order avatar, video, name, and builds an instance only
 * when all three exist; otherwise it throws, naming the first absent one.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

/**
 * Holds the views found by bind; all fields are final and set once in the private constructor.
 */
public final class ZmPlistMutistreamUserItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A reference to field {@code avatarView}.
     */
    @NonNull
    public final AvatarView avatarView;

    /**
     * A reference to field {@code imgVideo}.
     */
    @NonNull
    public final ImageView imgVideo;

    /**
     * A reference to field {@code txtScreenName}.
     */
    @NonNull
    public final ZMCommonTextView txtScreenName;

    /**
     * Creates a new instance.
     */
    @NonNull
    public static ZmPlistMutistreamUserItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Creates a new instance.
     */
    @NonNull
    public static ZmPlistMutistreamUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent lends layout params but the view is not attached to it here; the addView
        // below does that when attachToParent is true.
        View view = inflater.inflate(AppResources.layout.zm_plist_mutistream_user_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    private ZmPlistMutistreamUserItemBinding(@NonNull LinearLayout rootView,
            @NonNull AvatarView avatarView, @NonNull ImageView imgVideo,
            @NonNull ZMCommonTextView txtScreenName) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.imgVideo = imgVideo;
        this.txtScreenName = txtScreenName;
    }

    @NonNull
    public static ZmPlistMutistreamUserItemBinding bind(@NonNull View rootView) {
        int id;
        // A break from this block skips the return and reaches the throw with id left at the
        // failed lookup. For example, with the avatar and video image present but no screen name,
        // id holds the txtScreenName ID.
        missingId: {
            id = AppResources.ViewIds.avatarView;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgVideo;
            ImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
            if (imgVideo == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtScreenName;
            ZMCommonTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
            if (txtScreenName == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root and throws ClassCastException for any other
            // view type.
            return new ZmPlistMutistreamUserItemBinding((LinearLayout) rootView, avatarView, imgVideo,
                    txtScreenName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
