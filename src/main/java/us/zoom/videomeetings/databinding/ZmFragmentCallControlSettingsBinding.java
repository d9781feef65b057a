/*
 * Wraps the inflated call-control settings layout, exposing its LinearLayout root, a RecyclerView
 * and a ZMPrismDefaultTopBar. Each inflate overload inflates the layout and hands the root to
 * bind, which resolves the RecyclerView and then the top bar and throws a NullPointerException
 * naming whichever is missing first; a returned binding therefore has all three fields set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

/**
 * A view binding class for the layout `zm_fragment_call_control_settings`.
 */
public final class ZmFragmentCallControlSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public static ZmFragmentCallControlSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching: the caller is responsible for placing getRoot() into a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentCallControlSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.zm_fragment_call_control_settings, parent, false);
        if (attachToParent) {
            // Attaching happens here rather than inside the inflater, after which bind still runs
            // on the same root; parent must be non-null on this path.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmFragmentCallControlSettingsBinding bind(@NonNull View root) {
        int id;
        missingId:
        {
            // Order matters only for error reporting: if both views are absent, the recyclerView
            // ID is the one named.
            id = AppResources.ViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = AppResources.ViewIds.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(root, id);
            if (topBar == null) {
                break missingId;
            }

            return new ZmFragmentCallControlSettingsBinding((LinearLayout) root, recyclerView, topBar);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private ZmFragmentCallControlSettingsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull ZMPrismDefaultTopBar topBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
