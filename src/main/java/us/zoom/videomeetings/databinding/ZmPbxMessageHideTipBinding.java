/*
 * Binds a one-child layout that holds a single text view for a hidden-message tip. Both inflate
 * overloads end in bind, which looks up that one id and wraps it together with the root, which
 * must be a LinearLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmPbxMessageHideTipBinding implements ViewBinding {
    @NonNull
    public final TextView hideTipView;
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private so that only bind, after a successful lookup, creates instances.
     */
    private ZmPbxMessageHideTipBinding(@NonNull LinearLayout rootView,
            @NonNull TextView hideTipView) {
        this.rootView = rootView;
        this.hideTipView = hideTipView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPbxMessageHideTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no parent layout parameters applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxMessageHideTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout parameters here; when attachToParent is true it must be
        // non-null for the addView that follows.
        View root = inflater.inflate(R.layout.zm_pbx_message_hide_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPbxMessageHideTipBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the missing view.
        int id;
        missingId: {
            id = R.id.hide_tip_view;
            // Searches the root's descendants; a view under this id that is not a TextView throws
            // ClassCastException on assignment.
            TextView hideTipView = ViewBindings.findChildViewById(rootView, id);
            if (hideTipView == null) {
                break missingId;
            }

            // The root is cast here, so a non-LinearLayout root fails only after the tip view was
            // found.
            return new ZmPbxMessageHideTipBinding((LinearLayout) rootView, hideTipView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the missing id by its resource name as a NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
