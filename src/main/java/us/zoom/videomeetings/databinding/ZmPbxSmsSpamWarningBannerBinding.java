/*
 * Wraps a layout whose root is the alert view itself and has no child views to look up, so binding
 * only checks the root and casts it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.uicommon.widget.view.ZMAlertView;

public final class ZmPbxSmsSpamWarningBannerBinding implements ViewBinding {
    @NonNull
    private final ZMAlertView rootView;

    private ZmPbxSmsSpamWarningBannerBinding(@NonNull ZMAlertView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ZMAlertView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPbxSmsSpamWarningBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxSmsSpamWarningBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(us.zoom.videomeetings.R.layout.zm_pbx_sms_spam_warning_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPbxSmsSpamWarningBannerBinding bind(@NonNull View rootView) {
        // An explicit check despite the NonNull annotation, because the annotation is not enforced
        // at run time; the message names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type fails here with ClassCastException.
        return new ZmPbxSmsSpamWarningBannerBinding((ZMAlertView) rootView);
    }
}
