/*
 * Inflates or wraps a FrameLayout-rooted dialog body and exposes its one required
 * TimeZoneListView. Both inflate overloads pass the new view to bind, which looks the list up by
 * id and either returns the holder or throws an exception naming the id, so timeZoneListview is
 * never null in a returned holder.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.listview.TimeZoneListView;
import us.zoom.videomeetings.AppResources;

public final class ZmTimeZonePickerDialogBinding implements ViewBinding {
@NonNull
private final FrameLayout rootView;

@NonNull
public final TimeZoneListView timeZoneListview;

@NonNull
public static ZmTimeZonePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ZmTimeZonePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout parameters without adding it; the addView that follows
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_time_zone_picker_dialog, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@Override
@NonNull
public FrameLayout getRoot() {
    return rootView;
}

private ZmTimeZonePickerDialogBinding(@NonNull FrameLayout rootView,
        @NonNull TimeZoneListView timeZoneListview) {
    this.rootView = rootView;
    this.timeZoneListview = timeZoneListview;
}

@NonNull
public static ZmTimeZonePickerDialogBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the error path with id set to the list's id; a successful one
    // returns before reaching it.
    missingId: {
        id = AppResources.ViewIds.time_zone_listview;
        TimeZoneListView timeZoneListview = ViewBindings.findChildViewById(rootView, id);
        if (timeZoneListview == null) {
            break missingId;
        }

        // The cast requires the layout's root to be a FrameLayout and throws ClassCastException
        // otherwise.
        return new ZmTimeZonePickerDialogBinding((FrameLayout) rootView, timeZoneListview);
    }
    // Converts the int id into its resource name so the exception names the missing view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
