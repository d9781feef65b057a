/*
 * Binds the zm_polling_list_item_answer_divider layout, whose LinearLayout root holds one required
 * child view, divider. The inflate overloads create the layout and hand the root to bind. bind
 * looks divider up below the root and throws a NullPointerException naming the id if it is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmPollingListItemAnswerDividerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public static ZmPollingListItemAnswerDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPollingListItemAnswerDividerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // attachToRoot is forced false here so the returned view is the layout root; attaching to
        // parent happens below and needs a non-null parent.
        View root = inflater
                .inflate(AppResources.layout.zm_polling_list_item_answer_divider, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ZmPollingListItemAnswerDividerBinding(@NonNull LinearLayout rootView,
            @NonNull View divider) {
        this.rootView = rootView;
        this.divider = divider;
    }

    @NonNull
    public static ZmPollingListItemAnswerDividerBinding bind(@NonNull View rootView) {
        int id = AppResources.ViewIds.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root itself is cast rather than looked up; a root that is not a LinearLayout throws
        // ClassCastException.
        return new ZmPollingListItemAnswerDividerBinding((LinearLayout) rootView, divider);
    }
}
