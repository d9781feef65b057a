/*
 * Holds typed references to the views of a bottom-sheet layout: a divider, a list view, and close
 * and title text views under a ConstraintLayout root. Callers either inflate the layout,
 * optionally adding it to a parent, or bind a view that is already inflated. Both paths end in
 * bind, which finds each child by ID and throws if one is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPbxFaxFilterBottomSheetDialogBinding implements ViewBinding {
    @NonNull
    public final View divider1;
    @NonNull
    public final ListView listView;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ZMCommonTextView tvClose;
    @NonNull
    public final ZMCommonTextView tvTitle;

    @NonNull
    public static ZmPbxFaxFilterBottomSheetDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent and false, the layout is inflated without parent layout params and is not
        // attached.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ZmPbxFaxFilterBottomSheetDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates detached, so the returned root is the layout itself rather than the parent;
        // when z is true, viewGroup must be non-null or addView throws.
        View root = layoutInflater.inflate(AppResources.layout.zm_pbx_fax_filter_bottom_sheet_dialog, viewGroup, false);
        if (z) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ZmPbxFaxFilterBottomSheetDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View divider1, @NonNull ListView listView, @NonNull ZMCommonTextView tvClose, @NonNull ZMCommonTextView tvTitle) {
        this.rootView = rootView;
        this.divider1 = divider1;
        this.listView = listView;
        this.tvClose = tvClose;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ZmPbxFaxFilterBottomSheetDialogBinding bind(@NonNull View view) {
        View tvTitle;
        // id is reassigned before each lookup, so the exception names the first view that was not
        // found.
        int id = AppResources.ViewIds.divider1;
        View divider1 = ViewBindings.findChildViewById(view, id);
        if (divider1 != null) {
            id = AppResources.ViewIds.listView;
            ListView listView = (ListView) ViewBindings.findChildViewById(view, id);
            if (listView != null) {
                id = AppResources.ViewIds.tvClose;
                ZMCommonTextView tvClose = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                if (tvClose != null && (tvTitle = ViewBindings.findChildViewById(view, (id = AppResources.ViewIds.tvTitle))) != null) {
                    // The cast requires the given view to be a ConstraintLayout, such as this
                    // layout's root; any other view throws ClassCastException.
                    return new ZmPbxFaxFilterBottomSheetDialogBinding((ConstraintLayout) view, divider1, listView, tvClose, (ZMCommonTextView) tvTitle);
                }
            }
        }
        // If listView is missing, for example, id still holds the listView ID when this line is
        // reached.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
