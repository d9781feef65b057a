/*
 * Gives typed access to a menu item layout whose root is a ZMPrismMenuView. Its children are a
 * leading slot and icon, a title, a subtitle, and a trailing slot and icon. Callers inflate it
 * through either inflate overload or bind an existing root, and both paths end in bind. bind
 * requires all six children and throws a NullPointerException naming the first missing id, so the
 * fields of a built binding never hold null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.menu.ZMPrismMenuView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPrismMenuItemLayoutBinding implements ViewBinding {
    /**
     * The root is the menu view itself, so getRoot hands callers a ZMPrismMenuView without a cast.
     */
    @NonNull
    private final ZMPrismMenuView rootView;

    @NonNull
    public final ZMPrismImageView leadingIcon;

    @NonNull
    public final ZMPrismFrameLayout leadingSlot;

    @NonNull
    public final ZMPrismTextView subtitle;

    @NonNull
    public final ZMPrismTextView title;

    @NonNull
    public final ZMPrismImageView trailingIcon;

    @NonNull
    public final ZMPrismFrameLayout trailingSlot;

    /**
     * The returned root has no parent and no LayoutParams taken from one.
     */
    @NonNull
    public static ZmPrismMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPrismMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutResId = AppResources.layout.zm_prism_menu_item_layout;
        // Inflating against parent with attachToRoot false returns the layout root, which the cast
        // in bind relies on. It still takes LayoutParams from parent when one is given.
        View root = inflater.inflate(layoutResId, parent, false);
        // Needs a non-null parent when true; addView is called without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ZMPrismMenuView getRoot() {
        return rootView;
    }

    private ZmPrismMenuItemLayoutBinding(@NonNull ZMPrismMenuView rootView, @NonNull ZMPrismImageView leadingIcon,
            @NonNull ZMPrismFrameLayout leadingSlot, @NonNull ZMPrismTextView subtitle, @NonNull ZMPrismTextView title,
            @NonNull ZMPrismImageView trailingIcon, @NonNull ZMPrismFrameLayout trailingSlot) {
        this.rootView = rootView;
        this.leadingIcon = leadingIcon;
        this.leadingSlot = leadingSlot;
        this.subtitle = subtitle;
        this.title = title;
        this.trailingIcon = trailingIcon;
        this.trailingSlot = trailingSlot;
    }

    @NonNull
    public static ZmPrismMenuItemLayoutBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the throw after the block reports whichever id failed.
        int viewId;
        // Lookups run in field order, so if both leadingIcon and leadingSlot are missing, only
        // leadingIcon is reported. Control reaches the return only when all six lookups succeed;
        // any break skips to the throw.
        missingId: {
            viewId = AppResources.ViewIds.leadingIcon;
            // The search covers the root's descendants and skips the root itself, so a root
            // carrying one of these ids would not satisfy the lookup.
            ZMPrismImageView leadingIcon = ViewBindings.findChildViewById(rootView, viewId);
            if (leadingIcon == null) {
                break missingId;
            }
            viewId = AppResources.ViewIds.leadingSlot;
            ZMPrismFrameLayout leadingSlot = ViewBindings.findChildViewById(rootView, viewId);
            if (leadingSlot == null) {
                break missingId;
            }
            viewId = AppResources.ViewIds.subtitle;
            ZMPrismTextView subtitle = ViewBindings.findChildViewById(rootView, viewId);
            if (subtitle == null) {
                break missingId;
            }
            viewId = AppResources.ViewIds.title;
            ZMPrismTextView title = ViewBindings.findChildViewById(rootView, viewId);
            if (title == null) {
                break missingId;
            }
            viewId = AppResources.ViewIds.trailingIcon;
            ZMPrismImageView trailingIcon = ViewBindings.findChildViewById(rootView, viewId);
            if (trailingIcon == null) {
                break missingId;
            }
            viewId = AppResources.ViewIds.trailingSlot;
            ZMPrismFrameLayout trailingSlot = ViewBindings.findChildViewById(rootView, viewId);
            if (trailingSlot == null) {
                break missingId;
            }
            // The cast fails with ClassCastException unless the root is a ZMPrismMenuView.
            return new ZmPrismMenuItemLayoutBinding((ZMPrismMenuView) rootView, leadingIcon, leadingSlot, subtitle,
                    title, trailingIcon, trailingSlot);
        }
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
