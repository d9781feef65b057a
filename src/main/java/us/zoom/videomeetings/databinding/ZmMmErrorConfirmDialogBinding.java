/*
 * Binds the error confirmation dialog layout, a LinearLayout holding title and message text, an OK
 * text view and a divider view. inflate creates the layout and passes it to bind. bind finds the
 * four children in the order btnOK, lineButton, msg, title, and builds the binding only when all
 * of them exist. The first missing ID stops binding with a NullPointerException that names it.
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

public final class ZmMmErrorConfirmDialogBinding implements ViewBinding {
    @NonNull
    public final TextView btnOK;
    /**
     * Kept as plain View, so the layout may use any view class for this ID. bind applies no cast
     * to it.
     */
    @NonNull
    public final View lineButton;
    @NonNull
    public final TextView msg;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView title;

    @NonNull
    public static ZmMmErrorConfirmDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmMmErrorConfirmDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout parameters here. A true attachToParent with a null parent
        // throws at addView.
        View root = layoutInflater.inflate(AppResources.layout.zm_mm_error_confirm_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmMmErrorConfirmDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOK, @NonNull View lineButton, @NonNull TextView msg, @NonNull TextView title) {
        this.rootView = rootView;
        this.btnOK = btnOK;
        this.lineButton = lineButton;
        this.msg = msg;
        this.title = title;
    }

    @NonNull
    public static ZmMmErrorConfirmDialogBinding bind(@NonNull View rootView) {
        String missingId;
        // The cast to TextView accepts any TextView subclass, a Button included, but not an
        // ImageButton or a layout.
        TextView btnOK = (TextView) ViewBindings.findChildViewById(rootView, AppResources.ViewIds.btnOK);
        if (btnOK == null) {
            missingId = rootView.getResources().getResourceName(AppResources.ViewIds.btnOK);
        } else {
            View lineButton = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.lineButton);
            if (lineButton == null) {
                missingId = rootView.getResources().getResourceName(AppResources.ViewIds.lineButton);
            } else {
                TextView msg = (TextView) ViewBindings.findChildViewById(rootView, AppResources.ViewIds.msg);
                if (msg == null) {
                    missingId = rootView.getResources().getResourceName(AppResources.ViewIds.msg);
                } else {
                    TextView title = (TextView) ViewBindings.findChildViewById(rootView, AppResources.ViewIds.title);
                    if (title != null) {
                        return new ZmMmErrorConfirmDialogBinding((LinearLayout) rootView, btnOK, lineButton, msg, title);
                    }
                    missingId = rootView.getResources().getResourceName(AppResources.ViewIds.title);
                }
            }
        }
        // For example, if btnOK and lineButton are found but msg is absent, title is never looked
        // up, and the message ends with msg's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
