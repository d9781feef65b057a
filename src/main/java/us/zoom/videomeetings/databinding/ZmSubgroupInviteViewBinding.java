/*
 * Binds a FrameLayout from the zm_subgroup_invite_view layout that contains a ZMKeyboardDetector.
 * inflate creates the layout and hands it to bind. bind finds the detector by ID, throws if it is
 * absent, and otherwise wraps the root and detector; getRoot returns the FrameLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.AppResources;

public final class ZmSubgroupInviteViewBinding implements ViewBinding {
    @NonNull
    public final ZMKeyboardDetector keyboardDetector;
    @NonNull
    private final FrameLayout rootView;

    private ZmSubgroupInviteViewBinding(@NonNull FrameLayout rootView, @NonNull ZMKeyboardDetector keyboardDetector) {
        this.rootView = rootView;
        this.keyboardDetector = keyboardDetector;
    }

    @NonNull
    public static ZmSubgroupInviteViewBinding bind(@NonNull View view) {
        // There is only one required child, so id is never reassigned and a failure always names
        // keyboardDetector.
        int id = AppResources.ViewIds.keyboardDetector;
        ZMKeyboardDetector keyboardDetector = (ZMKeyboardDetector)ViewBindings.findChildViewById(view, id);
        if (keyboardDetector == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            // The root must itself be a FrameLayout, or this cast throws ClassCastException.
            return new ZmSubgroupInviteViewBinding((FrameLayout)view, keyboardDetector);
        }
    }

    @NonNull
    public static ZmSubgroupInviteViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSubgroupInviteViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing true for attachToParent requires a non-null parent for addView. bind runs on the
        // view after it has been attached.
        View view = inflater.inflate(AppResources.layout.zm_subgroup_invite_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
