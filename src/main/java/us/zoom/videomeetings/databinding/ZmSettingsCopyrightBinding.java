package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmSettingsCopyrightBinding implements ViewBinding {
    /**
     * Same object as the root; bind passes the cast root for both fields.
     */
    @NonNull
    public final LinearLayout panelCopyright;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ZMCommonTextView txtCopyright;

    @NonNull
    public static ZmSettingsCopyrightBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmSettingsCopyrightBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(AppResources.layout.zm_settings_copyright, viewGroup, false);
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

    private ZmSettingsCopyrightBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull ZMCommonTextView zMCommonTextView) {
        this.rootView = linearLayout;
        this.panelCopyright = linearLayout2;
        this.txtCopyright = zMCommonTextView;
    }

    @NonNull
    public static ZmSettingsCopyrightBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException even when the text view exists.
        LinearLayout linearLayout = (LinearLayout) view;
        int id = AppResources.ViewIds.txtCopyright;
        ZMCommonTextView zMCommonTextView = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
        if (zMCommonTextView != null) {
            // The root is passed twice, once as rootView and once as panelCopyright, so both
            // fields name the same view.
            return new ZmSettingsCopyrightBinding(linearLayout, linearLayout, zMCommonTextView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
