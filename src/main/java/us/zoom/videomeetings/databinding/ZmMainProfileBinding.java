/*
 * Wraps the inflated profile layout and holds a typed, non-null reference to its LinearLayout root
 * and to each required child view. Callers get an instance in one of two ways. inflate builds the
 * view tree from the layout resource and passes it to bind. bind can also be called directly on a
 * tree that already exists. bind looks up every child by resource ID in a fixed order and stops at
 * the first one that is absent, throwing with that ID's resource name. The private constructor
 * runs only after every lookup has succeeded, and the finished object just stores references
 * without changing any view's state.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.RoundedPrismLinearLayout;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.IMPresenceStateView;

/**
 * Instances are immutable holders: every field is final and set once in the constructor. A binding
 * therefore stays tied to the tree it was made from, and inflating the layout again needs a new
 * binding.
 */
public final class ZmMainProfileBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, as the ViewBinding interface requires.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public view field is non-null once the object exists, because bind builds the binding
     * only after all lookups have returned a view, so code using these fields needs no null
     * checks.
     */
    @NonNull
    public final View ancherView;

    @NonNull
    public final IMPresenceStateView availabilityText;

    @NonNull
    public final AvatarView avatarImage;

    @NonNull
    public final ZMPrismButton btnSwitchCAP;

    @NonNull
    public final ZMPrismLinearLayout contactPanelLayut;

    @NonNull
    public final ZMPrismImageView dlpMark;

    @NonNull
    public final ZMPrismTextView locationText;

    @NonNull
    public final RoundedPrismLinearLayout moreMenusLayout;

    @NonNull
    public final FrameLayout myProfileLayout;

    @NonNull
    public final ScrollView panelOptions;

    @NonNull
    public final ZMPrismDefaultTopBar panelTitleBar;

    @NonNull
    public final LinearLayout presenceLayout;

    @NonNull
    public final LinearLayout presenceParentLayout;

    @NonNull
    public final TextView presenceText;

    @NonNull
    public final ZMPrismButton qrImage;

    @NonNull
    public final FrameLayout settingsLayout;

    @NonNull
    public final LinearLayout statusParentLayout;

    @NonNull
    public final ZMPrismTextView statusText;

    /**
     * Holds the ViewStub itself, not the layout it stands for. After the stub is inflated it
     * removes itself from the hierarchy, so this field then points at a detached view. The
     * inflated content must be reached through the View returned by the stub's inflate call.
     */
    @NonNull
    public final ViewStub subscriptionStubView;

    @NonNull
    public final ZMPrismTextView userEmailText;

    /**
     * Written with the fully qualified name because ConstraintLayout is not imported. The declared
     * type must match the class used in the layout, otherwise the assignment in bind fails with
     * ClassCastException.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout userLayout;

    @NonNull
    public final ZMPrismTextView userNameText;

    @NonNull
    public final ZMPrismImageView userTypeMarkImage;

    @NonNull
    public final LinearLayout workLocationParentLayout;

    /**
     * Private, so instances can only come from bind, which has already checked that no argument is
     * null. The argument order must match the call in bind. Several parameters share a type, such
     * as the LinearLayouts and the ZMPrismTextViews, so swapping two of them would still compile
     * but would wire views to the wrong fields.
     */
    private ZmMainProfileBinding(
        @NonNull LinearLayout rootView,
        @NonNull View ancherView,
        @NonNull IMPresenceStateView availabilityText,
        @NonNull AvatarView avatarImage,
        @NonNull ZMPrismButton btnSwitchCAP,
        @NonNull ZMPrismLinearLayout contactPanelLayut,
        @NonNull ZMPrismImageView dlpMark,
        @NonNull ZMPrismTextView locationText,
        @NonNull RoundedPrismLinearLayout moreMenusLayout,
        @NonNull FrameLayout myProfileLayout,
        @NonNull ScrollView panelOptions,
        @NonNull ZMPrismDefaultTopBar panelTitleBar,
        @NonNull LinearLayout presenceLayout,
        @NonNull LinearLayout presenceParentLayout,
        @NonNull TextView presenceText,
        @NonNull ZMPrismButton qrImage,
        @NonNull FrameLayout settingsLayout,
        @NonNull LinearLayout statusParentLayout,
        @NonNull ZMPrismTextView statusText,
        @NonNull ViewStub subscriptionStubView,
        @NonNull ZMPrismTextView userEmailText,
        @NonNull androidx.constraintlayout.widget.ConstraintLayout userLayout,
        @NonNull ZMPrismTextView userNameText,
        @NonNull ZMPrismImageView userTypeMarkImage,
        @NonNull LinearLayout workLocationParentLayout
    ) {
        this.rootView = rootView;
        this.ancherView = ancherView;
        this.availabilityText = availabilityText;
        this.avatarImage = avatarImage;
        this.btnSwitchCAP = btnSwitchCAP;
        this.contactPanelLayut = contactPanelLayut;
        this.dlpMark = dlpMark;
        this.locationText = locationText;
        this.moreMenusLayout = moreMenusLayout;
        this.myProfileLayout = myProfileLayout;
        this.panelOptions = panelOptions;
        this.panelTitleBar = panelTitleBar;
        this.presenceLayout = presenceLayout;
        this.presenceParentLayout = presenceParentLayout;
        this.presenceText = presenceText;
        this.qrImage = qrImage;
        this.settingsLayout = settingsLayout;
        this.statusParentLayout = statusParentLayout;
        this.statusText = statusText;
        this.subscriptionStubView = subscriptionStubView;
        this.userEmailText = userEmailText;
        this.userLayout = userLayout;
        this.userNameText = userNameText;
        this.userTypeMarkImage = userTypeMarkImage;
        this.workLocationParentLayout = workLocationParentLayout;
    }

    /**
     * Returns the outermost view of the tree, the same object bind received, narrowed to
     * LinearLayout by the covariant return type.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent. With no ViewGroup to build layout params from, the inflater does
     * not apply the root element's layout attributes until the view is added to a container.
     */
    @NonNull
    public static ZmMainProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMainProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater create the root's LayoutParams
        // for the parent's type without adding it. Attaching is done separately below so that the
        // inflater returns the inflated root itself rather than the parent, and bind gets the
        // right view.
        View root = inflater.inflate(AppResources.layout.zm_main_profile, parent, false);
        // When attachToParent is true, the caller must supply a non-null parent, since addView is
        // called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attachment, so a missing view is reported only after the root has
        // already been added to parent.
        return bind(root);
    }

    @NonNull
    public static ZmMainProfileBinding bind(@NonNull View rootView) {
        // Holds the resource ID of the lookup in progress; after a break it still names the view
        // that was not found, and that is the name the exception reports.
        int id;
        // A labeled block stands in for a chain of nested ifs. Any break jumps past the return to
        // the error code, so reaching the return means every lookup succeeded.
        missingId: {
            // Lookups run in field order, so when several views are missing only the earliest in
            // this sequence appears in the exception.
            id = AppResources.ViewIds.ancherView;
            // findChildViewById searches the descendants of rootView and returns null, rather than
            // throwing, when no view has the ID. A match of a different class fails with
            // ClassCastException at this assignment instead of taking the missing-view path.
            View ancherView = ViewBindings.findChildViewById(rootView, id);
            if (ancherView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.availabilityText;
            IMPresenceStateView availabilityText = ViewBindings.findChildViewById(rootView, id);
            if (availabilityText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.avatarImage;
            AvatarView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnSwitchCAP;
            ZMPrismButton btnSwitchCAP = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitchCAP == null) {
                break missingId;
            }

            id = AppResources.ViewIds.contactPanelLayut;
            ZMPrismLinearLayout contactPanelLayut = ViewBindings.findChildViewById(rootView, id);
            if (contactPanelLayut == null) {
                break missingId;
            }

            id = AppResources.ViewIds.dlpMark;
            ZMPrismImageView dlpMark = ViewBindings.findChildViewById(rootView, id);
            if (dlpMark == null) {
                break missingId;
            }

            id = AppResources.ViewIds.locationText;
            ZMPrismTextView locationText = ViewBindings.findChildViewById(rootView, id);
            if (locationText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.moreMenusLayout;
            RoundedPrismLinearLayout moreMenusLayout = ViewBindings.findChildViewById(rootView, id);
            if (moreMenusLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.myProfileLayout;
            FrameLayout myProfileLayout = ViewBindings.findChildViewById(rootView, id);
            if (myProfileLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelOptions;
            ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
            if (panelOptions == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelTitleBar;
            ZMPrismDefaultTopBar panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.presenceLayout;
            LinearLayout presenceLayout = ViewBindings.findChildViewById(rootView, id);
            if (presenceLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.presenceParentLayout;
            LinearLayout presenceParentLayout = ViewBindings.findChildViewById(rootView, id);
            if (presenceParentLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.presenceText;
            TextView presenceText = ViewBindings.findChildViewById(rootView, id);
            if (presenceText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.qrImage;
            ZMPrismButton qrImage = ViewBindings.findChildViewById(rootView, id);
            if (qrImage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.settingsLayout;
            FrameLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
            if (settingsLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.statusParentLayout;
            LinearLayout statusParentLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusParentLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.statusText;
            ZMPrismTextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // bind expects the stub still to be in place. Once it has been inflated and replaced,
            // this lookup no longer yields a ViewStub, and bind fails.
            id = AppResources.ViewIds.subscriptionStubView;
            ViewStub subscriptionStubView = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionStubView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.userEmailText;
            ZMPrismTextView userEmailText = ViewBindings.findChildViewById(rootView, id);
            if (userEmailText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.userLayout;
            androidx.constraintlayout.widget.ConstraintLayout userLayout = ViewBindings.findChildViewById(rootView, id);
            if (userLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.userNameText;
            ZMPrismTextView userNameText = ViewBindings.findChildViewById(rootView, id);
            if (userNameText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.userTypeMarkImage;
            ZMPrismImageView userTypeMarkImage = ViewBindings.findChildViewById(rootView, id);
            if (userTypeMarkImage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.workLocationParentLayout;
            LinearLayout workLocationParentLayout = ViewBindings.findChildViewById(rootView, id);
            if (workLocationParentLayout == null) {
                break missingId;
            }

            // The cast runs only after every child lookup has passed. A root that is not a
            // LinearLayout therefore surfaces as ClassCastException here, not as the missing-view
            // exception.
            return new ZmMainProfileBinding((LinearLayout) rootView, ancherView, availabilityText,
                avatarImage, btnSwitchCAP, contactPanelLayut, dlpMark, locationText,
                moreMenusLayout, myProfileLayout, panelOptions, panelTitleBar, presenceLayout,
                presenceParentLayout, presenceText, qrImage, settingsLayout, statusParentLayout,
                statusText, subscriptionStubView, userEmailText, userLayout, userNameText,
                userTypeMarkImage, workLocationParentLayout);
        }
        // getResourceName turns the numeric ID into its full package:type/entry form, so the
        // message identifies the missing view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as an unchecked NullPointerException, so a caller that does
        // not catch it fails at bind time with the view's resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
