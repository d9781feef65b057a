/*
 * Binds the work location settings layout, giving typed access to its recycler view and top bar.
 * Either inflate method inflates the layout and passes the root to bind, which requires both
 * children. If one is absent, bind throws and names the first one missing. Unlike the phone
 * ringtone binding, the recycler view here is typed as the plain androidx RecyclerView.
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

public final class ZmSettingWorkLocationBinding implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public static ZmSettingWorkLocationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmSettingWorkLocationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated without attaching, so attachment, if asked for, happens once
        // through addView. A null parent with attachToParent set to true fails there.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_setting_work_location, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmSettingWorkLocationBinding(@NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView, @NonNull ZMPrismDefaultTopBar zMPrismDefaultTopBar) {
        this.rootView = linearLayout;
        this.recyclerView = recyclerView;
        this.topBar = zMPrismDefaultTopBar;
    }

    @NonNull
    public static ZmSettingWorkLocationBinding bind(@NonNull View view) {
        // Lookups run recycler view first, then top bar; id keeps the one being sought so the
        // exception can report it.
        int id = AppResources.ViewIds.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = AppResources.ViewIds.topBar;
            ZMPrismDefaultTopBar zMPrismDefaultTopBar = (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(view, id);
            if (zMPrismDefaultTopBar != null) {
                // Reaching this line means both required children exist under the root; the root
                // is cast to LinearLayout here.
                return new ZmSettingWorkLocationBinding((LinearLayout) view, recyclerView, zMPrismDefaultTopBar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
