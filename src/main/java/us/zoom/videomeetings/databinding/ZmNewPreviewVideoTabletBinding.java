/*
 * Binds the tablet variant of the pre-join preview layout. It exposes the same 21 required views
 * as the phone binding, with two differences: the root is a NestedScrollView and panelTopBar is a
 * FrameLayout. inflate builds that layout and hands its root to bind, and bind can also be called
 * directly on an existing view tree. bind resolves each required child in a fixed order and fails
 * on the first missing one. A returned binding always has every field set and never changes them.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.video.views.ZmPreviewVideoView;

import us.zoom.component.features.joinflow.avpreview.ui.ZmPreviewLipsyncAvatarView;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

/**
 * All state is final and set once by the private constructor, which is reached only from bind
 * after every required view has been found.
 */
public final class ZmNewPreviewVideoTabletBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, typed as NestedScrollView to match the cast made in bind.
     */
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final Button btnJoin;
    @NonNull
    public final ImageView btnLeave;
    @NonNull
    public final CheckedTextView btnNjfPreAudio;
    @NonNull
    public final CheckedTextView btnNjfPreVideo;
    @NonNull
    public final ImageView btnVB;
    @NonNull
    public final ZMCheckedTextView chkTurnOnVideoWithoutPreview;
    @NonNull
    public final LinearLayout containerVB;
    @NonNull
    public final ProgressBar downloadProgressBar;
    @NonNull
    public final LinearLayout hostSelectVBDownloadPanel;
    @NonNull
    public final ImageView imgDownloadStatus;
    @NonNull
    public final ImageView imgUserPic;
    @NonNull
    public final LinearLayout optionTurnOnVideoWithoutPreview;
    /**
     * A FrameLayout here, unlike the LinearLayout under the same ID in the phone binding; code
     * that casts this view must account for that.
     */
    @NonNull
    public final FrameLayout panelTopBar;
    @NonNull
    public final FrameLayout panelVideoContainer;
    /**
     * Holds the included name-tag layout's own binding rather than its root view.
     */
    @NonNull
    public final ZmLayoutVideoUnitNameTagBinding panelWebinarNameTag;
    @NonNull
    public final ZmPreviewLipsyncAvatarView previewLipsyncAvatarView;
    @NonNull
    public final ZmPreviewVideoView previewVideoView;
    @NonNull
    public final ZMCommonTextView tipVB;
    @NonNull
    public final ZMCommonTextView txtDownloadStatus;
    @NonNull
    public final ZMCommonTextView txtPreVideoDes;
    @NonNull
    public final ZMCommonTextView txtTitle;

    /**
     * Parameter order mirrors the order of lookups in bind; several parameters share a type, so a
     * reordering mistake would compile silently.
     */
    private ZmNewPreviewVideoTabletBinding(@NonNull NestedScrollView rootView,
            @NonNull Button btnJoin, @NonNull ImageView btnLeave,
            @NonNull CheckedTextView btnNjfPreAudio, @NonNull CheckedTextView btnNjfPreVideo,
            @NonNull ImageView btnVB, @NonNull ZMCheckedTextView chkTurnOnVideoWithoutPreview,
            @NonNull LinearLayout containerVB, @NonNull ProgressBar downloadProgressBar,
            @NonNull LinearLayout hostSelectVBDownloadPanel, @NonNull ImageView imgDownloadStatus,
            @NonNull ImageView imgUserPic, @NonNull LinearLayout optionTurnOnVideoWithoutPreview,
            @NonNull FrameLayout panelTopBar, @NonNull FrameLayout panelVideoContainer,
            @NonNull ZmLayoutVideoUnitNameTagBinding panelWebinarNameTag,
            @NonNull ZmPreviewLipsyncAvatarView previewLipsyncAvatarView,
            @NonNull ZmPreviewVideoView previewVideoView, @NonNull ZMCommonTextView tipVB,
            @NonNull ZMCommonTextView txtDownloadStatus, @NonNull ZMCommonTextView txtPreVideoDes,
            @NonNull ZMCommonTextView txtTitle) {
        this.rootView = rootView;
        this.btnJoin = btnJoin;
        this.btnLeave = btnLeave;
        this.btnNjfPreAudio = btnNjfPreAudio;
        this.btnNjfPreVideo = btnNjfPreVideo;
        this.btnVB = btnVB;
        this.chkTurnOnVideoWithoutPreview = chkTurnOnVideoWithoutPreview;
        this.containerVB = containerVB;
        this.downloadProgressBar = downloadProgressBar;
        this.hostSelectVBDownloadPanel = hostSelectVBDownloadPanel;
        this.imgDownloadStatus = imgDownloadStatus;
        this.imgUserPic = imgUserPic;
        this.optionTurnOnVideoWithoutPreview = optionTurnOnVideoWithoutPreview;
        this.panelTopBar = panelTopBar;
        this.panelVideoContainer = panelVideoContainer;
        this.panelWebinarNameTag = panelWebinarNameTag;
        this.previewLipsyncAvatarView = previewLipsyncAvatarView;
        this.previewVideoView = previewVideoView;
        this.tipVB = tipVB;
        this.txtDownloadStatus = txtDownloadStatus;
        this.txtPreVideoDes = txtPreVideoDes;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmNewPreviewVideoTabletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmNewPreviewVideoTabletBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the inflater returns the layout root itself. A non-null
        // parent still supplies the layout params for that root.
        View root = inflater.inflate(AppResources.layout.zm_new_preview_video_tablet, parent, false);
        // Attaching happens before bind, so binding runs on a root that is already inside the
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmNewPreviewVideoTabletBinding bind(@NonNull View rootView) {
        // Lives outside the block so the throw below can read the ID that failed.
        int id;
        // Lookups are ordered, so one error reports only the earliest missing ID. If btnJoin and
        // btnLeave are both absent, only btnJoin is named.
        missingId: {
            id = AppResources.id.btnJoin;
            // Searches below rootView, not rootView itself.
            Button btnJoin = ViewBindings.findChildViewById(rootView, id);
            if (btnJoin == null) {
                break missingId;
            }

            id = AppResources.id.btnLeave;
            ImageView btnLeave = ViewBindings.findChildViewById(rootView, id);
            if (btnLeave == null) {
                break missingId;
            }

            id = AppResources.id.btnNjfPreAudio;
            CheckedTextView btnNjfPreAudio = ViewBindings.findChildViewById(rootView, id);
            if (btnNjfPreAudio == null) {
                break missingId;
            }

            id = AppResources.id.btnNjfPreVideo;
            CheckedTextView btnNjfPreVideo = ViewBindings.findChildViewById(rootView, id);
            if (btnNjfPreVideo == null) {
                break missingId;
            }

            id = AppResources.id.btnVB;
            ImageView btnVB = ViewBindings.findChildViewById(rootView, id);
            if (btnVB == null) {
                break missingId;
            }

            id = AppResources.id.chkTurnOnVideoWithoutPreview;
            ZMCheckedTextView chkTurnOnVideoWithoutPreview =
                    ViewBindings.findChildViewById(rootView, id);
            if (chkTurnOnVideoWithoutPreview == null) {
                break missingId;
            }

            id = AppResources.id.containerVB;
            LinearLayout containerVB = ViewBindings.findChildViewById(rootView, id);
            if (containerVB == null) {
                break missingId;
            }

            id = AppResources.id.downloadProgressBar;
            ProgressBar downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (downloadProgressBar == null) {
                break missingId;
            }

            id = AppResources.id.hostSelectVBDownloadPanel;
            LinearLayout hostSelectVBDownloadPanel = ViewBindings.findChildViewById(rootView, id);
            if (hostSelectVBDownloadPanel == null) {
                break missingId;
            }

            id = AppResources.id.imgDownloadStatus;
            ImageView imgDownloadStatus = ViewBindings.findChildViewById(rootView, id);
            if (imgDownloadStatus == null) {
                break missingId;
            }

            id = AppResources.id.imgUserPic;
            ImageView imgUserPic = ViewBindings.findChildViewById(rootView, id);
            if (imgUserPic == null) {
                break missingId;
            }

            id = AppResources.id.optionTurnOnVideoWithoutPreview;
            LinearLayout optionTurnOnVideoWithoutPreview =
                    ViewBindings.findChildViewById(rootView, id);
            if (optionTurnOnVideoWithoutPreview == null) {
                break missingId;
            }

            id = AppResources.id.panelTopBar;
            FrameLayout panelTopBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTopBar == null) {
                break missingId;
            }

            id = AppResources.id.panelVideoContainer;
            FrameLayout panelVideoContainer = ViewBindings.findChildViewById(rootView, id);
            if (panelVideoContainer == null) {
                break missingId;
            }

            id = AppResources.id.panelWebinarNameTag;
            // Fetched as a plain View because it is the root of the included name-tag layout.
            View panelWebinarNameTag = ViewBindings.findChildViewById(rootView, id);
            if (panelWebinarNameTag == null) {
                break missingId;
            }
            // The nested bind runs here, between the name-tag lookup and the
            // previewLipsyncAvatarView lookup.
            ZmLayoutVideoUnitNameTagBinding binding_panelWebinarNameTag =
                    ZmLayoutVideoUnitNameTagBinding.bind(panelWebinarNameTag);

            id = AppResources.id.previewLipsyncAvatarView;
            ZmPreviewLipsyncAvatarView previewLipsyncAvatarView =
                    ViewBindings.findChildViewById(rootView, id);
            if (previewLipsyncAvatarView == null) {
                break missingId;
            }

            id = AppResources.id.previewVideoView;
            ZmPreviewVideoView previewVideoView = ViewBindings.findChildViewById(rootView, id);
            if (previewVideoView == null) {
                break missingId;
            }

            id = AppResources.id.tipVB;
            ZMCommonTextView tipVB = ViewBindings.findChildViewById(rootView, id);
            if (tipVB == null) {
                break missingId;
            }

            id = AppResources.id.txtDownloadStatus;
            ZMCommonTextView txtDownloadStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtDownloadStatus == null) {
                break missingId;
            }

            id = AppResources.id.txtPreVideoDes;
            ZMCommonTextView txtPreVideoDes = ViewBindings.findChildViewById(rootView, id);
            if (txtPreVideoDes == null) {
                break missingId;
            }

            id = AppResources.id.txtTitle;
            ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // A root that is not a NestedScrollView, such as the phone layout's ScrollView root,
            // fails this cast with ClassCastException.
            return new ZmNewPreviewVideoTabletBinding((NestedScrollView) rootView, btnJoin, btnLeave,
                    btnNjfPreAudio, btnNjfPreVideo, btnVB, chkTurnOnVideoWithoutPreview,
                    containerVB, downloadProgressBar, hostSelectVBDownloadPanel, imgDownloadStatus,
                    imgUserPic, optionTurnOnVideoWithoutPreview, panelTopBar, panelVideoContainer,
                    binding_panelWebinarNameTag, previewLipsyncAvatarView, previewVideoView, tipVB,
                    txtDownloadStatus, txtPreVideoDes, txtTitle);
        }
        // Converts the failed numeric ID into its package:id/entry name so the message identifies
        // the view.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing with an exception guarantees that bind never returns a binding with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
