/*
 * Binds the nine required views of the merge select bottom sheet dialog layout to public typed
 * fields. These are a list, two merge buttons, a cancel view, several text views and an image.
 * inflate parses the layout without attaching it, adds it to the parent only if asked, and passes
 * the root to bind. bind looks up each child under the root in declaration order, stops at the
 * first absent one, and throws naming it. Otherwise it passes all of them to the private
 * constructor. getRoot returns the root as a ConstraintLayout, so callers get that type without
 * casting.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPbxMergeSelectBottomSheetDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView arrow;

    /**
     * The binding sets neither an adapter nor a layout manager on this RecyclerView. It shows no
     * rows until the caller supplies both.
     */
    @NonNull
    public final RecyclerView callList;

    @NonNull
    public final ZMCommonTextView callersDialog;

    @NonNull
    public final ZMCommonTextView cancelBtn;

    /**
     * mergeAndHoldBtn and mergeBtn share the type ZMPrismButton, so the compiler cannot catch them
     * being swapped anywhere they are passed together.
     */
    @NonNull
    public final ZMPrismButton mergeAndHoldBtn;

    @NonNull
    public final ZMPrismButton mergeBtn;

    @NonNull
    public final ZMCommonTextView mergeCallCallerName;

    @NonNull
    public final ZMCommonTextView mergeCalleeName;

    @NonNull
    public final ZMCommonTextView title;

    @NonNull
    public static ZmPbxMergeSelectBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxMergeSelectBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root, not the parent. The root is
        // added by hand only when attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(AppResources.layout.zm_pbx_merge_select_bottom_sheet_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ZmPbxMergeSelectBottomSheetDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView arrow, @NonNull RecyclerView callList, @NonNull ZMCommonTextView callersDialog, @NonNull ZMCommonTextView cancelBtn, @NonNull ZMPrismButton mergeAndHoldBtn, @NonNull ZMPrismButton mergeBtn, @NonNull ZMCommonTextView mergeCallCallerName, @NonNull ZMCommonTextView mergeCalleeName, @NonNull ZMCommonTextView title) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.callList = callList;
        this.callersDialog = callersDialog;
        this.cancelBtn = cancelBtn;
        this.mergeAndHoldBtn = mergeAndHoldBtn;
        this.mergeBtn = mergeBtn;
        this.mergeCallCallerName = mergeCallCallerName;
        this.mergeCalleeName = mergeCalleeName;
        this.title = title;
    }


    @NonNull
    public static ZmPbxMergeSelectBottomSheetDialogBinding bind(@NonNull View rootView) {
        // Nine lookups run in field order, each reassigning id first. If mergeBtn and title are
        // both absent, the first five checks pass and the sixth fails, so id holds mergeBtn and
        // only mergeBtn is reported.
        int id = AppResources.ViewIds.arrow;
        AppCompatImageView arrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (arrow != null) {
            id = AppResources.ViewIds.callList;
            RecyclerView callList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (callList != null) {
                id = AppResources.ViewIds.callersDialog;
                ZMCommonTextView callersDialog = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                if (callersDialog != null) {
                    id = AppResources.ViewIds.cancelBtn;
                    ZMCommonTextView cancelBtn = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                    if (cancelBtn != null) {
                        id = AppResources.ViewIds.mergeAndHoldBtn;
                        ZMPrismButton mergeAndHoldBtn = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
                        if (mergeAndHoldBtn != null) {
                            id = AppResources.ViewIds.mergeBtn;
                            ZMPrismButton mergeBtn = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
                            if (mergeBtn != null) {
                                id = AppResources.ViewIds.mergeCallCallerName;
                                ZMCommonTextView mergeCallCallerName = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                                if (mergeCallCallerName != null) {
                                    id = AppResources.ViewIds.mergeCalleeName;
                                    ZMCommonTextView mergeCalleeName = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (mergeCalleeName != null) {
                                        id = AppResources.ViewIds.title;
                                        ZMCommonTextView title = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (title != null) {
                                            // Arguments must follow the constructor's parameter
                                            // order. Several are the same type, and a reordering
                                            // among those compiles but binds the wrong views.
                                            return new ZmPbxMergeSelectBottomSheetDialogBinding((ConstraintLayout) rootView, arrow, callList, callersDialog, cancelBtn, mergeAndHoldBtn, mergeBtn, mergeCallCallerName, mergeCalleeName, title);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry form of the ID. For an ID the
        // resources do not know, it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is returned. Any absent view ends in this NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
