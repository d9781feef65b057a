/*
 * Binds the zm_remove_user_footer_view layout to typed fields. inflate builds the view tree from
 * the layout resource and hands its root to bind. bind looks up the one required button and
 * returns a binding holding the FrameLayout root and that button, or throws an exception naming
 * the missing view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmRemoveUserFooterViewBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;

    @NonNull public final Button footerButton;

    @NonNull
    public static ZmRemoveUserFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmRemoveUserFooterViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout's own root rather than the
        // parent. The parent only supplies layout params here, and any attaching happens just
        // below.
        View root = inflater.inflate(AppResources.layout.zm_remove_user_footer_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    private ZmRemoveUserFooterViewBinding(@NonNull FrameLayout rootView,
            @NonNull Button footerButton) {
        this.rootView = rootView;
        this.footerButton = footerButton;
    }

    @NonNull
    public static ZmRemoveUserFooterViewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = AppResources.ViewIds.footerButton;
            Button footerButton = ViewBindings.findChildViewById(rootView, id);
            if (footerButton == null) {
                break missingId;
            }

            return new ZmRemoveUserFooterViewBinding((FrameLayout) rootView, footerButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
