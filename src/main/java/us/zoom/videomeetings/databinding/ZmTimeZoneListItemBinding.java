/*
 * Inflates or wraps a LinearLayout-rooted list row with three required children: a select image
 * and two text views for a city and an offset label. Both inflate overloads end in bind, which
 * checks the children in a fixed order and either builds the holder or throws an exception naming
 * the first missing id, so a returned holder never has a null field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmTimeZoneListItemBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final AppCompatImageView imgSelect;

@NonNull
public final TextView txtCity;

@NonNull
public final TextView txtGMT;

@NonNull
public static ZmTimeZoneListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ZmTimeZoneListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; it receives the row in the next step, which
    // needs it non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_time_zone_list_item, parent, false);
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

private ZmTimeZoneListItemBinding(@NonNull LinearLayout rootView,
        @NonNull AppCompatImageView imgSelect, @NonNull TextView txtCity, @NonNull TextView txtGMT) {
    this.rootView = rootView;
    this.imgSelect = imgSelect;
    this.txtCity = txtCity;
    this.txtGMT = txtGMT;
}

@NonNull
public static ZmTimeZoneListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order imgSelect, txtCity, txtGMT, with id reassigned before each. If
    // imgSelect and txtCity are found but txtGMT is not, id still holds txtGMT's id at the break
    // and the message names it.
    missingId: {
        id = AppResources.ViewIds.imgSelect;
        AppCompatImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
        if (imgSelect == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtCity;
        TextView txtCity = ViewBindings.findChildViewById(rootView, id);
        if (txtCity == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtGMT;
        TextView txtGMT = ViewBindings.findChildViewById(rootView, id);
        if (txtGMT == null) {
            break missingId;
        }

        // Reached only after all three lookups succeed; the cast assumes the row's root is a
        // LinearLayout.
        return new ZmTimeZoneListItemBinding((LinearLayout) rootView, imgSelect, txtCity, txtGMT);
    }
    // getResourceName turns the failed id into its resource name and throws its own exception if
    // resources do not know that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
