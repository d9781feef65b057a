/*
 * Gives typed access to the views of the zm_plist_smart_name_tag_user_item layout: an avatar, a
 * smart-name-tag image and a screen-name text inside a LinearLayout root. inflate builds the tree
 * and calls bind. bind looks each child up by ID in the order avatar, tag image, name, and returns
 * an instance holding all three, or throws naming the first not found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

/**
 * Provides direct reference to all the views inside a view.
 */
public final class ZmPlistSmartNameTagUserItemBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; the child fields are views that bind found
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
     * A reference to field {@code ivSmartNameTag}.
     */
    @NonNull
    public final AppCompatImageView ivSmartNameTag;

    /**
     * A reference to field {@code txtScreenName}.
     */
    @NonNull
    public final ZMCommonTextView txtScreenName;

    /**
     * Creates a new instance.
     */
    @NonNull
    public static ZmPlistSmartNameTagUserItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no parent-specific layout
        // params.
        return inflate(inflater, null, false);
    }

    /**
     * Creates a new instance.
     */
    @NonNull
    public static ZmPlistSmartNameTagUserItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for it
        // without adding the view; the addView below attaches it only on request.
        View view = inflater.inflate(AppResources.layout.zm_plist_smart_name_tag_user_item, parent, false);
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

    private ZmPlistSmartNameTagUserItemBinding(@NonNull LinearLayout rootView,
            @NonNull AvatarView avatarView, @NonNull AppCompatImageView ivSmartNameTag,
            @NonNull ZMCommonTextView txtScreenName) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.ivSmartNameTag = ivSmartNameTag;
        this.txtScreenName = txtScreenName;
    }

    @NonNull
    public static ZmPlistSmartNameTagUserItemBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup, so on a break it is the ID of the first view not
        // found.
        int id;
        missingId: {
            id = AppResources.ViewIds.avatarView;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.ivSmartNameTag;
            AppCompatImageView ivSmartNameTag = ViewBindings.findChildViewById(rootView, id);
            if (ivSmartNameTag == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtScreenName;
            ZMCommonTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
            if (txtScreenName == null) {
                break missingId;
            }

            // Every lookup succeeded; the cast throws ClassCastException unless the root is a
            // LinearLayout.
            return new ZmPlistSmartNameTagUserItemBinding((LinearLayout) rootView,
                    avatarView,
                    ivSmartNameTag,
                    txtScreenName);
        }
        // Converts the ID to its resource name so the message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
