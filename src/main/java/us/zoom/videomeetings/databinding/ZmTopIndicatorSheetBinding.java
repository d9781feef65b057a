/*
 * Gives typed access to the top indicator sheet layout: a NestedScrollView root with a required
 * poll icon and poll text. inflate builds the tree and passes its root to bind. bind finds both
 * children by id, pollIndicator first, and throws a NullPointerException naming the first missing
 * id. All three references are fixed at construction.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmTopIndicatorSheetBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ImageView pollIndicator;

    @NonNull
    public final TextView pollText;

    @NonNull
    public static ZmTopIndicatorSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmTopIndicatorSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflater returns the scroll view itself, which the
        // cast in bind requires. The parent, if any, only supplies layout params until addView
        // attaches it.
        View view = inflater.inflate(AppResources.layout.zm_top_indicator_sheet, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    private ZmTopIndicatorSheetBinding(@NonNull NestedScrollView rootView,
            @NonNull ImageView pollIndicator, @NonNull TextView pollText) {
        this.rootView = rootView;
        this.pollIndicator = pollIndicator;
        this.pollText = pollText;
    }

    @NonNull
    public static ZmTopIndicatorSheetBinding bind(@NonNull View view) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            // pollIndicator is checked first, so if both children are missing, the message names
            // pollIndicator.
            id = AppResources.ViewIds.pollIndicator;
            ImageView pollIndicator = ViewBindings.findChildViewById(view, id);
            if (pollIndicator == null) {
                break missingId;
            }
            id = AppResources.ViewIds.pollText;
            // findChildViewById searches the scroll view's descendants, so pollText may sit inside
            // the scroll view's single content child rather than directly under it.
            TextView pollText = ViewBindings.findChildViewById(view, id);
            if (pollText == null) {
                break missingId;
            }
            // The root is cast rather than searched for. A root that is not a NestedScrollView
            // throws ClassCastException here.
            return new ZmTopIndicatorSheetBinding((NestedScrollView) view, pollIndicator, pollText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
