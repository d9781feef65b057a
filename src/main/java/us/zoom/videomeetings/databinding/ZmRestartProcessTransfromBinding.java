/*
 * Binds the zm_restart_process_transfrom layout, whose root is a FrameLayout, to two ImageViews, a
 * LinearLayout and two TextViews. inflate creates the views and delegates to bind. bind resolves
 * the five ids in order and returns a binding holding them together with the root, or throws an
 * exception naming the first id it does not find. Every public field is final and non-null once
 * construction succeeds.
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

public final class ZmRestartProcessTransfromBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;

    @NonNull public final ImageView arrowImgView;

    @NonNull public final ImageView transformImgView;

    @NonNull public final LinearLayout transformLayout;

    @NonNull public final TextView transformText;

    @NonNull public final TextView transformTextTips;

    @NonNull
    public static ZmRestartProcessTransfromBinding inflate(@NonNull LayoutInflater inflater) {
        // Overload with no container: the root gets no parent layout params and is left detached
        // for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmRestartProcessTransfromBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false because LayoutInflater would otherwise return the parent.
        // bind would then search and cast the parent instead of the layout root.
        View root = inflater.inflate(AppResources.layout.zm_restart_process_transfrom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    private ZmRestartProcessTransfromBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView arrowImgView, @NonNull ImageView transformImgView,
            @NonNull LinearLayout transformLayout, @NonNull TextView transformText,
            @NonNull TextView transformTextTips) {
        this.rootView = rootView;
        this.arrowImgView = arrowImgView;
        this.transformImgView = transformImgView;
        this.transformLayout = transformLayout;
        this.transformText = transformText;
        this.transformTextTips = transformTextTips;
    }

    @NonNull
    public static ZmRestartProcessTransfromBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Lookups run in the order arrowImgView, transformImgView, transformLayout, transformText,
        // transformTextTips. If transformImgView is missing, id holds its value at the break, so
        // the error names transformImgView and the last three views are never searched.
        missingId: {
            id = AppResources.ViewIds.arrowImgView;
            ImageView arrowImgView = ViewBindings.findChildViewById(rootView, id);
            if (arrowImgView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.transformImgView;
            ImageView transformImgView = ViewBindings.findChildViewById(rootView, id);
            if (transformImgView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.transformLayout;
            LinearLayout transformLayout = ViewBindings.findChildViewById(rootView, id);
            if (transformLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.transformText;
            TextView transformText = ViewBindings.findChildViewById(rootView, id);
            if (transformText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.transformTextTips;
            TextView transformTextTips = ViewBindings.findChildViewById(rootView, id);
            if (transformTextTips == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout. A different root type
            // throws a ClassCastException instead of the missing-view error.
            return new ZmRestartProcessTransfromBinding((FrameLayout) rootView, arrowImgView,
                    transformImgView, transformLayout, transformText, transformTextTips);
        }
        // getResourceName turns the numeric id into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
