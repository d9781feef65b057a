/*
 * Binds a message layout whose root is a LinearLayout holding a single ViewStub, under the
 * androidx ViewBinding contract. The one-argument inflate delegates with no parent. The
 * three-argument form inflates without attaching, adds the root to parent only if asked, and then
 * binds that root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmMessageSystemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewStub subMessage;

    private ZmMessageSystemBinding(@NonNull LinearLayout rootView, @NonNull ViewStub subMessage) {
        this.rootView = rootView;
        this.subMessage = subMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMessageSystemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMessageSystemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater take layout params from parent without
        // attaching. The addView below then decides attachment, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(AppResources.layout.zm_message_system, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMessageSystemBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId: {
            id = AppResources.ViewIds.subMessage;
            ViewStub subMessage = ViewBindings.findChildViewById(rootView, id);
            if (subMessage == null) {
                break missingId;
            }

            // The cast runs only after the lookup succeeds, so a root that is not a LinearLayout
            // fails with ClassCastException instead of the missing-ID message.
            return new ZmMessageSystemBinding((LinearLayout) rootView, subMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
