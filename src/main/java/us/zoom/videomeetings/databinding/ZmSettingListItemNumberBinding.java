/*
 * Binds the zm_setting_list_item_number layout, a ZMPrismLinearLayout root with two required
 * ZMPrismTextView children, tvName and tvNumber. Both inflate overloads inflate without attaching,
 * add the view to root only when asked, and call bind. bind looks up tvName, then tvNumber, and
 * either builds the binding or throws NullPointerException naming the first ID it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmSettingListItemNumberBinding implements ViewBinding {
    @NonNull
    private final ZMPrismLinearLayout rootView;
    @NonNull
    public final ZMPrismTextView tvName;
    @NonNull
    public final ZMPrismTextView tvNumber;

    @NonNull
    public static ZmSettingListItemNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSettingListItemNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Attachment is done by hand below so that bind gets the inflated view, not root; root
        // must be non-null when attachToRoot is true.
        View view = inflater.inflate(AppResources.layout.zm_setting_list_item_number, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public ZMPrismLinearLayout getRoot() {
        return rootView;
    }

    private ZmSettingListItemNumberBinding(@NonNull ZMPrismLinearLayout rootView, @NonNull ZMPrismTextView tvName,
            @NonNull ZMPrismTextView tvNumber) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvNumber = tvNumber;
    }

    @NonNull
    public static ZmSettingListItemNumberBinding bind(@NonNull View rootView) {
        int i = AppResources.ViewIds.tvName;
        ZMPrismTextView tvName = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, i);
        if (tvName != null) {
            i = AppResources.ViewIds.tvNumber;
            ZMPrismTextView tvNumber = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, i);
            if (tvNumber != null) {
                return new ZmSettingListItemNumberBinding((ZMPrismLinearLayout) rootView, tvName,
                        tvNumber);
            }
        }
        // If tvName is present but tvNumber is absent, i holds tvNumber's ID, and getResourceName
        // gives its resource name for the message; a missing tvName is reported without tvNumber
        // ever being looked up.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
