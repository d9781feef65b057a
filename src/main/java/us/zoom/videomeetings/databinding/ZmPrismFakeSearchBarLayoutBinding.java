/*
 * Binds the two views of the fake search bar layout, a text view and a trailing icon button.
 * inflate adds the layout's views straight into the given parent and then bind searches that
 * parent, so the parent is the binding's root. bind returns only when both views exist; otherwise
 * it throws with the missing view's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

/**
 * Class for inflating Prism Fake Search Bar Layout view.
 */
public final class ZmPrismFakeSearchBarLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ZMPrismTextView prismText;

    @NonNull
    public final ZMPrismButton prismTrailingIcon;

    private ZmPrismFakeSearchBarLayoutBinding(@NonNull View rootView,
            @NonNull ZMPrismTextView prismText, @NonNull ZMPrismButton prismTrailingIcon) {
        this.rootView = rootView;
        this.prismText = prismText;
        this.prismTrailingIcon = prismTrailingIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPrismFakeSearchBarLayoutBinding bind(@NonNull View rootView) {
        // On the first missing child view, leave the block and report its ID.
        int id;
        missingId: {
            // prismText is checked first, so when both views are absent the error names prismText;
            // prismTrailingIcon is reported only when the text view was found.
            id = AppResources.ViewIds.prismText;
            ZMPrismTextView prismText = ViewBindings.findChildViewById(rootView, id);
            if (prismText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.prismTrailingIcon;
            ZMPrismButton prismTrailingIcon = ViewBindings.findChildViewById(rootView, id);
            if (prismTrailingIcon == null) {
                break missingId;
            }

            return new ZmPrismFakeSearchBarLayoutBinding(rootView, prismText, prismTrailingIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmPrismFakeSearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The layout's views end up inside parent, which is why parent, and not the inflater's
        // return value, is what gets bound.
        inflater.inflate(AppResources.layout.zm_prism_fake_search_bar_layout, parent);
        return bind(parent);
    }
}
