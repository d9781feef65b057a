/*
 * Inflates or wraps the member count item layout and exposes its LinearLayout root and a single
 * TextView child, count. Both inflate overloads hand the new view to bind. bind builds the binding
 * only when the child is found and throws otherwise.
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

public final class ZmChannelPreviewMemberCountItemBinding implements ViewBinding {
    @NonNull
    public final TextView count;
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static ZmChannelPreviewMemberCountItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent means the item comes back detached and without parent-derived layout
        // params.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ZmChannelPreviewMemberCountItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so that bind gets the item root. Attaching happens only through
        // the explicit addView, which needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.zm_channel_preview_member_count_item, viewGroup, false);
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

    private ZmChannelPreviewMemberCountItemBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        rootView = linearLayout;
        count = textView;
    }

    @NonNull
    public static ZmChannelPreviewMemberCountItemBinding bind(@NonNull View view) {
        // The one lookup; if R.id.count is absent among the view's descendants, the result is null
        // and the throw below names that id.
        int id = R.id.count;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            // The cast requires the bound view to be a LinearLayout, otherwise ClassCastException
            // is thrown after the child was found.
            return new ZmChannelPreviewMemberCountItemBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
