/*
 * Binds the views of one inflated notification layout to typed fields. inflate creates the layout
 * and hands its root to bind. bind looks up the action text, the name text and the icon by id,
 * then passes them with the root to the private constructor. The root LinearLayout fills both
 * rootView and callLayout. A missing child makes bind throw rather than return a binding with null
 * fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmNotificationSipIncomeTipsSBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView callAction;

    @NonNull
    public final LinearLayout callLayout;

    @NonNull
    public final TextView callName;

    @NonNull
    public final ImageView notificationIcon;

    @NonNull
    public static ZmNotificationSipIncomeTipsSBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent and no attach, so the root comes back detached for the caller to place.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ZmNotificationSipIncomeTipsSBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is left to addView below, so bind always receives the layout's own root and
        // never the parent. attachToParent true requires a non-null viewGroup.
        View root = layoutInflater.inflate(AppResources.layout.zm_notification_sip_income_tips_s, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmNotificationSipIncomeTipsSBinding(@NonNull LinearLayout rootView, @NonNull TextView callAction, @NonNull LinearLayout callLayout, @NonNull TextView callName, @NonNull ImageView notificationIcon) {
        this.rootView = rootView;
        this.callAction = callAction;
        this.callLayout = callLayout;
        this.callName = callName;
        this.notificationIcon = notificationIcon;
    }

    @NonNull
    public static ZmNotificationSipIncomeTipsSBinding bind(@NonNull View view) {
        // missingId starts at the first id checked and is overwritten on each failed branch, so
        // the exception names the first absent view; e.g. with call_action present and call_name
        // absent, it holds call_name's id.
        int missingId = AppResources.ViewIds.call_action;
        TextView callAction = (TextView) ViewBindings.findChildViewById(view, missingId);
        if (callAction != null) {
            // The root itself is the callLayout field, so it is cast rather than looked up; the
            // cast throws ClassCastException if the root is not a LinearLayout.
            LinearLayout callLayout = (LinearLayout) view;
            int callNameId = AppResources.ViewIds.call_name;
            TextView callName = (TextView) ViewBindings.findChildViewById(view, callNameId);
            if (callName != null) {
                int notificationIconId = AppResources.ViewIds.notification_icon;
                ImageView notificationIcon = (ImageView) ViewBindings.findChildViewById(view, notificationIconId);
                if (notificationIcon != null) {
                    return new ZmNotificationSipIncomeTipsSBinding(callLayout, callAction, callLayout, callName, notificationIcon);
                }
                missingId = notificationIconId;
            } else {
                missingId = callNameId;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
