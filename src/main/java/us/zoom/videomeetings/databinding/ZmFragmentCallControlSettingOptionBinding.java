/*
 * Wraps the inflated call-control setting option layout, exposing its LinearLayout root together
 * with a RadioGroup and a ZMPrismDefaultTopBar. Inflation through either inflate overload ends in
 * bind, which looks up the RadioGroup first and then the top bar, failing with a
 * NullPointerException naming the first one missing; only a fully resolved hierarchy yields an
 * instance.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

/**
 * A view binding class for the layout `zm_fragment_call_control_setting_option`.
 */
public final class ZmFragmentCallControlSettingOptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioGroup rgOptions;
    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public static ZmFragmentCallControlSettingOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentCallControlSettingOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater size the root for that parent without adding
        // it; the explicit addView then attaches only on request and needs a non-null parent.
        View root = inflater.inflate(AppResources.layout.zm_fragment_call_control_setting_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmFragmentCallControlSettingOptionBinding bind(@NonNull View root) {
        int id;
        missingId:
        {
            id = AppResources.ViewIds.rgOptions;
            RadioGroup rgOptions = ViewBindings.findChildViewById(root, id);
            if (rgOptions == null) {
                break missingId;
            }
            id = AppResources.ViewIds.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(root, id);
            if (topBar == null) {
                break missingId;
            }

            // Both children were found, so the root is cast to LinearLayout; a differently typed
            // root would throw ClassCastException.
            return new ZmFragmentCallControlSettingOptionBinding((LinearLayout) root, rgOptions, topBar);
        }
        // Reached only via break, with id holding the lookup that returned null.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private ZmFragmentCallControlSettingOptionBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup rgOptions,
            @NonNull ZMPrismDefaultTopBar topBar) {
        this.rootView = rootView;
        this.rgOptions = rgOptions;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
