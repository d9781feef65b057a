/*
 * Binds the zm_spaces_toast layout, whose views are inflated directly into a caller's parent, to a
 * holder for its progress indicator and its text view; the parent itself becomes the binding's
 * root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

/** Binding for a View, implementing the {@link ViewBinding} contract. */
public final class ZmSpacesToastBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ProgressBar progressIcon;

    @NonNull
    public final ZMPrismTextView text;

    private ZmSpacesToastBinding(@NonNull View rootView, @NonNull ProgressBar progressIcon,
            @NonNull ZMPrismTextView text) {
        this.rootView = rootView;
        this.progressIcon = progressIcon;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSpacesToastBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A parent is required because the inflated views are added to it and bind then searches
        // it; null fails fast with message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, and bind receives parent rather than the
        // inflater's return value.
        inflater.inflate(R.layout.zm_spaces_toast, parent);
        return bind(parent);
    }

    @NonNull
    public static ZmSpacesToastBinding bind(@NonNull View rootView) {
        int id;
        // progressIcon is checked before text, so if both are missing the exception names
        // progressIcon.
        missingId: {
            id = R.id.progressIcon;
            ProgressBar progressIcon = ViewBindings.findChildViewById(rootView, id);
            if (progressIcon == null) {
                break missingId;
            }

            id = R.id.text;
            ZMPrismTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new ZmSpacesToastBinding(rootView, progressIcon, text);
        }
        // Turns the failing numeric ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
