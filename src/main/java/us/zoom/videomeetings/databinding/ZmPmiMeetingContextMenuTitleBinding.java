/*
 * Binds a LinearLayout-rooted layout holding two ZMCommonTextView children, found by their ids
 * txtMeetingNo and txtVanityURL. inflate builds the tree detached, optionally adds it to parent,
 * and then calls bind. bind throws with the resource name of the first missing id.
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

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPmiMeetingContextMenuTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMCommonTextView txtMeetingNo;
    @NonNull
    public final ZMCommonTextView txtVanityURL;

    private ZmPmiMeetingContextMenuTitleBinding(@NonNull LinearLayout rootView,
            @NonNull ZMCommonTextView txtMeetingNo, @NonNull ZMCommonTextView txtVanityURL) {
        this.rootView = rootView;
        this.txtMeetingNo = txtMeetingNo;
        this.txtVanityURL = txtVanityURL;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPmiMeetingContextMenuTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the root's layout_ attributes have no container
        // to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPmiMeetingContextMenuTitleBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params; attachToRoot is false, so the inflated root, not
        // parent, is what gets bound.
        View root = inflater.inflate(AppResources.layout.zm_pmi_meeting_context_menu_title, parent, false);
        if (attachToParent) {
            // Only when attachToParent is true; parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPmiMeetingContextMenuTitleBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so the error after the block can name whichever view was
        // absent.
        int id;
        missingId:
        {
            id = AppResources.ViewIds.txtMeetingNo;
            ZMCommonTextView txtMeetingNo = ViewBindings.findChildViewById(rootView, id);
            if (txtMeetingNo == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtVanityURL;
            ZMCommonTextView txtVanityURL = ViewBindings.findChildViewById(rootView, id);
            if (txtVanityURL == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new ZmPmiMeetingContextMenuTitleBinding((LinearLayout) rootView, txtMeetingNo,
                    txtVanityURL);
        }
        // Example: if txtVanityURL is absent, id still equals AppResources.ViewIds.txtVanityURL,
        // and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
