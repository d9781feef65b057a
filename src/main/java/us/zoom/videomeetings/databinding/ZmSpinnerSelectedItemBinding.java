/*
 * Binds the zm_spinner_selected_item layout, a LinearLayout row with an icon ImageView and a label
 * text view, giving typed access to both. Each inflate path hands a standalone root to bind, which
 * requires both children and reports the first one missing.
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

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

/** Binding for a View, implementing the {@link ViewBinding} contract. */
public final class ZmSpinnerSelectedItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final ZMCommonTextView txtLabel;

    private ZmSpinnerSelectedItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgIcon, @NonNull ZMCommonTextView txtLabel) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.txtLabel = txtLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSpinnerSelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the caller must attach the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSpinnerSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout params are resolved; attaching happens through
        // addView when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.zm_spinner_selected_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSpinnerSelectedItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // imgIcon is looked up before txtLabel, so a layout lacking both reports imgIcon.
            id = R.id.imgIcon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.txtLabel;
            ZMCommonTextView txtLabel = ViewBindings.findChildViewById(rootView, id);
            if (txtLabel == null) {
                break missingId;
            }

            // Both children are non-null here; the root must be a LinearLayout or the cast throws.
            return new ZmSpinnerSelectedItemBinding((LinearLayout) rootView, imgIcon, txtLabel);
        }
        // Converts the failing ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
