/*
 * Wraps a polling image row whose LinearLayout root holds a single required ImageView. inflate
 * loads the layout and hands it to bind, which finds the image child and builds the binding, or
 * throws when the child is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmPollingListItemImageBinding implements ViewBinding {

    @NonNull
    public final ImageView image;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static ZmPollingListItemImageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned row is unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPollingListItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.zm_polling_list_item_image, parent, false);
        // Attachment happens here rather than in the inflater. A null parent with attachToParent
        // true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmPollingListItemImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @NonNull
    public static ZmPollingListItemImageBinding bind(@NonNull View rootView) {
        // Unlike the ConstraintLayout rows, this root is cast to LinearLayout, so binding a view
        // of another type throws ClassCastException.
        int id = AppResources.ViewIds.image;
        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            return new ZmPollingListItemImageBinding((LinearLayout) rootView, image);
        }
        // With only one lookup, id is always the image id when this line runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
