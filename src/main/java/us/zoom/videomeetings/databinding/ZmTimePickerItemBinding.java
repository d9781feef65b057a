/*
 * Inflates or wraps a LinearLayout-rooted list row and exposes its required option image and
 * option name. Each inflate overload ends in bind, which finds both children by id in that order
 * and throws an exception naming the first one missing, so a returned holder always has both
 * views.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmTimePickerItemBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final ImageView imgOption;

@NonNull
public final TextView nameOption;

@NonNull
public static ZmTimePickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ZmTimePickerItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies parent's layout parameters; attaching is
    // done by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_time_picker_item, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@Override
@NonNull
public LinearLayout getRoot() {
    return rootView;
}

private ZmTimePickerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgOption,
        @NonNull TextView nameOption) {
    this.rootView = rootView;
    this.imgOption = imgOption;
    this.nameOption = nameOption;
}

@NonNull
public static ZmTimePickerItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the error path reports whichever child failed. If
    // imgOption is absent the name lookup never runs and the message names imgOption; if only
    // nameOption is absent, it names nameOption.
    missingId: {
        id = AppResources.ViewIds.imgOption;
        ImageView imgOption = ViewBindings.findChildViewById(rootView, id);
        if (imgOption == null) {
            break missingId;
        }

        id = AppResources.ViewIds.nameOption;
        TextView nameOption = ViewBindings.findChildViewById(rootView, id);
        if (nameOption == null) {
            break missingId;
        }

        // Runs only when both lookups succeeded; the cast requires the row's root to be a
        // LinearLayout.
        return new ZmTimePickerItemBinding((LinearLayout) rootView, imgOption, nameOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
