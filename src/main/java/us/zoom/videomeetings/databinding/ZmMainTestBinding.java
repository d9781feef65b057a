/*
 * Binds a layout whose ConstraintLayout root also serves as the languageInterpretationPanel field,
 * and which has a single required child, the ZMViewPager. inflate builds the tree and passes it to
 * bind. bind looks up the pager by ID and throws with its resource name if it is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMViewPager;
import us.zoom.videomeetings.AppResources;

public final class ZmMainTestBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout languageInterpretationPanel;

    @NonNull
    public final ZMViewPager viewpageer;

    private ZmMainTestBinding(
        @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
        @NonNull androidx.constraintlayout.widget.ConstraintLayout languageInterpretationPanel,
        @NonNull ZMViewPager viewpageer
    ) {
        this.rootView = rootView;
        this.languageInterpretationPanel = languageInterpretationPanel;
        this.viewpageer = viewpageer;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMainTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMainTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching happens afterwards, so the inflated
        // root, not the parent, goes to bind.
        View root = inflater.inflate(AppResources.layout.zm_main_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMainTestBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // No lookup is done for this field: it is the root itself cast to ConstraintLayout. It
            // is therefore the same object getRoot returns and can never be reported missing.
            androidx.constraintlayout.widget.ConstraintLayout languageInterpretationPanel = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

            // The pager is the only lookup, so whenever the error path is reached, id holds this
            // ID.
            id = AppResources.ViewIds.viewpageer;
            ZMViewPager viewpageer = ViewBindings.findChildViewById(rootView, id);
            if (viewpageer == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails with ClassCastException at the cast
            // above, before this point.
            return new ZmMainTestBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                languageInterpretationPanel, viewpageer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
