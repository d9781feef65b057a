/*
 * Gives typed access to the views of the zm_plist_rtmp_user_item layout: an avatar, a volume icon
 * and a screen-name text under a LinearLayout root. Both inflate overloads inflate the layout and
 * pass its root to bind. bind checks each child by ID in turn and builds the instance only when
 * none is missing; otherwise it throws, naming the first one absent.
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
 * Wraps one inflated row; bind is the only path to an instance, since the constructor is private.
 */
public final class ZmPlistRtmpUserItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A reference to field {@code avatarView}.
     */
    @NonNull
    public final AvatarView avatarView;

    /**
     * A reference to field {@code iconVolume}.
     */
    @NonNull
    public final ImageView iconVolume;

    /**
     * A reference to field {@code txtScreenName}.
     */
    @NonNull
    public final ZMCommonTextView txtScreenName;

    /**
     * Creates a new instance.
     */
    @NonNull
    public static ZmPlistRtmpUserItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is created detached and gets no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    /**
     * Creates a new instance.
     */
    @NonNull
    public static ZmPlistRtmpUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(AppResources.layout.zm_plist_rtmp_user_item, parent, false);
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

    private ZmPlistRtmpUserItemBinding(@NonNull LinearLayout rootView,
            @NonNull AvatarView avatarView, @NonNull ImageView iconVolume,
            @NonNull ZMCommonTextView txtScreenName) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.iconVolume = iconVolume;
        this.txtScreenName = txtScreenName;
    }

    @NonNull
    public static ZmPlistRtmpUserItemBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up. Each break leaves it on the missing view, so the message
        // after the block names it.
        int id;
        missingId: {
            id = AppResources.ViewIds.avatarView;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.iconVolume;
            ImageView iconVolume = ViewBindings.findChildViewById(rootView, id);
            if (iconVolume == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtScreenName;
            ZMCommonTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
            if (txtScreenName == null) {
                break missingId;
            }

            // Reaching here means all three lookups succeeded; the cast throws ClassCastException
            // if the root is not a LinearLayout.
            return new ZmPlistRtmpUserItemBinding((LinearLayout) rootView, avatarView, iconVolume,
                    txtScreenName);
        }
        // getResourceName turns the numeric ID into a readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
