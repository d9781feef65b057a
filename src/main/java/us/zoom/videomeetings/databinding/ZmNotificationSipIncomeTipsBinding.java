/*
 * Binds the five required children of the SIP income tips layout, four TextViews and an ImageView,
 * to final fields. The inflate overloads build the view tree from the layout resource and hand its
 * root to bind. bind looks up each child in order and calls the private constructor only when all
 * were found. A missing child throws a NullPointerException naming the first absent ID, so every
 * constructed instance has all fields set.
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

public final class ZmNotificationSipIncomeTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView callAction;

    @NonNull
    public final TextView callActionDes;

    @NonNull
    public final TextView callActionDesTo;

    @NonNull
    public final TextView callName;

    @NonNull
    public final ImageView notificationIcon;

    @NonNull
    public static ZmNotificationSipIncomeTipsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is false so inflate returns the layout root rather than the parent;
     * attachToParent true needs a non-null viewGroup for addView.
     */
    @NonNull
    public static ZmNotificationSipIncomeTipsBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                             @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(AppResources.layout.zm_notification_sip_income_tips, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run call_action, call_action_des, call_action_des_to, call_name, notification_icon,
     * each nested in the previous success. If call_action_des_to is the first one absent, id holds
     * that ID and the two later lookups never run.
     */
    @NonNull
    public static ZmNotificationSipIncomeTipsBinding bind(@NonNull View view) {
        int id = AppResources.ViewIds.call_action;
        // findChildViewById searches the children's subtrees in child order and never matches view
        // itself; with duplicate IDs the first match wins.
        TextView callAction = (TextView) ViewBindings.findChildViewById(view, id);
        if (callAction != null) {
            id = AppResources.ViewIds.call_action_des;
            TextView callActionDes = (TextView) ViewBindings.findChildViewById(view, id);
            if (callActionDes != null) {
                id = AppResources.ViewIds.call_action_des_to;
                TextView callActionDesTo = (TextView) ViewBindings.findChildViewById(view, id);
                if (callActionDesTo != null) {
                    id = AppResources.ViewIds.call_name;
                    TextView callName = (TextView) ViewBindings.findChildViewById(view, id);
                    if (callName != null) {
                        id = AppResources.ViewIds.notification_icon;
                        ImageView notificationIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (notificationIcon != null) {
                            // The root is cast to LinearLayout here, after all five children were
                            // found.
                            return new ZmNotificationSipIncomeTipsBinding((LinearLayout) view, callAction, callActionDes, callActionDesTo, callName, notificationIcon);
                        }
                    }
                }
            }
        }
        // getResourceName turns the failed numeric id into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }


    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmNotificationSipIncomeTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView callAction, @NonNull TextView callActionDes, @NonNull TextView callActionDesTo, @NonNull TextView callName, @NonNull ImageView notificationIcon) {
        this.rootView = rootView;
        this.callAction = callAction;
        this.callActionDes = callActionDes;
        this.callActionDesTo = callActionDesTo;
        this.callName = callName;
        this.notificationIcon = notificationIcon;
    }
}
