/*
 * Binds a chip filter item's dismiss button and label for a layout whose views are inflated
 * straight into a parent the caller supplies. inflate adds those views to parent and then binds
 * against parent, so getRoot returns that parent. Both views must be found below it, or bind
 * throws NullPointerException naming the missing id.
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

public final class ZmPrismChipFilterItemViewLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ZMPrismButton btnDismiss;

    @NonNull
    public final ZMPrismTextView tvLabel;

    private ZmPrismChipFilterItemViewLayoutBinding(@NonNull View rootView, @NonNull ZMPrismButton btnDismiss, @NonNull ZMPrismTextView tvLabel) {
        this.rootView = rootView;
        this.btnDismiss = btnDismiss;
        this.tvLabel = tvLabel;
    }

    @NonNull
    public static ZmPrismChipFilterItemViewLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // btnDismiss is checked first, so if both views are missing the message names
            // btnDismiss.
            id = AppResources.ids.btnDismiss;
            ZMPrismButton btnDismiss = ViewBindings.findChildViewById(rootView, id);
            if (btnDismiss == null) {
                break missingId;
            }
            id = AppResources.ids.tvLabel;
            ZMPrismTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }
            return new ZmPrismChipFilterItemViewLayoutBinding(rootView, btnDismiss, tvLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmPrismChipFilterItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent is checked at run time despite @NonNull, because callers outside null analysis
        // can still pass null.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent this inflate overload attaches the views to parent. bind is then
        // given parent itself, and the lookups run under it.
        inflater.inflate(AppResources.layout.zm_prism_chip_filter_item_view_layout, parent);
        return bind(parent);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
