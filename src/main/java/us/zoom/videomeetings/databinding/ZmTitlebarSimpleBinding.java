/*
 * Gives typed access to the views of the simple title bar layout. Either inflate builds the layout
 * and passes its root to bind, or a caller passes bind a view it already inflated from that
 * layout. bind looks up each required child by id and stops at the first one absent; otherwise it
 * passes them all to the private constructor. The root must be a ZMIOSStyleTitlebarLayout and is
 * held twice, as rootView and as panelTitleBar. Every public field is assigned once and is
 * non-null after construction.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmTitlebarSimpleBinding implements ViewBinding {
    @NonNull
    private final ZMIOSStyleTitlebarLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final ImageView ivAudioSwitch;

    /**
     * Refers to the same object as rootView rather than a child, because bind takes it from the
     * root view itself and does not look it up by id.
     */
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final LinearLayout panelTitleCenter;

    @NonNull
    public final FrameLayout panelTitleLeft;

    @NonNull
    public final LinearLayout panelTitleRight;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    @NonNull
    public static ZmTitlebarSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmTitlebarSimpleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when a parent is given, so the parent only supplies
        // the root's layout params. Attaching happens in the next step instead, so that bind
        // always receives the layout root and not the parent, which inflate would return if
        // attachToRoot were true.
        View view = inflater.inflate(AppResources.layout.zm_titlebar_simple, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public ZMIOSStyleTitlebarLayout getRoot() {
        return rootView;
    }

    private ZmTitlebarSimpleBinding(@NonNull ZMIOSStyleTitlebarLayout rootView,
            @NonNull Button btnCancel, @NonNull ImageView ivAudioSwitch,
            @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
            @NonNull LinearLayout panelTitleCenter, @NonNull FrameLayout panelTitleLeft,
            @NonNull LinearLayout panelTitleRight, @NonNull ZMDynTextSizeTextView txtTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.ivAudioSwitch = ivAudioSwitch;
        this.panelTitleBar = panelTitleBar;
        this.panelTitleCenter = panelTitleCenter;
        this.panelTitleLeft = panelTitleLeft;
        this.panelTitleRight = panelTitleRight;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public static ZmTitlebarSimpleBinding bind(@NonNull View view) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            id = AppResources.ViewIds.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(view, id);
            if (btnCancel == null) {
                break missingId;
            }
            id = AppResources.ViewIds.iv_audio_switch;
            ImageView ivAudioSwitch = ViewBindings.findChildViewById(view, id);
            if (ivAudioSwitch == null) {
                break missingId;
            }
            // Cast from the root rather than looked up, since findChildViewById searches only
            // below the view it is given. A root of any other type throws ClassCastException here,
            // before the remaining lookups run.
            ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) view;
            id = AppResources.ViewIds.panelTitleCenter;
            LinearLayout panelTitleCenter = ViewBindings.findChildViewById(view, id);
            if (panelTitleCenter == null) {
                break missingId;
            }
            id = AppResources.ViewIds.panelTitleLeft;
            FrameLayout panelTitleLeft = ViewBindings.findChildViewById(view, id);
            if (panelTitleLeft == null) {
                break missingId;
            }
            id = AppResources.ViewIds.panelTitleRight;
            LinearLayout panelTitleRight = ViewBindings.findChildViewById(view, id);
            if (panelTitleRight == null) {
                break missingId;
            }
            id = AppResources.ViewIds.txtTitle;
            ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(view, id);
            if (txtTitle == null) {
                break missingId;
            }
            return new ZmTitlebarSimpleBinding((ZMIOSStyleTitlebarLayout) view, btnCancel,
                    ivAudioSwitch, panelTitleBar, panelTitleCenter, panelTitleLeft, panelTitleRight,
                    txtTitle);
        }
        // Reached only by a break, so id still holds the last id assigned, which is the missing
        // one. For example, if btnCancel is found but iv_audio_switch is not, id was set in the
        // second step and that resource's name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
