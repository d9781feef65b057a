/*
 * Binds the toast layout to typed fields: a LinearLayout root and one required TextView. inflate
 * builds the tree and delegates to bind. bind throws a NullPointerException naming the text id if
 * that child is absent.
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

public final class ZmToastBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text;

    @NonNull
    public static ZmToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that the view handed to bind is the layout root, not the
        // parent. A non-null parent only supplies layout params, and attaching is done explicitly
        // below.
        View view = inflater.inflate(AppResources.layout.zm_toast, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ZmToastBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @NonNull
    public static ZmToastBinding bind(@NonNull View view) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            id = AppResources.ViewIds.text;
            TextView text = ViewBindings.findChildViewById(view, id);
            if (text == null) {
                break missingId;
            }

            // Only the text child is searched for. The root itself is cast, so a root that is not
            // a LinearLayout throws ClassCastException here.
            return new ZmToastBinding((LinearLayout) view, text);
        }
        // Only a failed lookup of the text id can reach this line, so the message always names
        // that id's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
