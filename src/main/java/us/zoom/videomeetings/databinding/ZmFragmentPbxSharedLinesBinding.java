/*
 * Inflates or wraps a layout resource and resolves three required child views (a settings image
 * button, a constraint layout and a shared-line recycler view), keeping them in final fields for
 * callers. Callers either use inflate, which creates the view tree and then delegates to bind, or
 * call bind directly on an existing root. bind looks the views up in a fixed order and stops at
 * the first one that is absent, throwing with that view's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageButton;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.PhonePBXSharedLineRecyclerView;

public final class ZmFragmentPbxSharedLinesBinding implements ViewBinding {
    @NonNull
    private final ZMPrismLinearLayout rootView;
    @NonNull
    public final ZMPrismImageButton ibSettings;
    @NonNull
    public final ZMPrismConstraintLayout layoutSDKSetting;
    @NonNull
    public final PhonePBXSharedLineRecyclerView sharedLineRecyclerView;

    @NonNull
    public static ZmFragmentPbxSharedLinesBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmFragmentPbxSharedLinesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while keeping attachToRoot false lets the inflater build layout params
        // from the parent without adding the view; attachment is done by hand below so the same
        // root goes on to bind.
        View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_shared_lines, parent, false);
        if (attachToParent) {
            // Relies on parent being non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ZMPrismLinearLayout getRoot() {
        return this.rootView;
    }

    private ZmFragmentPbxSharedLinesBinding(@NonNull ZMPrismLinearLayout rootView, @NonNull ZMPrismImageButton ibSettings, @NonNull ZMPrismConstraintLayout layoutSDKSetting, @NonNull PhonePBXSharedLineRecyclerView sharedLineRecyclerView) {
        this.rootView = rootView;
        this.ibSettings = ibSettings;
        this.layoutSDKSetting = layoutSDKSetting;
        this.sharedLineRecyclerView = sharedLineRecyclerView;
    }

    @NonNull
    public static ZmFragmentPbxSharedLinesBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup currently being tried, so after a failure it names
        // the missing view.
        int id = AppResources.ViewIds.ibSettings;
        ZMPrismImageButton ibSettings = (ZMPrismImageButton) ViewBindings.findChildViewById(rootView, id);
        if (ibSettings != null) {
            int id2 = AppResources.ViewIds.layoutSDKSetting;
            ZMPrismConstraintLayout layoutSDKSetting = (ZMPrismConstraintLayout) ViewBindings.findChildViewById(rootView, id2);
            if (layoutSDKSetting != null) {
                int id3 = AppResources.ViewIds.sharedLineRecyclerView;
                PhonePBXSharedLineRecyclerView sharedLineRecyclerView = (PhonePBXSharedLineRecyclerView) ViewBindings.findChildViewById(rootView, id3);
                if (sharedLineRecyclerView != null) {
                    // The root itself is cast, so a layout whose top element is not a
                    // ZMPrismLinearLayout fails here with a ClassCastException rather than the
                    // missing-view error.
                    return new ZmFragmentPbxSharedLinesBinding((ZMPrismLinearLayout) rootView, ibSettings, layoutSDKSetting, sharedLineRecyclerView);
                }
                id = id3;
            } else {
                id = id2;
            }
        }
        // Example: if ibSettings is found but layoutSDKSetting is not, id was set to id2 and the
        // message ends with layoutSDKSetting's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
