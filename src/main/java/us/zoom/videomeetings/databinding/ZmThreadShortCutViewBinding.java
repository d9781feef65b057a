/*
 * Inflates or wraps a FrameLayout-rooted view and exposes its one required ImageView child. Both
 * inflate overloads end in bind, which looks the icon up by id and either builds the holder or
 * throws with that id's resource name, so the icon field is never null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmThreadShortCutViewBinding implements ViewBinding {
@NonNull
private final FrameLayout rootView;

@NonNull
public final ImageView ivIcon;

@NonNull
public static ZmThreadShortCutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ZmThreadShortCutViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout parameters; the
    // manual addView that follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_thread_short_cut_view, parent, false);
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

private ZmThreadShortCutViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
}

@NonNull
public static ZmThreadShortCutViewBinding bind(@NonNull View rootView) {
    int id;
    // If the icon lookup returns null the code breaks to the error path with id set to the icon's
    // id; otherwise it returns before reaching it.
    missingId: {
        id = AppResources.ViewIds.iv_icon;
        ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivIcon == null) {
            break missingId;
        }

        // The cast assumes the layout's root is a FrameLayout and throws ClassCastException
        // otherwise.
        return new ZmThreadShortCutViewBinding((FrameLayout) rootView, ivIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
