/*
 * Gives typed access to the views of the zm_plist_raise_hand_view layout: a raise-hand image and
 * text inside a LinearLayout root. inflate builds the tree and calls bind. bind finds the image
 * and text by ID, reuses the root itself as viewRaiseHand and returns a new instance, or throws
 * naming the first child not found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

/**
 * Provides direct reference to all the views inside a view.
 */
public final class ZmPlistRaiseHandViewBinding implements ViewBinding {
    /**
     * Root of the tree and the same object stored in viewRaiseHand, so getRoot and viewRaiseHand
     * return one view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A reference to field {@code imgRaiseHand}.
     */
    @NonNull
    public final AppCompatImageView imgRaiseHand;

    /**
     * A reference to field {@code txtRaiseHand}.
     */
    @NonNull
    public final ZMCommonTextView txtRaiseHand;

    /**
     * A reference to field {@code viewRaiseHand}.
     */
    @NonNull
    public final LinearLayout viewRaiseHand;

    /**
     * Creates a new instance.
     */
    @NonNull
    public static ZmPlistRaiseHandViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Creates a new instance.
     */
    @NonNull
    public static ZmPlistRaiseHandViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the parent only shapes the root's layout params; when
        // requested, the addView call below does the attaching.
        View view = inflater.inflate(AppResources.layout.zm_plist_raise_hand_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    private ZmPlistRaiseHandViewBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView imgRaiseHand, @NonNull ZMCommonTextView txtRaiseHand,
            @NonNull LinearLayout viewRaiseHand) {
        this.rootView = rootView;
        this.imgRaiseHand = imgRaiseHand;
        this.txtRaiseHand = txtRaiseHand;
        this.viewRaiseHand = viewRaiseHand;
    }

    @NonNull
    public static ZmPlistRaiseHandViewBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, if the lookup fails, the throw after the block
        // reports that exact ID.
        int id;
        missingId: {
            // findChildViewById searches beneath the root, not the root itself, which is why
            // viewRaiseHand is taken from the root rather than looked up.
            id = AppResources.ViewIds.imgRaiseHand;
            AppCompatImageView imgRaiseHand = ViewBindings.findChildViewById(rootView, id);
            if (imgRaiseHand == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtRaiseHand;
            ZMCommonTextView txtRaiseHand = ViewBindings.findChildViewById(rootView, id);
            if (txtRaiseHand == null) {
                break missingId;
            }

            // The root layout itself is the viewRaiseHand view
            LinearLayout viewRaiseHand = (LinearLayout) rootView;

            return new ZmPlistRaiseHandViewBinding((LinearLayout) rootView, imgRaiseHand, txtRaiseHand,
                    viewRaiseHand);
        }
        // Resolves the numeric ID to its resource name for the message; the NullPointerException
        // reports a layout that lacks a required view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
