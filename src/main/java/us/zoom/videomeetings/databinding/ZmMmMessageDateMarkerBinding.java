/*
 * Binds a small layout whose LinearLayout root contains one ZMPrismTextView, and exposes it as
 * txtTime. The inflate overloads end in bind, which resolves that single child or fails.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;

public final class ZmMmMessageDateMarkerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ZMPrismTextView txtTime;

    @NonNull
    public static ZmMmMessageDateMarkerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmMmMessageDateMarkerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the inflated root is returned. If attachToParent is true,
        // viewGroup must be non-null for addView.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_mm_message_date_marker, viewGroup, false);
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

    private ZmMmMessageDateMarkerBinding(@NonNull LinearLayout linearLayout, @NonNull ZMPrismTextView timeView) {
        this.rootView = linearLayout;
        this.txtTime = timeView;
    }

    @NonNull
    public static ZmMmMessageDateMarkerBinding bind(@NonNull View view) {
        // There is only one lookup, so on failure the exception always names txtTime.
        int i = ViewIds.txtTime;
        ZMPrismTextView timeView = (ZMPrismTextView) ViewBindings.findChildViewById(view, i);
        if (timeView != null) {
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ZmMmMessageDateMarkerBinding((LinearLayout) view, timeView);
        }
        // This is reached only when the text view is absent among the root's descendants.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
