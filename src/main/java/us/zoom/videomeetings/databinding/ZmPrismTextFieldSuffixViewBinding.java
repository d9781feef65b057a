/*
 * Wraps a layout whose root is itself a single ZMPrismTextView, so the binding exposes that one
 * view both as its root and as tvSuffix. Both inflate overloads end in bind, which does no child
 * lookup: it only checks for null and casts, so a root of any other type fails with
 * ClassCastException.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPrismTextFieldSuffixViewBinding implements ViewBinding {
    @NonNull
    private final ZMPrismTextView rootView;

    @NonNull
    public final ZMPrismTextView tvSuffix;

    @NonNull
    public static ZmPrismTextFieldSuffixViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflated view is left detached and gets no parent-derived layout
        // parameters.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmPrismTextFieldSuffixViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is handed to the inflater only so it can supply layout parameters; attaching
        // is left to the flag below.
        View view = layoutInflater.inflate(AppResources.layout.zm_prism_text_field_suffix_view, viewGroup, false);
        // When attachToParent is true the parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public ZMPrismTextView getRoot() {
        return rootView;
    }

    private ZmPrismTextFieldSuffixViewBinding(@NonNull ZMPrismTextView rootView, @NonNull ZMPrismTextView tvSuffix) {
        this.rootView = rootView;
        this.tvSuffix = tvSuffix;
    }

    @NonNull
    public static ZmPrismTextFieldSuffixViewBinding bind(@NonNull View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        ZMPrismTextView textView = (ZMPrismTextView) view;
        return new ZmPrismTextFieldSuffixViewBinding((ZMPrismTextView) view, textView);
    }
}
