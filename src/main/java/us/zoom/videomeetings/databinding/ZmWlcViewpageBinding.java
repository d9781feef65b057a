/*
 * Binds a layout rooted at a LinearLayout to typed references for its title TextView and its
 * image. Both inflate overloads inflate the layout without attaching it, add it to the given
 * parent only when asked, and pass the inflated root to bind. bind looks up each child by id in
 * turn and builds the holder only when every lookup succeeds; otherwise it throws
 * NullPointerException naming the id that was missing.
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

public final class ZmWlcViewpageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView txtTitle;
    @NonNull
    public final ImageView wlcImg;

    @NonNull
    public static ZmWlcViewpageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmWlcViewpageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root rather than the parent,
        // which is what bind needs; a non-null parent only supplies layout params here.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_wlc_viewpage, viewGroup, false);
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

    private ZmWlcViewpageBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull ImageView imageView) {
        this.rootView = linearLayout;
        this.txtTitle = textView;
        this.wlcImg = imageView;
    }

    @NonNull
    public static ZmWlcViewpageBinding bind(@NonNull View view) {
        // id is updated before each lookup so the exception names whichever view was missing: if
        // txtTitle is found and wlcImg is not, id holds wlcImg's id at the throw.
        int id = AppResources.ViewIds.txtTitle;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = AppResources.ViewIds.wlcImg;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                return new ZmWlcViewpageBinding((LinearLayout) view, textView, imageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
