/*
 * Wraps the category label layout, whose root is the only view it exposes, so it needs no child
 * lookups. bind only checks that a root was given and stores it. Both inflate methods reach bind
 * after inflating the layout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmSettingsCategoryLabelViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public static ZmSettingsCategoryLabelViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmSettingsCategoryLabelViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(AppResources.layout.zm_settings_category_label_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Returns the plain View the binding was built around; this binding casts it to no
        // specific layout class.
        return this.rootView;
    }

    private ZmSettingsCategoryLabelViewBinding(@NonNull View view) {
        this.rootView = view;
    }

    @NonNull
    public static ZmSettingsCategoryLabelViewBinding bind(@NonNull View view) {
        // The only failure case is a null root, which throws with the message "rootView" instead
        // of building a binding around nothing.
        if (view != null) {
            return new ZmSettingsCategoryLabelViewBinding(view);
        }
        throw new NullPointerException("rootView");
    }
}
