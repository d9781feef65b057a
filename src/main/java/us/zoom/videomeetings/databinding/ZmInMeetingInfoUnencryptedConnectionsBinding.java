/*
 * Gives typed access to the three child views of the zm_in_meeting_info_unencrypted_connections
 * layout, whose root is a LinearLayout. inflate builds the layout and passes its root to bind.
 * bind finds back, txtVerifyHint and verifyCodeContainer in that order and constructs the binding
 * only when all three exist, throwing otherwise.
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

@SuppressWarnings("UnusedDeclaration")
public final class ZmInMeetingInfoUnencryptedConnectionsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMCommonTextView back;

    @NonNull
    public final ZMCommonTextView txtVerifyHint;

    @NonNull
    public final LinearLayout verifyCodeContainer;

    @NonNull
    public static ZmInMeetingInfoUnencryptedConnectionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmInMeetingInfoUnencryptedConnectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself. The manual addView
        // that follows needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(AppResources.layout.zm_in_meeting_info_unencrypted_connections, parent, false);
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

    private ZmInMeetingInfoUnencryptedConnectionsBinding(@NonNull LinearLayout rootView, @NonNull ZMCommonTextView back, @NonNull ZMCommonTextView txtVerifyHint, @NonNull LinearLayout verifyCodeContainer) {
        this.rootView = rootView;
        this.back = back;
        this.txtVerifyHint = txtVerifyHint;
        this.verifyCodeContainer = verifyCodeContainer;
    }

    @NonNull
    public static ZmInMeetingInfoUnencryptedConnectionsBinding bind(@NonNull View rootView) {
        // Set before each lookup, so on an early exit it identifies the missing view. For example,
        // a missing txtVerifyHint leaves it equal to AppResources.ViewIds.txtVerifyHint.
        int id;
        missingId: {
        id = AppResources.ViewIds.back;
        ZMCommonTextView back = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
        if (back == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtVerifyHint;
        ZMCommonTextView txtVerifyHint = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtVerifyHint == null) {
            break missingId;
        }

        id = AppResources.ViewIds.verifyCodeContainer;
        LinearLayout verifyCodeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (verifyCodeContainer == null) {
            break missingId;
        }

        // Reached only when all three views were found. The root cast to LinearLayout throws
        // ClassCastException if bind was handed a view of another type.
        return new ZmInMeetingInfoUnencryptedConnectionsBinding((LinearLayout) rootView, back, txtVerifyHint, verifyCodeContainer);
        }
        // Turns the failing ID into its resource name so the thrown message identifies the missing
        // view, and the @NonNull return of bind is never violated.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
