/*
 * Binds the zm_spaces_top_toast layout, a FrameLayout root around a LinearLayout content view and
 * two text views for a hint and a message. Both inflate overloads produce a standalone root and
 * pass it to bind. bind finds the three children in order and fails on the first one that is
 * absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

/** Binding for a View, implementing the {@link ViewBinding} contract. */
public final class ZmSpacesTopToastBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout contentView;

    @NonNull
    public final ZMPrismTextView tvHint;

    @NonNull
    public final ZMPrismTextView tvMessage;

    private ZmSpacesTopToastBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentView,
            @NonNull ZMPrismTextView tvHint, @NonNull ZMPrismTextView tvMessage) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.tvHint = tvHint;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSpacesTopToastBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSpacesTopToastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; the view is attached by addView afterwards, so
        // attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.zm_spaces_top_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSpacesTopToastBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in the order contentView, tv_hint, tv_message, and the exception names the
        // first absent one; for example, it names tv_hint if contentView exists but the hint view
        // does not.
        missingId: {
            id = R.id.contentView;
            LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            ZMPrismTextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tv_message;
            ZMPrismTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or the cast throws ClassCastException.
            return new ZmSpacesTopToastBinding((FrameLayout) rootView, contentView, tvHint,
                    tvMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
