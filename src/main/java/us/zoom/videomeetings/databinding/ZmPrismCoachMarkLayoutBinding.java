/*
 * Binds the coach mark's badge, icon, title, message, two buttons, their Flow helper and container
 * in one step. The layout's views are inflated straight into the caller's parent. bind looks up
 * eight views below the root in a fixed order and stops at the first one that is absent, throwing
 * NullPointerException with that view's resource name; otherwise every field is non-null. getRoot
 * returns the view bind was given, which after inflate is the parent itself.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.badge.ZMPrismTextBadgeImageView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPrismCoachMarkLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ZMPrismTextBadgeImageView badge;

    /**
     * Flow is a View subclass from ConstraintLayout, so it is found by id like the other children.
     */
    @NonNull
    public final Flow buttonFlow;

    @NonNull
    public final ZMPrismLinearLayout coachMarkContainer;

    @NonNull
    public final ZMPrismImageView icon;

    @NonNull
    public final ZMPrismTextView message;

    @NonNull
    public final ZMPrismButton primaryButton;

    @NonNull
    public final ZMPrismButton secondaryButton;

    @NonNull
    public final ZMPrismTextView title;

    private ZmPrismCoachMarkLayoutBinding(@NonNull View rootView, @NonNull ZMPrismTextBadgeImageView badge, @NonNull Flow buttonFlow, @NonNull ZMPrismLinearLayout coachMarkContainer, @NonNull ZMPrismImageView icon, @NonNull ZMPrismTextView message, @NonNull ZMPrismButton primaryButton, @NonNull ZMPrismButton secondaryButton, @NonNull ZMPrismTextView title) {
        this.rootView = rootView;
        this.badge = badge;
        this.buttonFlow = buttonFlow;
        this.coachMarkContainer = coachMarkContainer;
        this.icon = icon;
        this.message = message;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.title = title;
    }

    @NonNull
    public static ZmPrismCoachMarkLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, so when several views are missing, the first one in this
        // sequence is the one reported.
        missingId: {
            id = AppResources.ids.badge;
            // findChildViewById takes its return type from the variable. If the view under this id
            // has another class, the implicit cast throws ClassCastException rather than the
            // NullPointerException below.
            ZMPrismTextBadgeImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }
            id = AppResources.ids.button_flow;
            Flow buttonFlow = ViewBindings.findChildViewById(rootView, id);
            if (buttonFlow == null) {
                break missingId;
            }
            id = AppResources.ids.coach_mark_container;
            ZMPrismLinearLayout coachMarkContainer = ViewBindings.findChildViewById(rootView, id);
            if (coachMarkContainer == null) {
                break missingId;
            }
            id = AppResources.ids.icon;
            ZMPrismImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = AppResources.ids.message;
            ZMPrismTextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }
            id = AppResources.ids.primary_button;
            ZMPrismButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = AppResources.ids.secondary_button;
            ZMPrismButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }
            id = AppResources.ids.title;
            ZMPrismTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // Reached only when all eight lookups returned non-null, so the constructor's @NonNull
            // fields are satisfied.
            return new ZmPrismCoachMarkLayoutBinding(rootView, badge, buttonFlow, coachMarkContainer, icon, message, primaryButton, secondaryButton, title);
        }
        // id still holds the value set just before the failed lookup. If message is missing, for
        // example, the name reported is the message id's name, not title's.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmPrismCoachMarkLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Explicit check, because a null parent would otherwise only fail later inside inflate or
        // bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent when parent is non-null, which is why bind
        // receives parent rather than the inflater's result.
        inflater.inflate(AppResources.layout.zm_prism_coach_mark_layout, parent);
        return bind(parent);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
