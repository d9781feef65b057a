/*
 * Binds the Diaclaimer dialog layout, whose root is a ConstraintLayout, to typed references for
 * its content panel, content text, title text and OK button. bind looks these up in order,
 * treating the root itself as dialogRoot, and fails with an exception naming the first missing ID.
 * The inflate overloads create the layout, optionally attach it, and then call bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources.ViewIds;
import us.zoom.videomeetings.AppResources.layout;

public final class DiaclaimerDialogLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentPanel;

    @NonNull
    public final ZMTextView contentText;

    /**
     * Refers to the same object as rootView, because bind passes the root view for both
     * constructor arguments.
     */
    @NonNull
    public final ConstraintLayout dialogRoot;

    @NonNull
    public final Button okButton;

    @NonNull
    public final ZMTextView titleText;

    private DiaclaimerDialogLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentPanel, @NonNull ZMTextView contentText, @NonNull ConstraintLayout dialogRoot, @NonNull Button okButton, @NonNull ZMTextView titleText) {
        this.rootView = rootView;
        this.contentPanel = contentPanel;
        this.contentText = contentText;
        this.dialogRoot = dialogRoot;
        this.okButton = okButton;
        this.titleText = titleText;
    }

    @NonNull
    public static DiaclaimerDialogLayoutBinding bind(@NonNull View view) {
        int id = ViewIds.contentPanel;
        ConstraintLayout contentPanel = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (contentPanel != null) {
            id = ViewIds.contentText;
            ZMTextView contentText = (ZMTextView) ViewBindings.findChildViewById(view, id);
            if (contentText != null) {
                // The root is cast rather than searched for, since findChildViewById only looks at
                // descendants. id is not changed for this step, and a root that is not a
                // ConstraintLayout throws ClassCastException instead of the NullPointerException
                // below.
                ConstraintLayout dialogRoot = (ConstraintLayout) view;
                id = ViewIds.okButton;
                Button okButton = (Button) ViewBindings.findChildViewById(view, id);
                if (okButton != null) {
                    id = ViewIds.titleText;
                    ZMTextView titleText = (ZMTextView) ViewBindings.findChildViewById(view, id);
                    if (titleText != null) {
                        // dialogRoot is passed twice, once as the binding's root and once as the
                        // public dialogRoot field.
                        return new DiaclaimerDialogLayoutBinding(dialogRoot, contentPanel, contentText, dialogRoot, okButton, titleText);
                    }
                }
            }
        }
        // id holds the last ID tried, for example ViewIds.okButton when the button is absent, so
        // the message names the first view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DiaclaimerDialogLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DiaclaimerDialogLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching so that inflate returns the dialog's own root. Attaching then
        // happens below only when attachToParent is true, which requires a non-null viewGroup.
        View root = layoutInflater.inflate(layout.diaclaimer_dialog_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
