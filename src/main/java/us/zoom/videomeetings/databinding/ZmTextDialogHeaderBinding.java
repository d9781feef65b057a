/*
 * Builds or wraps a LinearLayout-rooted header and exposes its one required TextView as a final
 * field. Each inflate overload goes through bind, so a returned holder always has both views set;
 * a layout without the child makes bind throw instead.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmTextDialogHeaderBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final TextView txtName;

@NonNull
public static ZmTextDialogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ZmTextDialogHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for layout parameters here; it is attached by hand below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_text_dialog_header, parent, false);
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

private ZmTextDialogHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.txtName = txtName;
}

@NonNull
public static ZmTextDialogHeaderBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id is set once, so on failure the message always names this child.
    missingId: {
        id = AppResources.ViewIds.txtName;
        TextView txtName = ViewBindings.findChildViewById(rootView, id);
        if (txtName == null) {
            break missingId;
        }

        return new ZmTextDialogHeaderBinding((LinearLayout) rootView, txtName);
    }
    // getResourceName turns the int id into its resource name so the exception text is readable;
    // it throws its own exception if resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
