/*
 * Binds the option title layout, whose one exposed child is the title text view. Both inflate
 * methods inflate the layout and pass its root to bind, which finds the title by id and throws,
 * naming that id, if it is missing.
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

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmSettingsOptionTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ZMCommonTextView tvOptionTitle;

    @NonNull
    public static ZmSettingsOptionTitleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmSettingsOptionTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater never attaches the root. It is added to the parent only when attachToParent
        // is true, and then the parent must not be null.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_settings_option_title, viewGroup, false);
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

    private ZmSettingsOptionTitleBinding(@NonNull LinearLayout linearLayout, @NonNull ZMCommonTextView zMCommonTextView) {
        this.rootView = linearLayout;
        this.tvOptionTitle = zMCommonTextView;
    }

    @NonNull
    public static ZmSettingsOptionTitleBinding bind(@NonNull View view) {
        int id = AppResources.ViewIds.tvOptionTitle;
        ZMCommonTextView zMCommonTextView = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
        if (zMCommonTextView != null) {
            // The root is cast to LinearLayout only once the title is found; a root of another
            // type fails here with ClassCastException.
            return new ZmSettingsOptionTitleBinding((LinearLayout) view, zMCommonTextView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
