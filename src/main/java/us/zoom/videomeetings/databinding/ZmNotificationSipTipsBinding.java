/*
 * Binds the four children of an inflated notification layout (two action texts, a name text and an
 * icon) to typed fields. inflate creates the layout and passes its root to bind. bind finds each
 * child by id in a fixed order and only then builds the binding through the private constructor.
 * The first child that cannot be found stops the lookup and is named in a NullPointerException, so
 * a caller never gets a binding with null fields.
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

public final class ZmNotificationSipTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView callAction;

    @NonNull
    public final TextView callActionDes;

    @NonNull
    public final TextView callName;

    @NonNull
    public final ImageView notificationIcon;

    @NonNull
    public static ZmNotificationSipTipsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ZmNotificationSipTipsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent true needs a non-null viewGroup. The parent is used here only for layout
        // params, and the root is added afterwards, so the returned view is always the layout
        // root.
        View root = layoutInflater.inflate(AppResources.layout.zm_notification_sip_tips, viewGroup, false);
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

    private ZmNotificationSipTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView callAction, @NonNull TextView callActionDes, @NonNull TextView callName, @NonNull ImageView notificationIcon) {
        this.rootView = rootView;
        this.callAction = callAction;
        this.callActionDes = callActionDes;
        this.callName = callName;
        this.notificationIcon = notificationIcon;
    }

    @NonNull
    public static ZmNotificationSipTipsBinding bind(@NonNull View view) {
        // Lookups run call_action, call_action_des, call_name, notification_icon. Each else branch
        // stores the id that failed; e.g. a layout lacking only call_action_des makes the message
        // end with that id's full resource name.
        int missingId = AppResources.ViewIds.call_action;
        TextView callAction = (TextView) ViewBindings.findChildViewById(view, missingId);
        if (callAction != null) {
            int callActionDesId = AppResources.ViewIds.call_action_des;
            TextView callActionDes = (TextView) ViewBindings.findChildViewById(view, callActionDesId);
            if (callActionDes != null) {
                int callNameId = AppResources.ViewIds.call_name;
                TextView callName = (TextView) ViewBindings.findChildViewById(view, callNameId);
                if (callName != null) {
                    int notificationIconId = AppResources.ViewIds.notification_icon;
                    ImageView notificationIcon = (ImageView) ViewBindings.findChildViewById(view, notificationIconId);
                    if (notificationIcon != null) {
                        // The root is cast only once all four children exist; a root that is not a
                        // LinearLayout throws ClassCastException here.
                        return new ZmNotificationSipTipsBinding((LinearLayout) view, callAction, callActionDes, callName, notificationIcon);
                    }
                    missingId = notificationIconId;
                } else {
                    missingId = callNameId;
                }
            } else {
                missingId = callActionDesId;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
