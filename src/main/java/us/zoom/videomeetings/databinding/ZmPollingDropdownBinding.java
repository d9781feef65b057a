/*
 * Binds a ConstraintLayout-rooted layout that holds a dropdown image button, a hint text, a status
 * image and a layout barrier. inflate creates the tree detached, adds it to parent only on
 * request, and passes it to bind. bind finds the four children by id in order and throws with the
 * resource name of the first one that is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPollingDropdownBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnDropdown;
    @NonNull
    public final ZMCommonTextView dropDownHint;
    @NonNull
    public final ImageView imgCorrect;
    /**
     * A ConstraintLayout Barrier is a helper view with its own id, so it is looked up and required
     * like any visible child.
     */
    @NonNull
    public final Barrier rightBarrier;

    private ZmPollingDropdownBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton btnDropdown, @NonNull ZMCommonTextView dropDownHint,
            @NonNull ImageView imgCorrect, @NonNull Barrier rightBarrier) {
        this.rootView = rootView;
        this.btnDropdown = btnDropdown;
        this.dropDownHint = dropDownHint;
        this.imgCorrect = imgCorrect;
        this.rightBarrier = rightBarrier;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPollingDropdownBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view is left unattached and its layout_ attributes stay
        // unresolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPollingDropdownBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attaching is handled separately below, so the
        // inflated root is what gets bound.
        View root = inflater.inflate(AppResources.layout.zm_polling_dropdown, parent, false);
        if (attachToParent) {
            // Only when attachToParent is true, which means parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPollingDropdownBinding bind(@NonNull View rootView) {
        // Updated before each lookup; after a break it still holds the id that was not found.
        int id;
        missingId:
        {
            id = AppResources.ViewIds.btnDropdown;
            ImageButton btnDropdown = ViewBindings.findChildViewById(rootView, id);
            if (btnDropdown == null) {
                break missingId;
            }

            id = AppResources.ViewIds.dropDownHint;
            ZMCommonTextView dropDownHint = ViewBindings.findChildViewById(rootView, id);
            if (dropDownHint == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgCorrect;
            ImageView imgCorrect = ViewBindings.findChildViewById(rootView, id);
            if (imgCorrect == null) {
                break missingId;
            }

            id = AppResources.ViewIds.rightBarrier;
            Barrier rightBarrier = ViewBindings.findChildViewById(rootView, id);
            if (rightBarrier == null) {
                break missingId;
            }

            // Every lookup has succeeded at this point. The cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new ZmPollingDropdownBinding((ConstraintLayout) rootView, btnDropdown,
                    dropDownHint, imgCorrect, rightBarrier);
        }
        // Example: a missing rightBarrier leaves id equal to AppResources.ViewIds.rightBarrier,
        // and its resource name completes the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
