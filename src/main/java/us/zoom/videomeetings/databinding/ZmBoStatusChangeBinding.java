/*
 * Gives typed access to a status-change layout with a frame layout root, three image views and two
 * text views. inflate builds the view tree and passes it to bind, which resolves all five children
 * in a fixed order through nested null checks. Only when every child is present is the holder
 * constructed, with the root cast to FrameLayout. A missing child stops the chain and produces a
 * NullPointerException carrying that child's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmBoStatusChangeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView joiningImage;

    @NonNull
    public final ImageView leavingImage;

    @NonNull
    public final ZMCommonTextView txtJoiningPrompt;

    @NonNull
    public final ZMCommonTextView txtLeavingPrompt;

    @NonNull
    public final ImageView waitingAnimation;

    @NonNull
    public static ZmBoStatusChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmBoStatusChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false applies the parent's layout parameters without adding
        // the view; the optional addView below does the attach, and it needs a non-null parent
        // when attachToParent is true.
        View view = inflater.inflate(AppResources.layout.zm_bo_status_change, parent, false);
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

    private ZmBoStatusChangeBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageView joiningImage,
            @NonNull ImageView leavingImage,
            @NonNull ZMCommonTextView txtJoiningPrompt,
            @NonNull ZMCommonTextView txtLeavingPrompt,
            @NonNull ImageView waitingAnimation) {
        this.rootView = rootView;
        this.joiningImage = joiningImage;
        this.leavingImage = leavingImage;
        this.txtJoiningPrompt = txtJoiningPrompt;
        this.txtLeavingPrompt = txtLeavingPrompt;
        this.waitingAnimation = waitingAnimation;
    }

    @NonNull
    public static ZmBoStatusChangeBinding bind(@NonNull View view) {

        // The five lookups run in this order: joiningImage, leavingImage, txtJoiningPrompt,
        // txtLeavingPrompt, waitingAnimation. Because viewId is reassigned before each search, a
        // miss at the third step leaves the txtJoiningPrompt ID for the message, and the last two
        // are never searched.
        int viewId = AppResources.ViewIds.joiningImage;
        ImageView joiningImage = ViewBindings.findChildViewById(view, viewId);
        if (joiningImage != null) {

            viewId = AppResources.ViewIds.leavingImage;
            ImageView leavingImage = ViewBindings.findChildViewById(view, viewId);
            if (leavingImage != null) {

                viewId = AppResources.ViewIds.txtJoiningPrompt;
                ZMCommonTextView txtJoiningPrompt = ViewBindings.findChildViewById(view, viewId);
                if (txtJoiningPrompt != null) {

                    viewId = AppResources.ViewIds.txtLeavingPrompt;
                    ZMCommonTextView txtLeavingPrompt = ViewBindings.findChildViewById(view, viewId);
                    if (txtLeavingPrompt != null) {

                        viewId = AppResources.ViewIds.waitingAnimation;
                        ImageView waitingAnimation = ViewBindings.findChildViewById(view, viewId);
                        if (waitingAnimation != null) {
                            // Constructing the binding here, inside the innermost check, means
                            // every field is set to a found view; the cast throws
                            // ClassCastException if the root is not a FrameLayout.
                            return new ZmBoStatusChangeBinding((FrameLayout)view, joiningImage, leavingImage, txtJoiningPrompt, txtLeavingPrompt, waitingAnimation);
                        }
                    }
                }
            }
        }

        // Only one missing ID is reported per call, even if several children are absent, since the
        // chain stops at the first null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
