/*
 * Wraps a layout whose root is itself a TimePicker, so getRoot() and the timePicker field return
 * the same object. The inflate overloads create the view and hand it to bind, which does no child
 * lookup.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmTimePickerDialogBinding implements ViewBinding {
@NonNull
private final TimePicker rootView;

@NonNull
public final TimePicker timePicker;

@NonNull
public static ZmTimePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ZmTimePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_time_picker_dialog, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@Override
@NonNull
public TimePicker getRoot() {
    return rootView;
}

private ZmTimePickerDialogBinding(@NonNull TimePicker rootView, @NonNull TimePicker timePicker) {
    this.rootView = rootView;
    this.timePicker = timePicker;
}

@NonNull
public static ZmTimePickerDialogBinding bind(@NonNull View rootView) {
    // No lookup runs before the casts, so this check is the only place a null root is rejected
    // with a named message.
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    // Both casts throw ClassCastException unless the root really is a TimePicker; the same
    // reference fills both fields.
    return new ZmTimePickerDialogBinding((TimePicker) rootView, (TimePicker) rootView);
}
}
