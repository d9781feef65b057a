/*
 * Wraps an inflated notification layout whose only required child is the call_name text; inflate
 * creates the layout, and bind checks for that child before building the binding around the
 * LinearLayout root.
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

public final class ZmNotificationWaitingTipsSBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView callName;

    @NonNull
    public static ZmNotificationWaitingTipsSBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ZmNotificationWaitingTipsSBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params; attaching happens below, and attachToParent true
        // with a null viewGroup throws NullPointerException from addView.
        View root = layoutInflater.inflate(AppResources.layout.zm_notification_waiting_tips_s, viewGroup, false);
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

    private ZmNotificationWaitingTipsSBinding(@NonNull LinearLayout rootView, @NonNull TextView callName) {
        this.rootView = rootView;
        this.callName = callName;
    }

    @NonNull
    public static ZmNotificationWaitingTipsSBinding bind(@NonNull View view) {
        int callNameId = AppResources.ViewIds.call_name;
        // With a single required child there is no running missingId: a null result goes straight
        // to the exception, which names call_name by its full resource name.
        TextView callName = (TextView) ViewBindings.findChildViewById(view, callNameId);
        if (callName != null) {
            // The root is cast only after call_name is found; a root of another type throws
            // ClassCastException.
            return new ZmNotificationWaitingTipsSBinding((LinearLayout) view, callName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(callNameId)));
    }
}
