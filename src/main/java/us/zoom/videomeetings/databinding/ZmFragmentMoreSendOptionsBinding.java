/*
 * Binds the layout for a small options panel: a RelativeLayout root holding a header, a second
 * ConstraintLayout, three divider views and three ZMButtons. The inflate overloads create the view
 * tree and hand it to bind. bind looks up the eight ids one at a time and builds the binding only
 * if every one is present; otherwise it throws NullPointerException naming the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMButton;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentMoreSendOptionsBinding implements ViewBinding {
    @NonNull
    public final ZMButton closeButton;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final View divider3;
    @NonNull
    public final ConstraintLayout headerLayout;
    /**
     * Filled from the id layout, not layout2, so the field name and the resource name differ.
     */
    @NonNull
    public final ConstraintLayout layout2;
    @NonNull
    public final ZMButton scheduleMessageButton;
    @NonNull
    public final ZMButton sendToMultipleButton;
    /**
     * Kept private and returned by getRoot; it is the view given to bind, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Equivalent to inflate(inflater, null, false): no parent supplies layout params, and nothing
     * is attached.
     */
    @NonNull
    public static ZmFragmentMoreSendOptionsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, since addView is called on it directly.
     */
    @NonNull
    public static ZmFragmentMoreSendOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here so that bind receives the layout's own root, not the parent
        // that inflate returns when it attaches.
        View root = inflater.inflate(AppResources.layout.zm_fragment_more_send_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so bind's null checks are the only way in and all eight public fields are always
     * set.
     */
    private ZmFragmentMoreSendOptionsBinding(@NonNull RelativeLayout rootView, @NonNull ZMButton closeButton, @NonNull View divider1, @NonNull View divider2, @NonNull View divider3, @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout layout2, @NonNull ZMButton scheduleMessageButton, @NonNull ZMButton sendToMultipleButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.headerLayout = headerLayout;
        this.layout2 = layout2;
        this.scheduleMessageButton = scheduleMessageButton;
        this.sendToMultipleButton = sendToMultipleButton;
    }

    /**
     * Checks ids in this order: close_button, divider1, divider2, divider3, header_layout, layout,
     * schedule_message_button, send_to_multiple_button. When several are absent, only the earliest
     * one is reported.
     */
    @NonNull
    public static ZmFragmentMoreSendOptionsBinding bind(@NonNull View view) {
        // id is overwritten before each lookup, so when a lookup returns null it still holds that
        // id. If divider2 is missing, for example, the message names divider2 even though later
        // ids were never checked.
        int id = AppResources.ViewIds.close_button;
        ZMButton closeButton = (ZMButton) ViewBindings.findChildViewById(view, id);
        if (closeButton != null) {
            id = AppResources.ViewIds.divider1;
            // The dividers are kept as plain View, so no cast is applied and any view type with
            // that id is accepted.
            View divider1 = ViewBindings.findChildViewById(view, id);
            if (divider1 != null) {
                id = AppResources.ViewIds.divider2;
                View divider2 = ViewBindings.findChildViewById(view, id);
                if (divider2 != null) {
                    id = AppResources.ViewIds.divider3;
                    View divider3 = ViewBindings.findChildViewById(view, id);
                    if (divider3 != null) {
                        id = AppResources.ViewIds.header_layout;
                        ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                        if (headerLayout != null) {
                            id = AppResources.ViewIds.layout;
                            ConstraintLayout layout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                            if (layout2 != null) {
                                id = AppResources.ViewIds.schedule_message_button;
                                ZMButton scheduleMessageButton = (ZMButton) ViewBindings.findChildViewById(view, id);
                                if (scheduleMessageButton != null) {
                                    id = AppResources.ViewIds.send_to_multiple_button;
                                    ZMButton sendToMultipleButton = (ZMButton) ViewBindings.findChildViewById(view, id);
                                    if (sendToMultipleButton != null) {
                                        // The cast of the root to RelativeLayout runs only here,
                                        // after every lookup has succeeded; a root of another type
                                        // throws ClassCastException at this point.
                                        return new ZmFragmentMoreSendOptionsBinding((RelativeLayout) view, closeButton, divider1, divider2, divider3, headerLayout, layout2, scheduleMessageButton, sendToMultipleButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached from a null lookup; getResourceName turns the int id into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
