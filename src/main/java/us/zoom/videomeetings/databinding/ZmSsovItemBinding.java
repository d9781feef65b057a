/*
 * Binds a ConstraintLayout row holding a divider view and two text views, name and value, from the
 * zm_ssov_item layout. Callers can use the inflate overloads, which hand the newly inflated view
 * to bind, or call bind on a view they already have. bind resolves each child by ID and returns a
 * holder whose public fields point at those views, and getRoot returns the layout itself.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmSsovItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View ssosItemLine;
    @NonNull
    public final TextView ssosItemTvName;
    @NonNull
    public final TextView ssosItemTvValue;

    private ZmSsovItemBinding(@NonNull ConstraintLayout rootView, @NonNull View ssosItemLine, @NonNull TextView ssosItemTvName, @NonNull TextView ssosItemTvValue) {
        this.rootView = rootView;
        this.ssosItemLine = ssosItemLine;
        this.ssosItemTvName = ssosItemTvName;
        this.ssosItemTvValue = ssosItemTvValue;
    }

    @NonNull
    public static ZmSsovItemBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when a lookup fails it still holds the ID of the
        // first missing child. For example, if the line view exists but the name text view does
        // not, the exception names ssosItem_tv_name.
        int id = AppResources.ViewIds.ssosItem_line;
        View ssosItemLine = ViewBindings.findChildViewById(view, id);
        if (ssosItemLine != null) {
            id = AppResources.ViewIds.ssosItem_tv_name;
            TextView ssosItemTvName = (TextView)ViewBindings.findChildViewById(view, id);
            if (ssosItemTvName != null) {
                id = AppResources.ViewIds.ssosItem_tv_value;
                TextView ssosItemTvValue = (TextView)ViewBindings.findChildViewById(view, id);
                if (ssosItemTvValue != null) {
                    // The root cast throws ClassCastException rather than NullPointerException if
                    // the bound view is not a ConstraintLayout.
                    return new ZmSsovItemBinding((ConstraintLayout)view, ssosItemLine, ssosItemTvName, ssosItemTvValue);
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ZmSsovItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSsovItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(AppResources.layout.zm_ssov_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
