/*
 * Binds the views of the zm_callout_preview layout to typed fields. An inflate overload builds the
 * tree, and bind resolves eleven child views by id in the order the fields are checked before
 * calling the private constructor. The first lookup that returns null ends the chain with a
 * NullPointerException naming that view, so no partly filled instance is returned. getRoot hands
 * back the LinearLayout that was passed to bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.video.views.ZmPreviewVideoView;
import com.belrozo.videobox.view.AvatarView;

import us.zoom.component.features.joinflow.avpreview.ui.ZmPreviewLipsyncAvatarView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

/**
 * Holds view references only; it registers no listeners and keeps no state beyond the views found
 * in bind.
 */
public final class ZmCalloutPreviewBinding implements ViewBinding {
    @NonNull
    public final CheckedTextView btnSmartAudio;
    @NonNull
    public final CheckedTextView btnSmartVideo;
    @NonNull
    public final ImageView btnVB;
    @NonNull
    public final LinearLayout containerVB;
    @NonNull
    public final LinearLayout defaultPreView;
    /**
     * This avatar view and both preview views below are all required by bind. The binding does not
     * choose between them, so any switching of visibility is left to the code that uses these
     * fields.
     */
    @NonNull
    public final AvatarView imgUserPic;
    @NonNull
    public final FrameLayout panelVideoContainer;
    @NonNull
    public final ZmPreviewLipsyncAvatarView previewLipsyncAvatarView;
    @NonNull
    public final ZmPreviewVideoView previewVideoView;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ZMCommonTextView tipVB;
    @NonNull
    public final AppCompatTextView txtName;

    @NonNull
    public static ZmCalloutPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment, so the returned root
        // gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    /**
     * Calling this with attachToParent true and a null parent fails at addView with a
     * NullPointerException.
     */
    @NonNull
    public static ZmCalloutPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout id is used only here; bind does not check which layout it is given, so it
        // accepts any tree that contains the eleven ids.
        View root = inflater.inflate(AppResources.layout.zm_callout_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment. A missing view is therefore reported only after the root
        // has already been added to parent.
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Argument order must match the call at the end of bind. Several parameters share a type, two
     * CheckedTextView and two LinearLayout, so swapped arguments would still compile.
     */
    private ZmCalloutPreviewBinding(@NonNull LinearLayout rootView, @NonNull CheckedTextView btnSmartAudio, @NonNull CheckedTextView btnSmartVideo, @NonNull ImageView btnVB, @NonNull LinearLayout containerVB, @NonNull LinearLayout defaultPreView, @NonNull AvatarView imgUserPic, @NonNull FrameLayout panelVideoContainer, @NonNull ZmPreviewLipsyncAvatarView previewLipsyncAvatarView, @NonNull ZmPreviewVideoView previewVideoView, @NonNull ZMCommonTextView tipVB, @NonNull AppCompatTextView txtName) {
        this.rootView = rootView;
        this.btnSmartAudio = btnSmartAudio;
        this.btnSmartVideo = btnSmartVideo;
        this.btnVB = btnVB;
        this.containerVB = containerVB;
        this.defaultPreView = defaultPreView;
        this.imgUserPic = imgUserPic;
        this.panelVideoContainer = panelVideoContainer;
        this.previewLipsyncAvatarView = previewLipsyncAvatarView;
        this.previewVideoView = previewVideoView;
        this.tipVB = tipVB;
        this.txtName = txtName;
    }

    @NonNull
    public static ZmCalloutPreviewBinding bind(@NonNull View rootView) {
        // Lookups run in field order, and id always tracks the current lookup so the error at the
        // end can name it.
        int id = AppResources.ViewIds.btnSmartAudio;
        CheckedTextView btnSmartAudio = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
        if (btnSmartAudio != null) {
            id = AppResources.ViewIds.btnSmartVideo;
            CheckedTextView btnSmartVideo = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnSmartVideo != null) {
                id = AppResources.ViewIds.btnVB;
                ImageView btnVB = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (btnVB != null) {
                    id = AppResources.ViewIds.containerVB;
                    LinearLayout containerVB = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (containerVB != null) {
                        id = AppResources.ViewIds.defaultPreView;
                        LinearLayout defaultPreView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (defaultPreView != null) {
                            id = AppResources.ViewIds.imgUserPic;
                            AvatarView imgUserPic = (AvatarView) ViewBindings.findChildViewById(rootView, id);
                            if (imgUserPic != null) {
                                id = AppResources.ViewIds.panelVideoContainer;
                                FrameLayout panelVideoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                if (panelVideoContainer != null) {
                                    id = AppResources.ViewIds.previewLipsyncAvatarView;
                                    // The cast targets a class from another package. If the layout
                                    // declares a different class under this id, a
                                    // ClassCastException leaves bind instead of the missing-view
                                    // message.
                                    ZmPreviewLipsyncAvatarView previewLipsyncAvatarView = (ZmPreviewLipsyncAvatarView) ViewBindings.findChildViewById(rootView, id);
                                    if (previewLipsyncAvatarView != null) {
                                        id = AppResources.ViewIds.previewVideoView;
                                        ZmPreviewVideoView previewVideoView = (ZmPreviewVideoView) ViewBindings.findChildViewById(rootView, id);
                                        if (previewVideoView != null) {
                                            id = AppResources.ViewIds.tipVB;
                                            ZMCommonTextView tipVB = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tipVB != null) {
                                                id = AppResources.ViewIds.txtName;
                                                AppCompatTextView txtName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (txtName != null) {
                                                    // The root is cast to LinearLayout only after every
                                                    // child has been found.
                                                    return new ZmCalloutPreviewBinding((LinearLayout) rootView, btnSmartAudio, btnSmartVideo, btnVB, containerVB, defaultPreView, imgUserPic, panelVideoContainer, previewLipsyncAvatarView, previewVideoView, tipVB, txtName);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the first nine views resolve but tipVB is absent, id holds tipVB's value and
        // the message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
