/*
 * Binds a layout rooted in a LinearLayout that must contain one TextView, txtNumber. Both inflate
 * overloads inflate without letting the inflater attach, optionally add the root to parent, and
 * then call bind. bind finds txtNumber once and stores it with the root, so callers can read or
 * update it without another view search.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;

public final class ZmPbxSmsConversationForwardInfoDidItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtNumber;

    @NonNull
    public static ZmPbxSmsConversationForwardInfoDidItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmPbxSmsConversationForwardInfoDidItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View inflate = layoutInflater.inflate(AppResources.layout.zm_pbx_sms_conversation_forward_info_did_item, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ZmPbxSmsConversationForwardInfoDidItemBinding bind(@NonNull View rootView) {
        int id = ViewIds.txtNumber;
        // The lookup covers the root's descendants, not the root itself. If none has this id, a
        // NullPointerException carries the resource name, and a root that is not a LinearLayout
        // fails the cast below.
        TextView txtNumber = ViewBindings.findChildViewById(rootView, id);
        if (txtNumber != null) {
            return new ZmPbxSmsConversationForwardInfoDidItemBinding((LinearLayout) rootView, txtNumber);
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Reached only from bind once txtNumber was found, so both fields are non-null for the life of
     * the binding.
     */
    private ZmPbxSmsConversationForwardInfoDidItemBinding(@NonNull LinearLayout rootView, @NonNull TextView txtNumber) {
        this.rootView = rootView;
        this.txtNumber = txtNumber;
    }
}
