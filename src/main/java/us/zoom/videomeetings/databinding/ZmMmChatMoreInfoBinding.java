/*
 * Holds the views of a more-info screen under a LinearLayout root, with a buddies grid and a title
 * bar among them. Callers either inflate the layout or pass an existing root to bind. bind checks
 * the five ids in a fixed order and either returns a binding with every field set or throws,
 * naming the first absent view. The fields are final and assigned once, so the holder reflects the
 * view tree as it was found at bind time.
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
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.mm.MMChatBuddiesGridView;

public final class ZmMmChatMoreInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnBack;

    @NonNull
    public final MMChatBuddiesGridView gvBuddies;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    @NonNull
    public final View viewRight;

    @NonNull
    public static ZmMmChatMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmChatMoreInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied after inflation rather than passed to the inflater, so bind
        // always receives the inflated layout's own root and not the parent.
        View root = inflater.inflate(AppResources.layout.zm_mm_chat_more_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ZmMmChatMoreInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
            @NonNull MMChatBuddiesGridView gvBuddies, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
            @NonNull ZMDynTextSizeTextView txtTitle, @NonNull View viewRight) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.gvBuddies = gvBuddies;
        this.panelTitleBar = panelTitleBar;
        this.txtTitle = txtTitle;
        this.viewRight = viewRight;
    }

    @NonNull
    public static ZmMmChatMoreInfoBinding bind(@NonNull View rootView) {
        // Keep the id being looked up so a missing view can be named in the exception.
        int id;
        // Lookups run btnBack, gvBuddies, panelTitleBar, txtTitle, viewRight. If both txtTitle and
        // viewRight were absent, the break at txtTitle fires first, so only txtTitle is reported.
        missingId: {
            id = AppResources.ViewIds.btnBack;
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = AppResources.ViewIds.gvBuddies;
            MMChatBuddiesGridView gvBuddies = ViewBindings.findChildViewById(rootView, id);
            if (gvBuddies == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtTitle;
            ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.viewRight;
            // viewRight is typed as plain View, so a view of any class with that id satisfies the
            // lookup.
            View viewRight = ViewBindings.findChildViewById(rootView, id);
            if (viewRight == null) {
                break missingId;
            }

            // The cast requires the passed root to be a LinearLayout; any other root type fails
            // with ClassCastException, even after all five lookups succeed.
            return new ZmMmChatMoreInfoBinding((LinearLayout) rootView, btnBack, gvBuddies,
                    panelTitleBar, txtTitle, viewRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
