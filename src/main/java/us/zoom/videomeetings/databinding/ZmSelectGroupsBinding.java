/*
 * Binds the group selection screen: a title bar with back and OK buttons and a title, a search
 * field, and the group list. inflate creates the layout detached, optionally adds it to a parent,
 * and hands the root to bind. bind looks up the six children one after another and stops at the
 * first one missing, throwing with its id name. A returned binding therefore has every field set
 * and a LinearLayout root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMEditText;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.mm.MMSelectGroupListView;

public final class ZmSelectGroupsBinding implements ViewBinding {
    @NonNull
    public final Button btnBack;
    @NonNull
    public final Button btnOK;
    @NonNull
    public final ZMEditText edtSearch;
    @NonNull
    public final MMSelectGroupListView listView;
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    /**
     * btnBack and btnOK share the type Button, so argument order alone decides which field gets
     * which. Swapping them would mislabel the two buttons without any error.
     */
    private ZmSelectGroupsBinding(@NonNull LinearLayout linearLayout, @NonNull Button button, @NonNull Button button2, @NonNull ZMEditText zMEditText, @NonNull MMSelectGroupListView mMSelectGroupListView, @NonNull ZMIOSStyleTitlebarLayout zMIOSStyleTitlebarLayout, @NonNull ZMDynTextSizeTextView zMDynTextSizeTextView) {
        this.rootView = linearLayout;
        this.btnBack = button;
        this.btnOK = button2;
        this.edtSearch = zMEditText;
        this.listView = mMSelectGroupListView;
        this.panelTitleBar = zMIOSStyleTitlebarLayout;
        this.txtTitle = zMDynTextSizeTextView;
    }

    @NonNull
    public static ZmSelectGroupsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root's layout attributes are not applied until the root is added
        // somewhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmSelectGroupsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The layout is always inflated detached, so the result is this layout's root and never
        // viewGroup; a non-null viewGroup still supplies layout params.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_select_groups, viewGroup, false);
        // Adding the view by hand when z is true requires viewGroup to be non-null.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ZmSelectGroupsBinding bind(@NonNull View view) {
        String resourceName;
        // Lookups run in the order btnBack, btnOK, edtSearch, listView, panelTitleBar, txtTitle,
        // and i keeps the current id. If edtSearch is absent, for example, both buttons are found,
        // the chain stops at the third check, and the edtSearch id is reported.
        int i = AppResources.ViewIds.btnBack;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = AppResources.ViewIds.btnOK;
            Button button2 = (Button) ViewBindings.findChildViewById(view, i);
            if (button2 != null) {
                i = AppResources.ViewIds.edtSearch;
                ZMEditText zMEditText = (ZMEditText) ViewBindings.findChildViewById(view, i);
                if (zMEditText != null) {
                    i = AppResources.ViewIds.listView;
                    MMSelectGroupListView mMSelectGroupListView = (MMSelectGroupListView) ViewBindings.findChildViewById(view, i);
                    if (mMSelectGroupListView != null) {
                        i = AppResources.ViewIds.panelTitleBar;
                        ZMIOSStyleTitlebarLayout zMIOSStyleTitlebarLayout = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(view, i);
                        if (zMIOSStyleTitlebarLayout != null) {
                            i = AppResources.ViewIds.txtTitle;
                            ZMDynTextSizeTextView zMDynTextSizeTextView = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(view, i);
                            if (zMDynTextSizeTextView != null) {
                                return new ZmSelectGroupsBinding((LinearLayout) view, button, button2, zMEditText, mMSelectGroupListView, zMIOSStyleTitlebarLayout, zMDynTextSizeTextView);
                            }
                        }
                    }
                }
            }
        }
        resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
