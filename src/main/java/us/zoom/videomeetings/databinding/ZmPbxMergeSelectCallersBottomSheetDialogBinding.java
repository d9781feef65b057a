/*
 * Binds the four required views of the merge select callers bottom sheet dialog layout to typed
 * fields under a ConstraintLayout root. inflate parses the layout, optionally attaches it, and
 * hands the root to bind. bind finds each view in order and either builds the holder or throws
 * naming the first missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPbxMergeSelectCallersBottomSheetDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView callList;

    @NonNull
    public final ZMPrismButton closeBtn;

    /**
     * Declared as a plain View, so any view class carrying this ID satisfies the binding.
     */
    @NonNull
    public final View placeHolder;

    @NonNull
    public final ZMCommonTextView title;

    @NonNull
    public static ZmPbxMergeSelectCallersBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxMergeSelectCallersBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout root is returned. Passing attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(AppResources.layout.zm_pbx_merge_select_callers_bottom_sheet_dialog, parent, false);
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

    private ZmPbxMergeSelectCallersBottomSheetDialogBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView callList, @NonNull ZMPrismButton closeBtn, @NonNull View placeHolder, @NonNull ZMCommonTextView title) {
        this.rootView = rootView;
        this.callList = callList;
        this.closeBtn = closeBtn;
        this.placeHolder = placeHolder;
        this.title = title;
    }


    @NonNull
    public static ZmPbxMergeSelectCallersBottomSheetDialogBinding bind(@NonNull View rootView) {
        int id = AppResources.ViewIds.callList;
        RecyclerView callList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (callList != null) {
            id = AppResources.ViewIds.closeBtn;
            ZMPrismButton closeBtn = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
            if (closeBtn != null) {
                id = AppResources.ViewIds.placeHolder;
                // No cast is applied here, unlike the other lookups, because the field's type is
                // View.
                View placeHolder = ViewBindings.findChildViewById(rootView, id);
                if (placeHolder != null) {
                    // If placeHolder is missing, the third check fails and id still holds
                    // placeHolder, so the exception names it even if title is missing too.
                    id = AppResources.ViewIds.title;
                    ZMCommonTextView title = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {
                        // Casting the root throws ClassCastException if the layout root is not a
                        // ConstraintLayout.
                        return new ZmPbxMergeSelectCallersBottomSheetDialogBinding((ConstraintLayout) rootView, callList, closeBtn, placeHolder, title);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
