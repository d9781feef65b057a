/*
 * Inflates or wraps the pairing action-sheet layout and exposes its cancel button, menu list and
 * title as typed fields. Both inflate overloads lead to bind, which looks up each required child
 * by ID. It then either builds an instance or throws, naming the first child it could not find.
 * The root ConstraintLayout also serves as actionSheetContainer, so those two fields refer to the
 * same view object. Every field is final, so an instance never changes after it is built.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.AppResources;

public final class ZmPairZrOpenZappActionSheetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout actionSheetContainer;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final ZMRecyclerView menuList;
    @NonNull
    public final TextView pairTitle;
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static ZmPairZrOpenZappActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPairZrOpenZappActionSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params for the
        // parent's type while leaving the attaching to the next step. When attachToParent is true,
        // parent must be non-null or addView below throws.
        View root = inflater.inflate(AppResources.layout.zm_pair_zr_open_zapp_action_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ZmPairZrOpenZappActionSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout actionSheetContainer, @NonNull Button btnCancel, @NonNull ZMRecyclerView menuList, @NonNull TextView pairTitle) {
        this.rootView = rootView;
        this.actionSheetContainer = actionSheetContainer;
        this.btnCancel = btnCancel;
        this.menuList = menuList;
        this.pairTitle = pairTitle;
    }

    @NonNull
    public static ZmPairZrOpenZappActionSheetBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even when all its children are present.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        // viewId always holds the ID of the most recent lookup, so on failure it names the first
        // missing view. For example, if btnCancel and menu_list are found but pairTitle is absent,
        // viewId ends up as pairTitle's ID.
        int viewId = AppResources.ViewIds.btnCancel;
        Button button = (Button) ViewBindings.findChildViewById(rootView, viewId);
        if (button != null) {
            int menuListId = AppResources.ViewIds.menu_list;
            ZMRecyclerView menuList = (ZMRecyclerView) ViewBindings.findChildViewById(rootView, menuListId);
            if (menuList != null) {
                int pairTitleId = AppResources.ViewIds.pairTitle;
                TextView pairTitle = (TextView) ViewBindings.findChildViewById(rootView, pairTitleId);
                if (pairTitle != null) {
                    return new ZmPairZrOpenZappActionSheetBinding(rootLayout, rootLayout, button, menuList, pairTitle);
                }
                viewId = pairTitleId;
            } else {
                viewId = menuListId;
            }
        }
        // getResourceName turns the int ID into its qualified entry name so the error message says
        // which view is missing.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
