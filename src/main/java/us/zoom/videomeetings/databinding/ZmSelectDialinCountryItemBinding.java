/*
 * Binds one row of the dial-in country list, exposing the row's selection image and country name
 * text. inflate creates the row from its layout and passes the root to bind, which looks up both
 * children. bind throws if either child is missing, so a returned binding always has both fields
 * set and a LinearLayout root.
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

public final class ZmSelectDialinCountryItemBinding implements ViewBinding {
    @NonNull
    public final ImageView imgSelected;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView txtCountryName;

    private ZmSelectDialinCountryItemBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.imgSelected = imageView;
        this.txtCountryName = textView;
    }

    @NonNull
    public static ZmSelectDialinCountryItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmSelectDialinCountryItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The row is inflated detached even when a parent is given, so the parent only shapes
        // layout params and bind gets the row's own root. Passing z as true adds the row to
        // viewGroup, which must then be non-null.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_select_dialin_country_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ZmSelectDialinCountryItemBinding bind(@NonNull View view) {
        String resourceName;
        // i is reassigned before each lookup, so the thrown message names the first missing id. If
        // imgSelected exists but txtCountryName does not, the message names txtCountryName.
        int i = AppResources.ViewIds.imgSelected;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = AppResources.ViewIds.txtCountryName;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                return new ZmSelectDialinCountryItemBinding((LinearLayout) view, imageView, textView);
            }
        }
        resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
