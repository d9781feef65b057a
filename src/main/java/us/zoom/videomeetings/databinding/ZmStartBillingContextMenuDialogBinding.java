/*
 * Binds the start-billing context menu dialog layout: a RelativeLayout root holding a content
 * ConstraintLayout, a cancel button, an extra info slot, a menu list and three linear layouts, two
 * of which wrap buttons for starting billing from the beginning or from now. The inflate overloads
 * create the layout and pass it to bind, which looks up each required child by ID in a fixed order
 * and fails on the first one that is absent. The root is exposed both through getRoot and through
 * the public dialogView field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.AppResources;

public final class ZmStartBillingContextMenuDialogBinding implements ViewBinding {
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * Same object as rootView: bind assigns the root to both fields, so changes made through
     * either field affect one view.
     */
    @NonNull
    public final RelativeLayout dialogView;
    @NonNull
    public final FrameLayout extraInfoSlot;
    @NonNull
    public final LinearLayout layoutStartBilling;
    @NonNull
    public final LinearLayout layoutStartBillingFromBeginning;
    @NonNull
    public final LinearLayout layoutStartBillingFromNow;
    @NonNull
    public final ZMRecyclerView menuList;
    /**
     * Returned by getRoot. Because it is typed RelativeLayout, bind needs the passed view to be
     * one.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final Button tvStartBillingFromBeginning;
    @NonNull
    public final Button tvStartBillingFromNow;

    private ZmStartBillingContextMenuDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel, @NonNull ConstraintLayout contentLayout, @NonNull RelativeLayout dialogView, @NonNull FrameLayout extraInfoSlot, @NonNull LinearLayout layoutStartBilling, @NonNull LinearLayout layoutStartBillingFromBeginning, @NonNull LinearLayout layoutStartBillingFromNow, @NonNull ZMRecyclerView menuList, @NonNull Button tvStartBillingFromBeginning, @NonNull Button tvStartBillingFromNow) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.contentLayout = contentLayout;
        this.dialogView = dialogView;
        this.extraInfoSlot = extraInfoSlot;
        this.layoutStartBilling = layoutStartBilling;
        this.layoutStartBillingFromBeginning = layoutStartBillingFromBeginning;
        this.layoutStartBillingFromNow = layoutStartBillingFromNow;
        this.menuList = menuList;
        this.tvStartBillingFromBeginning = tvStartBillingFromBeginning;
        this.tvStartBillingFromNow = tvStartBillingFromNow;
    }

    @NonNull
    public static ZmStartBillingContextMenuDialogBinding bind(@NonNull View view) {
        // Lookups run in this order, and id is overwritten before each one. After a failed lookup
        // it therefore holds the ID of the first missing child, for example content_layout when
        // btnCancel is found but the content layout is not.
        int id = AppResources.ViewIds.btnCancel;
        Button btnCancel = (Button)ViewBindings.findChildViewById(view, id);
        if (btnCancel != null) {
            id = AppResources.ViewIds.content_layout;
            ConstraintLayout contentLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
            if (contentLayout != null) {
                // the root view doubles as the dialog view
                RelativeLayout dialogView = (RelativeLayout)view;
                // The root cast above happens only after btnCancel and content_layout are found.
                // It throws ClassCastException, not the missing-view exception, if the root is not
                // a RelativeLayout. dialogView is not looked up, so it can never be reported
                // missing.
                id = AppResources.ViewIds.extra_info_slot;
                FrameLayout extraInfoSlot = (FrameLayout)ViewBindings.findChildViewById(view, id);
                if (extraInfoSlot != null) {
                    id = AppResources.ViewIds.layout_start_billing;
                    LinearLayout layoutStartBilling = (LinearLayout)ViewBindings.findChildViewById(view, id);
                    if (layoutStartBilling != null) {
                        id = AppResources.ViewIds.layout_start_billing_from_beginning;
                        LinearLayout layoutStartBillingFromBeginning = (LinearLayout)ViewBindings.findChildViewById(view, id);
                        if (layoutStartBillingFromBeginning != null) {
                            id = AppResources.ViewIds.layout_start_billing_from_now;
                            LinearLayout layoutStartBillingFromNow = (LinearLayout)ViewBindings.findChildViewById(view, id);
                            if (layoutStartBillingFromNow != null) {
                                id = AppResources.ViewIds.menu_list;
                                ZMRecyclerView menuList = (ZMRecyclerView)ViewBindings.findChildViewById(view, id);
                                if (menuList != null) {
                                    id = AppResources.ViewIds.tv_start_billing_from_beginning;
                                    Button tvStartBillingFromBeginning = (Button)ViewBindings.findChildViewById(view, id);
                                    if (tvStartBillingFromBeginning != null) {
                                        id = AppResources.ViewIds.tv_start_billing_from_now;
                                        Button tvStartBillingFromNow = (Button)ViewBindings.findChildViewById(view, id);
                                        if (tvStartBillingFromNow != null) {
                                            // dialogView is passed twice, once as the root and
                                            // once as the dialog view field.
                                            return new ZmStartBillingContextMenuDialogBinding(dialogView, btnCancel, contentLayout, dialogView, extraInfoSlot, layoutStartBilling, layoutStartBillingFromBeginning, layoutStartBillingFromNow, menuList, tvStartBillingFromBeginning, tvStartBillingFromNow);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached after any lookup returns null; the message carries the resource name of the ID
        // left in id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ZmStartBillingContextMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmStartBillingContextMenuDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false even when attaching, so the parent can
        // still supply layout parameters while the view is added by hand afterwards. When
        // attachToParent is true, parent must not be null, or addView throws.
        View view = inflater.inflate(AppResources.layout.zm_start_billing_context_menu_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        // bind runs after any attachment, so a missing child throws only after the view has
        // already been added to the parent.
        return bind(view);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
