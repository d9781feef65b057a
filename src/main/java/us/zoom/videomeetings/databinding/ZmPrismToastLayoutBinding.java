/*
 * Binds the toast layout's six children to typed fields: action, close and link buttons, an icon,
 * and message and title text views. There is one inflate, and it requires a parent: the layout is
 * inflated straight into that parent, and the parent itself is then passed to bind and becomes the
 * root. bind searches in the order action, close, icon, link, message, title. It stops at the
 * first absent ID and throws a NullPointerException with that ID's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPrismToastLayoutBinding implements ViewBinding {
    /**
     * When created through inflate, this is the parent container passed in, not a view made by the
     * inflater.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ZMPrismButton action;

    @NonNull
    public final ZMPrismButton close;

    @NonNull
    public final ZMPrismImageView icon;

    @NonNull
    public final ZMPrismButton link;

    @NonNull
    public final ZMPrismTextView message;

    @NonNull
    public final ZMPrismTextView title;

    private ZmPrismToastLayoutBinding(@NonNull View rootView, @NonNull ZMPrismButton action, @NonNull ZMPrismButton close, @NonNull ZMPrismImageView icon, @NonNull ZMPrismButton link, @NonNull ZMPrismTextView message, @NonNull ZMPrismTextView title) {
        this.rootView = rootView;
        this.action = action;
        this.close = close;
        this.icon = icon;
        this.link = link;
        this.message = message;
        this.title = title;
    }

    @NonNull
    public static ZmPrismToastLayoutBinding bind(@NonNull View view) {
        int missingId;
        // Each nested check runs only if the one before it succeeded. For example, if icon and
        // title are both missing, icon is reported because it is checked third and title last.
        ZMPrismButton actionButton = (ZMPrismButton) ViewBindings.findChildViewById(view, AppResources.ViewIds.action);
        if (actionButton != null) {
            ZMPrismButton closeButton = (ZMPrismButton) ViewBindings.findChildViewById(view, AppResources.ViewIds.close);
            if (closeButton != null) {
                ZMPrismImageView iconView = (ZMPrismImageView) ViewBindings.findChildViewById(view, AppResources.ViewIds.icon);
                if (iconView != null) {
                    ZMPrismButton linkButton = (ZMPrismButton) ViewBindings.findChildViewById(view, AppResources.ViewIds.link);
                    if (linkButton != null) {
                        ZMPrismTextView messageView = (ZMPrismTextView) ViewBindings.findChildViewById(view, AppResources.ViewIds.message);
                        if (messageView != null) {
                            ZMPrismTextView titleView = (ZMPrismTextView) ViewBindings.findChildViewById(view, AppResources.ViewIds.title);
                            if (titleView != null) {
                                // The root is kept as a plain View with no cast, so any container
                                // holding all six IDs can be bound.
                                return new ZmPrismToastLayoutBinding(view, actionButton, closeButton, iconView, linkButton, messageView, titleView);
                            }
                            missingId = AppResources.ViewIds.title;
                        } else {
                            missingId = AppResources.ViewIds.message;
                        }
                    } else {
                        missingId = AppResources.ViewIds.link;
                    }
                } else {
                    missingId = AppResources.ViewIds.icon;
                }
            } else {
                missingId = AppResources.ViewIds.close;
            }
        } else {
            missingId = AppResources.ViewIds.action;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @NonNull
    public static ZmPrismToastLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The parent is mandatory because the layout is inflated into it and the parent then
        // serves as the root.
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to viewGroup, so the children end
        // up directly inside the parent.
        layoutInflater.inflate(AppResources.layout.zm_prism_toast_layout, viewGroup);
        // The parent, not a returned child, is bound, because the children now sit beneath it.
        return bind(viewGroup);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
