/*
 * Wraps an inflated layout whose root is a RelativeLayout and exposes its one required text view,
 * txtTopic. Both inflate overloads end in bind. bind can also take a view that already exists. It
 * finds the child under the root and throws at once if the child is absent, so a returned binding
 * always holds two non-null final references into the live hierarchy.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmCompanionModeViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ZMCommonTextView txtTopic;

    @NonNull
    public static ZmCompanionModeViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the root gets no parent to resolve its
        // layout_ attributes against; the caller has to add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmCompanionModeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.zm_companion_mode_view, parent, false);
        // The layout is always inflated unattached and added here by hand, because inflate with
        // attach set to true would return the parent instead of the layout's own root. When
        // attachToParent is true the parent must be non-null, or addView throws.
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

    private ZmCompanionModeViewBinding(@NonNull RelativeLayout rootView, @NonNull ZMCommonTextView txtTopic) {
        this.rootView = rootView;
        this.txtTopic = txtTopic;
    }

    @NonNull
    public static ZmCompanionModeViewBinding bind(@NonNull View rootView) {
        // findChildViewById searches only the views below the root, so the root's own id can never
        // satisfy this lookup.
        int id = AppResources.ViewIds.txtTopic;
        ZMCommonTextView txtTopic = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtTopic == null) {
            // The message names the missing id by its resource name rather than its raw integer
            // value, so the failing layout entry is easy to find.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast runs only after the child is found, so a root that is not a RelativeLayout
        // fails with ClassCastException instead of the missing-view error.
        return new ZmCompanionModeViewBinding((RelativeLayout) rootView, txtTopic);
    }
}
