/*
 * Wraps the root of an inflated fragment layout that has no bound children, so the binding exposes
 * only the ConstraintLayout root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmOnespaceFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static ZmOnespaceFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ZmOnespaceFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params; addView attaches the root afterwards and needs a
        // non-null viewGroup when attachToParent is true.
        View root = layoutInflater.inflate(AppResources.layout.zm_onespace_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ZmOnespaceFragmentBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ZmOnespaceFragmentBinding bind(@NonNull View view) {
        // With no children to look up, the only check is on the view itself. The @NonNull
        // annotation does not stop a null at run time, so a null view throws with the message
        // rootView. A view that is not a ConstraintLayout throws ClassCastException.
        if (view != null) {
            return new ZmOnespaceFragmentBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
