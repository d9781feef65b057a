/*
 * Binds the two text views of the small meeting reminder tips layout to final fields. The inflate
 * overloads build the tree from the layout resource and pass its root to bind. bind requires both
 * children and otherwise throws a NullPointerException naming the first one missing. The ID names
 * call_action and call_name differ in form from the fields callAction and callName they fill.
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

public final class ZmNotificationMeetingReminderSmallTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView callAction;

    @NonNull
    public final TextView callName;

    @NonNull
    public static ZmNotificationMeetingReminderSmallTipsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot stays false so inflate returns the layout root; attachToParent true needs a
     * non-null viewGroup.
     */
    @NonNull
    public static ZmNotificationMeetingReminderSmallTipsBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                                        @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(AppResources.layout.zm_notification_meeting_reminder_small_tips, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up call_action, then call_name, among the root's descendants only. If call_action is
     * missing, call_name is never searched and the message names call_action.
     */
    @NonNull
    public static ZmNotificationMeetingReminderSmallTipsBinding bind(@NonNull View view) {
        int id = AppResources.ViewIds.call_action;
        TextView callAction = (TextView) ViewBindings.findChildViewById(view, id);
        if (callAction != null) {
            id = AppResources.ViewIds.call_name;
            TextView callName = (TextView) ViewBindings.findChildViewById(view, id);
            if (callName != null) {
                // Casting the root to LinearLayout happens only once both children were found.
                return new ZmNotificationMeetingReminderSmallTipsBinding((LinearLayout) view, callAction, callName);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }


    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmNotificationMeetingReminderSmallTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView callAction, @NonNull TextView callName) {
        this.rootView = rootView;
        this.callAction = callAction;
        this.callName = callName;
    }
}
