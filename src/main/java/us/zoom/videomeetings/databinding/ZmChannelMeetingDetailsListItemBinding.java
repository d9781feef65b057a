/*
 * Inflates or wraps one row of the meeting details list and exposes its ConstraintLayout root and
 * six child views as final fields. Both inflate overloads hand the inflated view to bind. bind
 * looks up the children by id in a fixed order and either builds the binding or throws on the
 * first missing id. An instance keeps no other state, so each inflated row needs its own binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmChannelMeetingDetailsListItemBinding implements ViewBinding {
    @NonNull
    public final TextView btnAction;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView recurring;
    @NonNull
    public final ZMCommonTextView txtDate;
    /**
     * Has the same type as the root, so only its place in the constructor's parameters keeps the
     * two apart.
     */
    @NonNull
    public final ConstraintLayout txtDatePanel;
    @NonNull
    public final ZMCommonTextView txtMeetingTime;
    @NonNull
    public final ZMCommonTextView txtMeetingTitle;

    @NonNull
    public static ZmChannelMeetingDetailsListItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null parent, so the row is returned detached and without parent-derived layout
        // params.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ZmChannelMeetingDetailsListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so that the row itself is returned for bind. The parent, when
        // given, only shapes the row's layout params.
        View layout = layoutInflater.inflate(R.layout.zm_channel_meeting_details_list_item, viewGroup, false);
        // Needs a non-null viewGroup whenever attachToParent is true, because addView is called on
        // it without a check.
        if (attachToParent) {
            viewGroup.addView(layout);
        }

        return bind(layout);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Three ZMCommonTextView parameters and two ConstraintLayout parameters share types, so
     * swapped arguments would still compile. bind passes date, time and then title, with the date
     * panel between date and time.
     */
    private ZmChannelMeetingDetailsListItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull ZMCommonTextView zMCommonTextView, @NonNull ConstraintLayout constraintLayout2, @NonNull ZMCommonTextView zMCommonTextView2, @NonNull ZMCommonTextView zMCommonTextView3) {
        rootView = constraintLayout;
        btnAction = textView;
        recurring = imageView;
        txtDate = zMCommonTextView;
        txtDatePanel = constraintLayout2;
        txtMeetingTime = zMCommonTextView2;
        txtMeetingTitle = zMCommonTextView3;
    }

    @NonNull
    public static ZmChannelMeetingDetailsListItemBinding bind(@NonNull View view) {
        // id always holds the id being looked up, so the exception below can name the exact one
        // that was absent.
        int id = R.id.btnAction;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.recurring;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.txtDate;
                ZMCommonTextView zMCommonTextView = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                if (zMCommonTextView != null) {
                    id = R.id.txtDatePanel;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (constraintLayout != null) {
                        id = R.id.txtMeetingTime;
                        ZMCommonTextView zMCommonTextView2 = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                        if (zMCommonTextView2 != null) {
                            id = R.id.txtMeetingTitle;
                            ZMCommonTextView zMCommonTextView3 = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                            if (zMCommonTextView3 != null) {
                                // The root cast requires the row's top view to be a
                                // ConstraintLayout; any other type fails here with
                                // ClassCastException.
                                return new ZmChannelMeetingDetailsListItemBinding((ConstraintLayout) view, textView, imageView, zMCommonTextView, constraintLayout, zMCommonTextView2, zMCommonTextView3);
                            }
                        }
                    }
                }
            }
        }
        // For example, if btnAction, recurring and txtDate are found but txtDatePanel is not, the
        // nested checks stop there and the message names txtDatePanel.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
