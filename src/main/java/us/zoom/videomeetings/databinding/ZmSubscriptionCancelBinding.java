/*
 * Builds typed references to the views of the subscription-cancel layout so that callers reach
 * each child through a field instead of looking it up by ID. Control flows from either inflate
 * overload into bind, which finds every required child under the root in a fixed order and only
 * then calls the private constructor. If any lookup fails, bind stops at that view and throws an
 * exception naming the missing resource, so a returned binding never holds a null field. After
 * construction every field is final, and the binding only passes on the views it found; it keeps
 * no other state.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

/**
 * Instances hold the layout root plus 27 public child references, grouped as a back button, two
 * guidelines, a title bar, billing cancel and detail views, six rows of three message views each,
 * two subtitles and a title.
 */
public final class ZmSubscriptionCancelBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is the same object bind received, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnBack;

    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final Button txtBillingCancel;

    @NonNull
    public final TextView txtBillingDetail;

    @NonNull
    public final TextView txtMessage11;

    @NonNull
    public final TextView txtMessage12;

    @NonNull
    public final TextView txtMessage13;

    @NonNull
    public final TextView txtMessage21;

    @NonNull
    public final TextView txtMessage22;

    @NonNull
    public final TextView txtMessage23;

    @NonNull
    public final TextView txtMessage31;

    @NonNull
    public final TextView txtMessage32;

    /**
     * Although the name follows the txtMessage pattern, this view is an AppCompatImageView, so it
     * takes drawables rather than text; txtMessage42, 43, 52 and 53 are image views as well.
     */
    @NonNull
    public final AppCompatImageView txtMessage33;

    @NonNull
    public final TextView txtMessage41;

    @NonNull
    public final AppCompatImageView txtMessage42;

    @NonNull
    public final AppCompatImageView txtMessage43;

    @NonNull
    public final TextView txtMessage51;

    @NonNull
    public final AppCompatImageView txtMessage52;

    @NonNull
    public final AppCompatImageView txtMessage53;

    @NonNull
    public final TextView txtMessage61;

    @NonNull
    public final TextView txtMessage62;

    @NonNull
    public final TextView txtMessage63;

    @NonNull
    public final TextView txtSubTitle;

    @NonNull
    public final TextView txtSubTitle2;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a container
     * and the caller must add it to a hierarchy itself.
     */
    @NonNull
    public static ZmSubscriptionCancelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSubscriptionCancelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than the parent; a non-null parent still lets it build layout params that suit that
        // parent.
        View root = inflater.inflate(AppResources.layout.zm_subscription_cancel, parent, false);
        // Attaching is done by hand after inflating; when attachToParent is true the parent must
        // be non-null, otherwise the addView call throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so a layout missing a required ID still throws here
        // even though the root may already sit inside the parent.
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root stored at construction; it is the view the inflate overloads produced
        // or the one passed to bind.
        return rootView;
    }

    /**
     * Private so that the only path to an instance goes through bind, which calls this only after
     * all 27 lookups have returned non-null views.
     */
    private ZmSubscriptionCancelBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnBack, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
            @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull Button txtBillingCancel,
            @NonNull TextView txtBillingDetail, @NonNull TextView txtMessage11,
            @NonNull TextView txtMessage12, @NonNull TextView txtMessage13,
            @NonNull TextView txtMessage21, @NonNull TextView txtMessage22,
            @NonNull TextView txtMessage23, @NonNull TextView txtMessage31,
            @NonNull TextView txtMessage32, @NonNull AppCompatImageView txtMessage33,
            @NonNull TextView txtMessage41, @NonNull AppCompatImageView txtMessage42,
            @NonNull AppCompatImageView txtMessage43, @NonNull TextView txtMessage51,
            @NonNull AppCompatImageView txtMessage52, @NonNull AppCompatImageView txtMessage53,
            @NonNull TextView txtMessage61, @NonNull TextView txtMessage62,
            @NonNull TextView txtMessage63, @NonNull TextView txtSubTitle,
            @NonNull TextView txtSubTitle2, @NonNull ZMDynTextSizeTextView txtTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.panelTitleBar = panelTitleBar;
        this.txtBillingCancel = txtBillingCancel;
        this.txtBillingDetail = txtBillingDetail;
        this.txtMessage11 = txtMessage11;
        this.txtMessage12 = txtMessage12;
        this.txtMessage13 = txtMessage13;
        this.txtMessage21 = txtMessage21;
        this.txtMessage22 = txtMessage22;
        this.txtMessage23 = txtMessage23;
        this.txtMessage31 = txtMessage31;
        this.txtMessage32 = txtMessage32;
        this.txtMessage33 = txtMessage33;
        this.txtMessage41 = txtMessage41;
        this.txtMessage42 = txtMessage42;
        this.txtMessage43 = txtMessage43;
        this.txtMessage51 = txtMessage51;
        this.txtMessage52 = txtMessage52;
        this.txtMessage53 = txtMessage53;
        this.txtMessage61 = txtMessage61;
        this.txtMessage62 = txtMessage62;
        this.txtMessage63 = txtMessage63;
        this.txtSubTitle = txtSubTitle;
        this.txtSubTitle2 = txtSubTitle2;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public static ZmSubscriptionCancelBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup most recently tried, so after a break it identifies exactly
        // which view was missing.
        int id;
        // A labeled block stands in for a chain of nested ifs: any break skips the return at the
        // end and falls through to the error code after the block.
        missingId: {
            // Lookups run in this fixed order and the first failure ends the search, so if both
            // guideline2 and txtTitle were absent the message would name guideline2 only.
            id = AppResources.ViewIds.btnBack;
            // findChildViewById searches the descendants of rootView and returns a generically
            // typed result; a view of some other class under this ID would fail with a
            // ClassCastException here instead of the missing-view message.
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = AppResources.ViewIds.guideline1;
            Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelTitleBar;
            // The title bar is bound as its own field, so views nested inside it, such as the
            // title or back button if the layout places them there, are still reached through the
            // search from rootView.
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtBillingCancel;
            Button txtBillingCancel = ViewBindings.findChildViewById(rootView, id);
            if (txtBillingCancel == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtBillingDetail;
            TextView txtBillingDetail = ViewBindings.findChildViewById(rootView, id);
            if (txtBillingDetail == null) {
                break missingId;
            }

            // The eighteen message lookups follow row-then-column order, 11 through 63, so a
            // missing entry in an earlier row is reported before any in a later one.
            id = AppResources.ViewIds.txtMessage11;
            TextView txtMessage11 = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage11 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtMessage12;
            TextView txtMessage12 = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage12 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtMessage13;
            TextView txtMessage13 = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage13 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtMessage21;
            TextView txtMessage21 = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage21 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtMessage22;
            TextView txtMessage22 = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage22 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtMessage23;
            TextView txtMessage23 = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage23 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtMessage31;
            TextView txtMessage31 = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage31 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtMessage32;
            TextView txtMessage32 = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage32 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtMessage33;
            // Unlike its neighbours this lookup is typed as AppCompatImageView, matching the field
            // declared for it.
            AppCompatImageView txtMessage33 = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage33 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtMessage41;
            TextView txtMessage41 = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage41 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtMessage42;
            AppCompatImageView txtMessage42 = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage42 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtMessage43;
            AppCompatImageView txtMessage43 = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage43 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtMessage51;
            TextView txtMessage51 = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage51 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtMessage52;
            AppCompatImageView txtMessage52 = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage52 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtMessage53;
            AppCompatImageView txtMessage53 = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage53 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtMessage61;
            TextView txtMessage61 = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage61 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtMessage62;
            TextView txtMessage62 = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage62 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtMessage63;
            TextView txtMessage63 = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage63 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtSubTitle;
            TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtSubTitle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtSubTitle2;
            TextView txtSubTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (txtSubTitle2 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtTitle;
            // Last lookup: reaching the return below means every one of the 27 lookups before it
            // returned non-null.
            ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The cast requires the view passed to bind to be a ConstraintLayout itself; any other
            // root class throws a ClassCastException even when all children were found.
            return new ZmSubscriptionCancelBinding((ConstraintLayout) rootView, btnBack, guideline1,
                    guideline2, panelTitleBar, txtBillingCancel, txtBillingDetail, txtMessage11,
                    txtMessage12, txtMessage13, txtMessage21, txtMessage22, txtMessage23,
                    txtMessage31, txtMessage32, txtMessage33, txtMessage41, txtMessage42,
                    txtMessage43, txtMessage51, txtMessage52, txtMessage53, txtMessage61,
                    txtMessage62, txtMessage63, txtSubTitle, txtSubTitle2, txtTitle);
        }
        // Converts the numeric ID left by the failed lookup into its full resource name, giving a
        // readable package:type/entry string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException carrying the resource name, so callers see which layout
        // entry is absent rather than a bare null later on.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
