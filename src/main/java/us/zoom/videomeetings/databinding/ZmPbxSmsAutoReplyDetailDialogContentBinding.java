/*
 * Binds a layout rooted in a FrameLayout that must contain a TextView, a RecyclerView and a
 * NestedScrollView. The inflate overloads inflate the layout and delegate to bind, which finds the
 * three children in a fixed order and builds the binding only when all are present. Any missing
 * child ends in one NullPointerException whose message names that child's resource.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;

public final class ZmPbxSmsAutoReplyDetailDialogContentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView alertTitleInbound;

    @NonNull
    public final RecyclerView rvInbound;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public static ZmPbxSmsAutoReplyDetailDialogContentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmPbxSmsAutoReplyDetailDialogContentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout params here. Attaching happens through addView
        // below, so parent must be non-null if attachToParent is true.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_pbx_sms_auto_reply_detail_dialog_content, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ZmPbxSmsAutoReplyDetailDialogContentBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup last tried, so when a lookup fails the throw below
        // reports that view. It starts as the title's id, so a missing title needs no
        // reassignment.
        int id = ViewIds.alertTitle_inbound;
        TextView alertTitleInbound = ViewBindings.findChildViewById(rootView, id);
        if (alertTitleInbound != null) {
            int rvInboundId = ViewIds.rv_inbound;
            RecyclerView rvInbound = ViewBindings.findChildViewById(rootView, rvInboundId);
            if (rvInbound != null) {
                int scrollViewId = ViewIds.scrollView;
                NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, scrollViewId);
                if (scrollView != null) {
                    return new ZmPbxSmsAutoReplyDetailDialogContentBinding((FrameLayout) rootView, alertTitleInbound, rvInbound, scrollView);
                } else {
                    // Example: the title and RecyclerView are found but the scroll view is
                    // missing, so id becomes scrollViewId and the message names the scrollView
                    // resource rather than the title.
                    id = scrollViewId;
                }
            } else {
                id = rvInboundId;
            }
        }
        // Reached only when a lookup failed; the root's Resources turn the stored id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private ZmPbxSmsAutoReplyDetailDialogContentBinding(@NonNull FrameLayout rootView, @NonNull TextView alertTitleInbound, @NonNull RecyclerView rvInbound, @NonNull NestedScrollView scrollView) {
        this.rootView = rootView;
        this.alertTitleInbound = alertTitleInbound;
        this.rvInbound = rvInbound;
        this.scrollView = scrollView;
    }
}
