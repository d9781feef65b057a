/*
 * Binds the six required children of the meeting reminder tips layout, three Buttons, two
 * TextViews and a RelativeLayout, to final fields. Either inflate overload builds the tree from
 * the layout resource and passes its root to bind. bind searches for each child in a fixed order
 * and constructs the binding only when all were found, so no field is ever null. The first missing
 * child ends binding with a NullPointerException naming its ID. The call_action and call_name IDs
 * also appear in the other tips layouts. Each binding searches only the tree it was given, so they
 * never collide.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmNotificationMeetingReminderTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnFiveMinutes;

    @NonNull
    public final Button btnRunningLate;

    @NonNull
    public final Button btnWontJoin;

    @NonNull
    public final TextView callAction;

    @NonNull
    public final TextView callName;

    @NonNull
    public final RelativeLayout messageGroup;

    @NonNull
    public static ZmNotificationMeetingReminderTipsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the returned view is the layout root, then attaches it
     * by addView only when attachToParent is true; that case needs a non-null viewGroup.
     */
    @NonNull
    public static ZmNotificationMeetingReminderTipsBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                                   @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(AppResources.layout.zm_notification_meeting_reminder_tips, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Order is btnFiveMinutes, btnRunningLate, btnWontJoin, call_action, call_name, messageGroup,
     * and each lookup runs only if the one before it succeeded. Example: with all three buttons
     * present and call_action missing, id holds call_action when the chain falls through, and
     * neither call_name nor messageGroup is searched.
     */
    @NonNull
    public static ZmNotificationMeetingReminderTipsBinding bind(@NonNull View view) {
        int id = AppResources.ViewIds.btnFiveMinutes;
        // A view with this ID that is not a Button throws ClassCastException here, not the
        // NullPointerException below.
        Button btnFiveMinutes = (Button) ViewBindings.findChildViewById(view, id);
        if (btnFiveMinutes != null) {
            id = AppResources.ViewIds.btnRunningLate;
            Button btnRunningLate = (Button) ViewBindings.findChildViewById(view, id);
            if (btnRunningLate != null) {
                id = AppResources.ViewIds.btnWontJoin;
                Button btnWontJoin = (Button) ViewBindings.findChildViewById(view, id);
                if (btnWontJoin != null) {
                    id = AppResources.ViewIds.call_action;
                    TextView callAction = (TextView) ViewBindings.findChildViewById(view, id);
                    if (callAction != null) {
                        id = AppResources.ViewIds.call_name;
                        TextView callName = (TextView) ViewBindings.findChildViewById(view, id);
                        if (callName != null) {
                            id = AppResources.ViewIds.messageGroup;
                            RelativeLayout messageGroup = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                            if (messageGroup != null) {
                                // The root cast to LinearLayout runs last, so a wrong root type
                                // shows only when every child was found.
                                return new ZmNotificationMeetingReminderTipsBinding((LinearLayout) view, btnFiveMinutes, btnRunningLate, btnWontJoin, callAction, callName, messageGroup);
                            }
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

    private ZmNotificationMeetingReminderTipsBinding(@NonNull LinearLayout rootView, @NonNull Button btnFiveMinutes, @NonNull Button btnRunningLate, @NonNull Button btnWontJoin, @NonNull TextView callAction, @NonNull TextView callName, @NonNull RelativeLayout messageGroup) {
        this.rootView = rootView;
        this.btnFiveMinutes = btnFiveMinutes;
        this.btnRunningLate = btnRunningLate;
        this.btnWontJoin = btnWontJoin;
        this.callAction = callAction;
        this.callName = callName;
        this.messageGroup = messageGroup;
    }
}
