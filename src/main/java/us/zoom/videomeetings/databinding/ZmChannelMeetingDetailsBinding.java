/*
 * Inflates the channel meeting details layout, or wraps a copy that is already inflated, and
 * exposes its root LinearLayout and seven child views as final fields. Both inflate overloads end
 * in bind, so every instance is built by bind. bind finds each child by id and throws a
 * NullPointerException naming the first id it cannot find. The fields are set once in the
 * constructor and never reassigned, so one binding belongs to one inflated view tree.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmChannelMeetingDetailsBinding implements ViewBinding {
    @NonNull
    public final ImageButton btnBack;
    @NonNull
    public final Button btnClose;
    /**
     * Private and typed as LinearLayout so that getRoot can return the narrower type; bind fills
     * it by casting the view it is given.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    @NonNull
    public final RecyclerView rvMeetingDetails;
    @NonNull
    public final ZMCommonTextView txtTitle;
    @NonNull
    public final View viewRight;
    @NonNull
    public final FrameLayout leftButton;

    @NonNull
    public static ZmChannelMeetingDetailsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent no layout params are built for the root, so the returned view is
        // detached and takes whatever params the container that later adds it supplies.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ZmChannelMeetingDetailsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false even when a parent is given, so viewGroup only supplies layout
        // params. LayoutInflater would otherwise return the parent, not the inflated layout, and
        // bind needs the layout itself.
        View layout = layoutInflater.inflate(R.layout.zm_channel_meeting_details, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            viewGroup.addView(layout);
        }

        return bind(layout);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The parameters come in a different order from the field declarations, with the FrameLayout
     * fourth. bind must pass its arguments in exactly this order.
     */
    private ZmChannelMeetingDetailsBinding(@NonNull LinearLayout linearLayout, @NonNull ImageButton imageButton, @NonNull Button button, @NonNull FrameLayout frameLayout, @NonNull ZMIOSStyleTitlebarLayout zMIOSStyleTitlebarLayout, @NonNull RecyclerView recyclerView, @NonNull ZMCommonTextView zMCommonTextView, @NonNull View view) {
        rootView = linearLayout;
        btnBack = imageButton;
        btnClose = button;
        leftButton = frameLayout;
        panelTitleBar = zMIOSStyleTitlebarLayout;
        rvMeetingDetails = recyclerView;
        txtTitle = zMCommonTextView;
        viewRight = view;
    }

    @NonNull
    public static ZmChannelMeetingDetailsBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when a lookup returns null it still holds the id
        // that failed. The nested checks stop at the first missing view, and later ids are never
        // tried.
        int id = R.id.btnBack;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
        if (imageButton != null) {
            id = R.id.btnClose;
            Button button = (Button) ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = R.id.leftButton;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (frameLayout != null) {
                    id = R.id.panelTitleBar;
                    ZMIOSStyleTitlebarLayout zMIOSStyleTitlebarLayout = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(view, id);
                    if (zMIOSStyleTitlebarLayout != null) {
                        id = R.id.rvMeetingDetails;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (recyclerView != null) {
                            id = R.id.txtTitle;
                            ZMCommonTextView zMCommonTextView = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                            if (zMCommonTextView != null) {
                                id = R.id.viewRight;
                                View findChildViewById = ViewBindings.findChildViewById(view, id);
                                if (findChildViewById != null) {
                                    // The cast needs the bound view to be this layout's
                                    // LinearLayout root. A view of any other type throws
                                    // ClassCastException here, even after every child was found.
                                    return new ZmChannelMeetingDetailsBinding((LinearLayout) view, imageButton, button, frameLayout, zMIOSStyleTitlebarLayout, recyclerView, zMCommonTextView, findChildViewById);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if btnBack, btnClose and
        // leftButton are found but panelTitleBar is not, id holds R.id.panelTitleBar and
        // getResourceName turns it into the full name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
