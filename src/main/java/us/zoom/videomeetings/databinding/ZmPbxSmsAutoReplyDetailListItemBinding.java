/*
 * Binds a list item layout whose root is a LinearLayout holding two TextViews, tvAutoreplyContent
 * and tvAutoreplyEventtype. Both inflate overloads inflate the layout without letting the inflater
 * attach it and then call bind. bind finds the two TextViews in that order and keeps them in final
 * public fields alongside the root.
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

import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;

public final class ZmPbxSmsAutoReplyDetailListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvAutoreplyContent;

    @NonNull
    public final TextView tvAutoreplyEventtype;

    @NonNull
    public static ZmPbxSmsAutoReplyDetailListItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmPbxSmsAutoReplyDetailListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View inflate = layoutInflater.inflate(AppResources.layout.zm_pbx_sms_auto_reply_detail_list_item, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ZmPbxSmsAutoReplyDetailListItemBinding bind(@NonNull View rootView) {
        // The content TextView is looked up first. If it is missing, id still holds its id, the
        // throw below names it, and the event type lookup is skipped.
        int id = ViewIds.tv_autoreply_content;
        TextView tvAutoreplyContent = ViewBindings.findChildViewById(rootView, id);
        if (tvAutoreplyContent != null) {
            int eventTypeId = ViewIds.tv_autoreply_eventtype;
            TextView tvAutoreplyEventtype = ViewBindings.findChildViewById(rootView, eventTypeId);
            if (tvAutoreplyEventtype != null) {
                return new ZmPbxSmsAutoReplyDetailListItemBinding((LinearLayout) rootView, tvAutoreplyContent, tvAutoreplyEventtype);
            } else {
                // Records the event type id so the error message names the second view rather than
                // the first, which was found.
                id = eventTypeId;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Only bind calls this, after both lookups succeeded, which is what lets both TextView fields
     * carry NonNull.
     */
    private ZmPbxSmsAutoReplyDetailListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAutoreplyContent, @NonNull TextView tvAutoreplyEventtype) {
        this.rootView = rootView;
        this.tvAutoreplyContent = tvAutoreplyContent;
        this.tvAutoreplyEventtype = tvAutoreplyEventtype;
    }
}
