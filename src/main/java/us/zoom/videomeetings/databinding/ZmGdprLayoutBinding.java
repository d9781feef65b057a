/*
 * Binds the zm_gdpr_layout views, a LinearLayout root holding three text views for a message,
 * privacy and terms, to typed, non-null fields. inflate inflates the layout detached, attaches it
 * to the parent on request, and passes the root to bind. bind looks up txtMessage, txtPrivacy and
 * txtTerms in that order, stops at the first one missing, and throws a NullPointerException with
 * its resource name. Otherwise it returns all three together with the root.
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

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmGdprLayoutBinding implements ViewBinding {
    /**
     * Typed as LinearLayout, unlike the FrameLayout roots of the other bindings, so getRoot
     * returns a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMCommonTextView txtMessage;

    @NonNull
    public final ZMCommonTextView txtPrivacy;

    @NonNull
    public final ZMCommonTextView txtTerms;

    @NonNull
    public static ZmGdprLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false flag mean no parent layout params are applied and no attach
        // happens.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmGdprLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated LinearLayout, not the parent, is returned for
        // bind.
        View root = inflater.inflate(AppResources.layout.zm_gdpr_layout, parent, false);
        // A true flag requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ZmGdprLayoutBinding(@NonNull LinearLayout rootView, @NonNull ZMCommonTextView txtMessage,
            @NonNull ZMCommonTextView txtPrivacy, @NonNull ZMCommonTextView txtTerms) {
        this.rootView = rootView;
        this.txtMessage = txtMessage;
        this.txtPrivacy = txtPrivacy;
        this.txtTerms = txtTerms;
    }

    @NonNull
    public static ZmGdprLayoutBinding bind(@NonNull View rootView) {
        int id;
        // If txtPrivacy is missing, the break leaves id set to txtPrivacy, txtTerms is never
        // searched, and the message names txtPrivacy.
        missingId: {
            id = AppResources.ViewIds.txtMessage;
            ZMCommonTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage == null) {
                break missingId;
            }
            id = AppResources.ViewIds.txtPrivacy;
            ZMCommonTextView txtPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (txtPrivacy == null) {
                break missingId;
            }
            id = AppResources.ViewIds.txtTerms;
            ZMCommonTextView txtTerms = ViewBindings.findChildViewById(rootView, id);
            if (txtTerms == null) {
                break missingId;
            }
            // Runs only after all three lookups succeed; the cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new ZmGdprLayoutBinding((LinearLayout) rootView, txtMessage, txtPrivacy, txtTerms);
        }
        // Builds the message from the failing id's package:type/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
