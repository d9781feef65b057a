/*
 * Resolves the views of a dialog layout whose top view is a ConstraintLayout: a content panel, two
 * content text levels and a negative and a positive button. bind checks five ids in a fixed order
 * under the given view and throws a NullPointerException naming the first missing one. The top
 * view itself is cast rather than looked up, and it fills both rootView and zappDialogRoot.
 * inflate creates the layout detached, optionally adds it to a parent, and then binds the new
 * view.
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
import us.zoom.videomeetings.AppResources;

public final class ZmZappDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentPanel;

    @NonNull
    public final ZMTextView firstLevelContentText;

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final ZMTextView secondLevelContentText;

    /**
     * The same object as rootView, because bind passes the cast top view for both.
     */
    @NonNull
    public final ConstraintLayout zappDialogRoot;

    private ZmZappDialogLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentPanel, @NonNull ZMTextView firstLevelContentText, @NonNull Button negativeButton, @NonNull Button positiveButton, @NonNull ZMTextView secondLevelContentText, @NonNull ConstraintLayout zappDialogRoot) {
        this.rootView = rootView;
        this.contentPanel = contentPanel;
        this.firstLevelContentText = firstLevelContentText;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.secondLevelContentText = secondLevelContentText;
        this.zappDialogRoot = zappDialogRoot;
    }

    @NonNull
    public static ZmZappDialogLayoutBinding bind(@NonNull View view) {
        // i tracks the id being looked up, so the throw at the end names the first one missing.
        // For example, with contentPanel and firstLevelContentText present but negative_button
        // absent, i holds negative_button's id and positiveButton is never looked up.
        int i = AppResources.ViewIds.contentPanel;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null) {
            i = AppResources.ViewIds.firstLevelContentText;
            ZMTextView firstTextView = (ZMTextView) ViewBindings.findChildViewById(view, i);
            if (firstTextView != null) {
                i = AppResources.ViewIds.negative_button;
                Button button = (Button) ViewBindings.findChildViewById(view, i);
                if (button != null) {
                    i = AppResources.ViewIds.positiveButton;
                    // Both buttons are typed Button, so swapping these two ids or their
                    // constructor arguments would compile and bind the wrong buttons.
                    Button button2 = (Button) ViewBindings.findChildViewById(view, i);
                    if (button2 != null) {
                        i = AppResources.ViewIds.secondLevelContentText;
                        ZMTextView secondTextView = (ZMTextView) ViewBindings.findChildViewById(view, i);
                        if (secondTextView != null) {
                            // The top view is cast rather than looked up, since findChildViewById
                            // searches only below view. The cast throws ClassCastException if view
                            // is not a ConstraintLayout.
                            ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                            return new ZmZappDialogLayoutBinding(constraintLayout2, constraintLayout, firstTextView, button, button2, secondTextView, constraintLayout2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ZmZappDialogLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmZappDialogLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated detached so a given parent only supplies layout params. When z is true the view
        // is added to viewGroup, which then must not be null.
        View view = layoutInflater.inflate(AppResources.layout.zm_zapp_dialog_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
