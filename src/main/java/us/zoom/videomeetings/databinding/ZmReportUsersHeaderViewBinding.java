/*
 * Wraps the zm_report_users_header_view layout. inflate creates the view tree and passes its root
 * to bind, which finds the one required TextView by id. bind returns a binding holding the
 * LinearLayout root and that view, or throws when the view is absent. The fields are final and set
 * once in the private constructor, so a binding always refers to a single inflated tree.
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

public final class ZmReportUsersHeaderViewBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final TextView ZMReportPrivacyDeclaration;

    @NonNull
    public static ZmReportUsersHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmReportUsersHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.zm_report_users_header_view, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this call fails, so callers passing
            // true must also pass a parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ZmReportUsersHeaderViewBinding(@NonNull LinearLayout rootView,
            @NonNull TextView ZMReportPrivacyDeclaration) {
        this.rootView = rootView;
        this.ZMReportPrivacyDeclaration = ZMReportPrivacyDeclaration;
    }

    @NonNull
    public static ZmReportUsersHeaderViewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = AppResources.ViewIds.ZMReportPrivacyDeclaration;
            TextView ZMReportPrivacyDeclaration = ViewBindings.findChildViewById(rootView, id);
            if (ZMReportPrivacyDeclaration == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a LinearLayout. Any other root type
            // fails with a ClassCastException instead of the missing-view error.
            return new ZmReportUsersHeaderViewBinding((LinearLayout) rootView, ZMReportPrivacyDeclaration);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
