/*
 * Binds a small alert layout whose LinearLayout root wraps one required text view. inflate creates
 * it and passes the root to bind. bind reuses the root as the llDisabledAlert container and looks
 * up only the text view, throwing if that view is absent.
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

public final class ZmMeetingDisabledAlertViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView, because bind assigns the root itself here instead of looking up
     * a child.
     */
    @NonNull
    public final LinearLayout llDisabledAlert;

    @NonNull
    public final ZMCommonTextView txtDisabledAlert;

    @NonNull
    public static ZmMeetingDisabledAlertViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params, and attaching is done by hand, so attachToParent
     * true requires a non-null parent.
     */
    @NonNull
    public static ZmMeetingDisabledAlertViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.zm_meeting_disabled_alert_view, parent, false);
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

    private ZmMeetingDisabledAlertViewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llDisabledAlert, @NonNull ZMCommonTextView txtDisabledAlert) {
        this.rootView = rootView;
        this.llDisabledAlert = llDisabledAlert;
        this.txtDisabledAlert = txtDisabledAlert;
    }

    @NonNull
    public static ZmMeetingDisabledAlertViewBinding bind(@NonNull View rootView) {
        // The root is the container, so no lookup is needed; a root that is not a LinearLayout
        // fails here with ClassCastException.
        LinearLayout llDisabledAlert = (LinearLayout) rootView;

        // With one required child, a single null check replaces the labeled block used where
        // several views must be found.
        int id = AppResources.ViewIds.txtDisabledAlert;
        ZMCommonTextView txtDisabledAlert = ViewBindings.findChildViewById(rootView, id);
        if (txtDisabledAlert == null) {
            // The message names the text view's full resource name, the only id this method can
            // report.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ZmMeetingDisabledAlertViewBinding((LinearLayout) rootView, llDisabledAlert,
                txtDisabledAlert);
    }
}
