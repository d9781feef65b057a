/*
 * Inflates or wraps the recent message item layout and exposes its LinearLayout root and a single
 * TextView child, message. Both inflate overloads pass the inflated view to bind. bind builds the
 * binding when R.id.message is found and throws a NullPointerException naming that id when it is
 * not.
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

public final class ZmChannelPreviewRecentMessageItemBinding implements ViewBinding {
    @NonNull
    public final TextView message;
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static ZmChannelPreviewRecentMessageItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null parent, so the item is returned unattached and without parent-derived
        // layout params.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ZmChannelPreviewRecentMessageItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so that bind receives the item itself. Attaching happens only
        // through addView below, which requires a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.zm_channel_preview_recent_message_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }

        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ZmChannelPreviewRecentMessageItemBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        rootView = linearLayout;
        message = textView;
    }

    @NonNull
    public static ZmChannelPreviewRecentMessageItemBinding bind(@NonNull View view) {
        int id = R.id.message;
        // The lookup returns null when no descendant carries R.id.message; that case falls through
        // to the throw.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            // The cast needs the bound root to be a LinearLayout, otherwise it throws
            // ClassCastException even though message was found.
            return new ZmChannelPreviewRecentMessageItemBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
