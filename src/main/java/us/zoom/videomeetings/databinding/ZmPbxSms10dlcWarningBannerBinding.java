/*
 * Wraps a layout whose root view is itself a ZMAlertView and has no child views looked up, so the
 * binding holds only that root. Both inflate overloads end in bind, which casts the given view and
 * keeps it for getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.videomeetings.AppResources;

public final class ZmPbxSms10dlcWarningBannerBinding implements ViewBinding {
    @NonNull
    private final ZMAlertView rootView;

    @NonNull
    public static ZmPbxSms10dlcWarningBannerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmPbxSms10dlcWarningBannerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View inflate = layoutInflater.inflate(AppResources.layout.zm_pbx_sms_10dlc_warning_banner, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ZmPbxSms10dlcWarningBannerBinding bind(@NonNull View rootView) {
        // No child lookup happens here; the only check is on the root itself. A root of any other
        // type fails the cast with ClassCastException rather than the NullPointerException below.
        if (rootView != null) {
            return new ZmPbxSms10dlcWarningBannerBinding((ZMAlertView) rootView);
        } else {
            throw new NullPointerException("rootView");
        }
    }

    @Override
    @NonNull
    public ZMAlertView getRoot() {
        return this.rootView;
    }

    private ZmPbxSms10dlcWarningBannerBinding(@NonNull ZMAlertView rootView) {
        this.rootView = rootView;
    }
}
