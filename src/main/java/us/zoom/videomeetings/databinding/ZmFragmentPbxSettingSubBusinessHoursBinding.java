/*
 * Binds a small layout holding two text views and a checkbox, used for a business-hours time
 * entry. bind casts the root to LinearLayout and then looks up three child views by id. The root
 * itself is stored twice, as rootView and as btnSelectCountryCode.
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

import us.zoom.prism.checkbox.ZMPrismCheckBox;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmFragmentPbxSettingSubBusinessHoursBinding implements ViewBinding {

    @NonNull
    public final LinearLayout btnSelectCountryCode;

    @NonNull
    public final ZMPrismTextView pickerAmView;

    @NonNull
    public final ZMPrismTextView pickerPmView;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMPrismCheckBox timeCheckBox;

    @NonNull
    public static ZmFragmentPbxSettingSubBusinessHoursBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmFragmentPbxSettingSubBusinessHoursBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(R.layout.zm_fragment_pbx_setting_sub_business_hours, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @NonNull
    public static ZmFragmentPbxSettingSubBusinessHoursBinding bind(@NonNull View view) {
        // The cast runs before any id lookup, so a root of another type fails with
        // ClassCastException before any id is checked.
        LinearLayout linearLayout = (LinearLayout) view;
        // i names the lookup in progress so the throw below reports the missing view; for example,
        // if timeCheckBox is absent, i is R.id.timeCheckBox.
        int i = R.id.pickerAmView;
        ZMPrismTextView zMPrismTextView = (ZMPrismTextView) ViewBindings.findChildViewById(view, i);
        if (zMPrismTextView != null) {
            i = R.id.pickerPmView;
            ZMPrismTextView zMPrismTextView2 = (ZMPrismTextView) ViewBindings.findChildViewById(view, i);
            if (zMPrismTextView2 != null) {
                i = R.id.timeCheckBox;
                ZMPrismCheckBox zMPrismCheckBox = (ZMPrismCheckBox) ViewBindings.findChildViewById(view, i);
                if (zMPrismCheckBox != null) {
                    // The same LinearLayout is passed twice, so btnSelectCountryCode and getRoot
                    // return one object.
                    return new ZmFragmentPbxSettingSubBusinessHoursBinding(linearLayout, linearLayout, zMPrismTextView, zMPrismTextView2, zMPrismCheckBox);
                }
            }
        }
        // Only the first missing id is reported; the two later ones are not checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    private ZmFragmentPbxSettingSubBusinessHoursBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull ZMPrismTextView zMPrismTextView, @NonNull ZMPrismTextView zMPrismTextView2, @NonNull ZMPrismCheckBox zMPrismCheckBox) {
        this.rootView = linearLayout;
        this.btnSelectCountryCode = linearLayout2;
        this.pickerAmView = zMPrismTextView;
        this.pickerPmView = zMPrismTextView2;
        this.timeCheckBox = zMPrismCheckBox;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
