/*
 * Gives typed access to the zm_request_cc_with_translation layout. inflate builds the layout and
 * bind resolves a ZMCommonTextView and a CheckBox under the LinearLayout root. bind checks the two
 * ids in a fixed order and stops at the first one it cannot find, so a returned binding always has
 * both fields set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmRequestCcWithTranslationBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final ZMCommonTextView txtWithTranslation;

    @NonNull public final CheckBox withTranslation;

    @NonNull
    public static ZmRequestCcWithTranslationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmRequestCcWithTranslationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root even when a
        // parent is given. bind needs that root to cast it and to search beneath it.
        View root = inflater.inflate(AppResources.layout.zm_request_cc_with_translation, parent, false);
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

    private ZmRequestCcWithTranslationBinding(@NonNull LinearLayout rootView,
            @NonNull ZMCommonTextView txtWithTranslation, @NonNull CheckBox withTranslation) {
        this.rootView = rootView;
        this.txtWithTranslation = txtWithTranslation;
        this.withTranslation = withTranslation;
    }

    @NonNull
    public static ZmRequestCcWithTranslationBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = AppResources.ViewIds.txtWithTranslation;
            ZMCommonTextView txtWithTranslation = ViewBindings.findChildViewById(rootView, id);
            if (txtWithTranslation == null) {
                break missingId;
            }

            // Reassigning id before each lookup is what lets the exception name the right view. If
            // txtWithTranslation exists but withTranslation does not, id still holds
            // withTranslation's id when the break reaches the throw.
            id = AppResources.ViewIds.withTranslation;
            CheckBox withTranslation = ViewBindings.findChildViewById(rootView, id);
            if (withTranslation == null) {
                break missingId;
            }

            return new ZmRequestCcWithTranslationBinding((LinearLayout) rootView, txtWithTranslation,
                    withTranslation);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
