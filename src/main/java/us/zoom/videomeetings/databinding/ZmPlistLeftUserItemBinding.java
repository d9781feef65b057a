/*
 * Gives typed access to the views of the zm_plist_left_user_item layout: an avatar, a text for a
 * left count and a screen-name text inside a LinearLayout root. inflate builds the tree and hands
 * it to bind. bind finds the three children in a fixed order and wraps them in a new instance, or
 * throws naming the first one missing. Instances are only made through bind, since the constructor
 * is private.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

/**
 * Provides direct reference to all the views inside a view.
 */
public final class ZmPlistLeftUserItemBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; the three child fields are views found
     * beneath it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A reference to field {@code avatarView}.
     */
    @NonNull
    public final AvatarView avatarView;

    /**
     * A reference to field {@code txtLeftCount}.
     */
    @NonNull
    public final ZMCommonTextView txtLeftCount;

    /**
     * A reference to field {@code txtScreenName}.
     */
    @NonNull
    public final ZMCommonTextView txtScreenName;

    /**
     * Creates a new instance.
     */
    @NonNull
    public static ZmPlistLeftUserItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    /**
     * Creates a new instance.
     */
    @NonNull
    public static ZmPlistLeftUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // for that parent without adding it. The addView below attaches it only on request.
        View view = inflater.inflate(AppResources.layout.zm_plist_left_user_item, parent, false);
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

    private ZmPlistLeftUserItemBinding(@NonNull LinearLayout rootView,
            @NonNull AvatarView avatarView, @NonNull ZMCommonTextView txtLeftCount,
            @NonNull ZMCommonTextView txtScreenName) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.txtLeftCount = txtLeftCount;
        this.txtScreenName = txtScreenName;
    }

    @NonNull
    public static ZmPlistLeftUserItemBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        missingId: {
            id = AppResources.ViewIds.avatarView;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtLeftCount;
            ZMCommonTextView txtLeftCount = ViewBindings.findChildViewById(rootView, id);
            if (txtLeftCount == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtScreenName;
            ZMCommonTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
            if (txtScreenName == null) {
                break missingId;
            }

            return new ZmPlistLeftUserItemBinding((LinearLayout) rootView,
                    avatarView,
                    txtLeftCount,
                    txtScreenName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
