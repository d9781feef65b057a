/*
 * Binds the zm_dialog_setting_enter_pin_code layout, whose root must be a ConstraintLayout, and
 * exposes its two required EditText children. inflate inflates the layout, optionally attaches it
 * and delegates to bind. bind looks up et_extension first, then et_pin.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmDialogSettingEnterPinCodeBinding implements ViewBinding {
    @NonNull
    public final EditText etExtension;
    @NonNull
    public final EditText etPin;
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static ZmDialogSettingEnterPinCodeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmDialogSettingEnterPinCodeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the inflated ConstraintLayout, not
        // viewGroup. viewGroup must be non-null when attachToParent is true.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_dialog_setting_enter_pin_code, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ZmDialogSettingEnterPinCodeBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etExtension, @NonNull EditText etPin) {
        this.rootView = rootView;
        this.etExtension = etExtension;
        this.etPin = etPin;
    }

    @NonNull
    public static ZmDialogSettingEnterPinCodeBinding bind(@NonNull View view) {
        int id = AppResources.ViewIds.et_extension;
        EditText etExtension = (EditText) ViewBindings.findChildViewById(view, id);
        if (etExtension != null) {
            id = AppResources.ViewIds.et_pin;
            EditText etPin = (EditText) ViewBindings.findChildViewById(view, id);
            if (etPin != null) {
                // A root that is not a ConstraintLayout fails here with ClassCastException.
                return new ZmDialogSettingEnterPinCodeBinding((ConstraintLayout) view, etExtension, etPin);
            }
        }
        // If et_extension is missing, et_pin is never looked up and id still holds et_extension,
        // so the message names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
