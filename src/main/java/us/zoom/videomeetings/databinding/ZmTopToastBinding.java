/*
 * Gives typed access to the top toast layout: a FrameLayout root, a LinearLayout content view, an
 * icon and a message text. inflate builds the tree, attaches it only when asked, and calls bind.
 * bind finds the three children in the order contentView, imgIcon, tvMessage. It builds the
 * binding only when all three are found and otherwise throws, naming the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmTopToastBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Unlike rootView, this is a descendant found by id, so the FrameLayout and this LinearLayout
     * are distinct views.
     */
    @NonNull
    public final LinearLayout contentView;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public static ZmTopToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmTopToastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind gets the FrameLayout root and not the parent. Without
        // this, the cast in bind would be applied to the parent instead.
        View view = inflater.inflate(AppResources.layout.zm_top_toast, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    private ZmTopToastBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentView,
            @NonNull ImageView imgIcon, @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.imgIcon = imgIcon;
        this.tvMessage = tvMessage;
    }

    @NonNull
    public static ZmTopToastBinding bind(@NonNull View view) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            id = AppResources.ViewIds.contentView;
            // The search covers all descendants of the root, so imgIcon and tvMessage are found
            // whether or not they sit inside contentView.
            LinearLayout contentView = ViewBindings.findChildViewById(view, id);
            if (contentView == null) {
                break missingId;
            }
            id = AppResources.ViewIds.imgIcon;
            ImageView imgIcon = ViewBindings.findChildViewById(view, id);
            if (imgIcon == null) {
                break missingId;
            }
            id = AppResources.ViewIds.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(view, id);
            if (tvMessage == null) {
                break missingId;
            }
            // All three lookups succeeded. The root must be a FrameLayout or the cast throws
            // ClassCastException.
            return new ZmTopToastBinding((FrameLayout) view, contentView, imgIcon, tvMessage);
        }
        // Example: with contentView present but imgIcon absent, the second step sets id and
        // breaks, so the message names imgIcon and tvMessage is never searched for.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
