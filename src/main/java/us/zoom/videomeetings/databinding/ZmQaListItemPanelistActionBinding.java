/*
 * Binds the row inflated from zm_qa_list_item_panelist_action: a LinearLayout root holding one
 * ZMMaterialActionButtonLayout. inflate builds the row and hands it to bind. bind finds that child
 * and exposes it as a public final field alongside the root returned by getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMMaterialActionButtonLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmQaListItemPanelistActionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ZMMaterialActionButtonLayout zmMaterialActionButtonLayout;

    @NonNull
    public static ZmQaListItemPanelistActionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup)null, false);
    }

    @NonNull
    public static ZmQaListItemPanelistActionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating against the parent without attaching keeps the parent's layout params and
        // returns the row itself. The explicit addView runs only for z true, which requires a
        // non-null viewGroup.
        View view = layoutInflater.inflate(AppResources.layout.zm_qa_list_item_panelist_action, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static ZmQaListItemPanelistActionBinding bind(@NonNull View view) {
        int i = AppResources.ViewIds.zmMaterialActionButtonLayout;
        // findChildViewById searches below the root, not the root itself. A null result means the
        // layout has no view with this id, and the else branch turns that into a
        // NullPointerException carrying the id's full resource name.
        ZMMaterialActionButtonLayout zmMaterialActionButtonLayout = (ZMMaterialActionButtonLayout)ViewBindings.findChildViewById(view, i);
        if (zmMaterialActionButtonLayout != null) {
            return new ZmQaListItemPanelistActionBinding((LinearLayout)view, zmMaterialActionButtonLayout);
        } else {
            String str = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(str));
        }
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmQaListItemPanelistActionBinding(@NonNull LinearLayout linearLayout, @NonNull ZMMaterialActionButtonLayout zMMaterialActionButtonLayout) {
        this.rootView = linearLayout;
        this.zmMaterialActionButtonLayout = zMMaterialActionButtonLayout;
    }
}
