/*
 * Binds a caller-ID detail screen made of a top bar and a recycler view inside a LinearLayout
 * root. inflate builds the view tree and passes it to bind. bind finds the top bar, then the list,
 * and either returns a binding whose fields are all final or throws with the resource name of the
 * first child it could not find.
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

import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmPbxCalleridDetailLayoutBinding implements ViewBinding {
    @NonNull
    public final ZMPrismDefaultTopBar callerIdDetailTitle;
    @NonNull
    public final ZMPrismRecyclerView recyclerViewDetailInfo;
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static ZmPbxCalleridDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root stays detached and gets no parent-specific layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxCalleridDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only to get layout params. If attachToParent is true and parent
        // is null, the call fails at addView.
        View root = inflater.inflate(AppResources.layout.zm_pbx_callerid_detail_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmPbxCalleridDetailLayoutBinding(@NonNull LinearLayout rootView, @NonNull ZMPrismDefaultTopBar callerIdDetailTitle, @NonNull ZMPrismRecyclerView recyclerViewDetailInfo) {
        this.rootView = rootView;
        this.callerIdDetailTitle = callerIdDetailTitle;
        this.recyclerViewDetailInfo = recyclerViewDetailInfo;
    }

    @NonNull
    public static ZmPbxCalleridDetailLayoutBinding bind(@NonNull View rootView) {
        // The title bar is searched for first; if it is absent, viewId keeps its ID and the list
        // lookup is skipped.
        int viewId = AppResources.ViewIds.caller_id_detail_title;
        ZMPrismDefaultTopBar titleBar = (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(rootView, viewId);
        if (titleBar != null) {
            int detailListId = AppResources.ViewIds.recyclerView_detail_info;
            ZMPrismRecyclerView detailList = (ZMPrismRecyclerView) ViewBindings.findChildViewById(rootView, detailListId);
            if (detailList != null) {
                // Both children have been found, and only now is the root cast to LinearLayout.
                return new ZmPbxCalleridDetailLayoutBinding((LinearLayout) rootView, titleBar, detailList);
            }
            // The title bar was found but the list is missing, so the error will name
            // recyclerView_detail_info.
            viewId = detailListId;
        }
        // getResourceName gives the qualified entry name for the message.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
