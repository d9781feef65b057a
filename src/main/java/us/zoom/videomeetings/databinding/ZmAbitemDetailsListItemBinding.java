/*
 * Binds a list-item layout whose root is a LinearLayout holding a single label TextView. Both
 * inflate overloads end in bind, which looks up txtLabel and casts the root, and throws if either
 * step fails.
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

public final class ZmAbitemDetailsListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView txtLabel;

    @NonNull
    public static ZmAbitemDetailsListItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent with false yields a detached root that gets no layout params from a
        // parent.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmAbitemDetailsListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView txtLabel) {
        this.rootView = rootView;
        this.txtLabel = txtLabel;
    }

    @NonNull
    public static ZmAbitemDetailsListItemBinding bind(@NonNull View view) {
        int id = AppResources.ViewIds.txtLabel;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            // The root itself is cast, so a root of any type other than LinearLayout raises
            // ClassCastException here.
            return new ZmAbitemDetailsListItemBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmAbitemDetailsListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing the real parent with attachToRoot false lets the parent create matching layout
        // params without attaching the view. Attaching is done by hand only when z is true; z true
        // with a null viewGroup throws NullPointerException at addView.
        View root = layoutInflater.inflate(AppResources.layout.zm_abitem_details_list_item, viewGroup, false);
        if (z) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
