/*
 * Binds the phone ringtone configuration layout, exposing its recycler view and top bar as fields
 * of one object. Both inflate methods inflate the layout and pass its root to bind, which finds
 * the two children by id, recycler view first, and throws if either is missing. The root itself is
 * held privately and returned by getRoot.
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

public final class ZmSettingRingtonePhoneConfigBinding implements ViewBinding {
    @NonNull
    public final ZMPrismRecyclerView recyclerView;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public static ZmSettingRingtonePhoneConfigBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmSettingRingtonePhoneConfigBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout parameters only. The root is added to it in the next step,
        // and only when attachToParent is true, in which case the parent must not be null.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_setting_ringtone_phone_config, viewGroup, false);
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

    private ZmSettingRingtonePhoneConfigBinding(@NonNull LinearLayout linearLayout, @NonNull ZMPrismRecyclerView zMPrismRecyclerView, @NonNull ZMPrismDefaultTopBar zMPrismDefaultTopBar) {
        this.rootView = linearLayout;
        this.recyclerView = zMPrismRecyclerView;
        this.topBar = zMPrismDefaultTopBar;
    }

    @NonNull
    public static ZmSettingRingtonePhoneConfigBinding bind(@NonNull View view) {
        // id follows the lookup in progress, so the message below names the recycler view when it
        // is missing, and the top bar when only that one is missing.
        int id = AppResources.ViewIds.recyclerView;
        ZMPrismRecyclerView zMPrismRecyclerView = (ZMPrismRecyclerView) ViewBindings.findChildViewById(view, id);
        if (zMPrismRecyclerView != null) {
            id = AppResources.ViewIds.topBar;
            ZMPrismDefaultTopBar zMPrismDefaultTopBar = (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(view, id);
            if (zMPrismDefaultTopBar != null) {
                // The root is cast to LinearLayout only here, after both children were found.
                return new ZmSettingRingtonePhoneConfigBinding((LinearLayout) view, zMPrismRecyclerView, zMPrismDefaultTopBar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
