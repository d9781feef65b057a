/*
 * Binds a list-item layout rooted at a LinearLayout to typed references for a divider view, a
 * selection ImageView and a label TextView. The inflate overloads inflate the layout detached from
 * the parent, add it only when attachToParent is true, and pass the new root to bind. bind
 * resolves the three children in a fixed order and returns a holder only if all of them are found;
 * otherwise it throws NullPointerException naming the first id it could not find.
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

public final class ZmWorkLocationListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView ivSelect;
    @NonNull
    public final TextView txtLabel;

    @NonNull
    public static ZmWorkLocationListItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmWorkLocationListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attach false makes inflate return the item's own root; a non-null viewGroup is used only
        // for layout params unless the next step adds the item to it.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_work_location_list_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmWorkLocationListItemBinding(@NonNull LinearLayout linearLayout, @NonNull View view, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.divider = view;
        this.ivSelect = imageView;
        this.txtLabel = textView;
    }

    @NonNull
    public static ZmWorkLocationListItemBinding bind(@NonNull View view) {
        // Lookups run divider, ivSelect, txtLabel, and id tracks the current one, so if divider
        // and ivSelect exist but txtLabel does not, the message reports txtLabel.
        int id = AppResources.ViewIds.divider;
        View dividerView = ViewBindings.findChildViewById(view, id);
        if (dividerView != null) {
            id = AppResources.ViewIds.ivSelect;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = AppResources.ViewIds.txtLabel;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    // The root is cast to LinearLayout only after all lookups pass; a layout with
                    // another root type fails here with ClassCastException instead of the
                    // NullPointerException below.
                    return new ZmWorkLocationListItemBinding((LinearLayout) view, dividerView, imageView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
