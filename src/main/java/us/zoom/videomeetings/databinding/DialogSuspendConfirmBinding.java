/*
 * Binds the suspend confirmation layout, whose root is a LinearLayout, to its two text buttons and
 * message text. bind looks up btnCancel, btnSuspend and txtMessage in that order and builds the
 * binding only if all three exist. Otherwise it throws a NullPointerException naming the first
 * missing ID. The inflate overloads create the layout, optionally add it to a parent, and then
 * call bind.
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

import us.zoom.videomeetings.AppResources.ViewIds;
import us.zoom.videomeetings.AppResources.layout;

public final class DialogSuspendConfirmBinding implements ViewBinding {

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnSuspend;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtMessage;

    private DialogSuspendConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel, @NonNull TextView btnSuspend, @NonNull TextView txtMessage) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSuspend = btnSuspend;
        this.txtMessage = txtMessage;
    }

    @NonNull
    public static DialogSuspendConfirmBinding bind(@NonNull View view) {
        // Each step overwrites id before searching, so the throw names the failed lookup. For
        // example, a layout lacking btnSuspend reports ViewIds.btnSuspend, and txtMessage is never
        // searched.
        int id = ViewIds.btnCancel;
        TextView btnCancel = (TextView) ViewBindings.findChildViewById(view, id);
        if (btnCancel != null) {
            id = ViewIds.btnSuspend;
            TextView btnSuspend = (TextView) ViewBindings.findChildViewById(view, id);
            if (btnSuspend != null) {
                id = ViewIds.txtMessage;
                TextView txtMessage = (TextView) ViewBindings.findChildViewById(view, id);
                if (txtMessage != null) {
                    // The root is cast to LinearLayout only after all three lookups succeed, so a
                    // different root type throws ClassCastException here.
                    return new DialogSuspendConfirmBinding((LinearLayout) view, btnCancel, btnSuspend, txtMessage);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogSuspendConfirmBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent, so the root is returned unattached and without layout params built
        // from a container.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogSuspendConfirmBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false keeps the returned view the dialog's own root. When attachToParent is
        // true, viewGroup must be non-null, because addView is then called on it directly.
        View root = layoutInflater.inflate(layout.dialog_suspend_confirm, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
