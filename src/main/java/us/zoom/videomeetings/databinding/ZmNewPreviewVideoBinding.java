/*
 * Binds the phone layout for the pre-join preview screen. The layout has a scrolling root with
 * join and leave controls, audio and video toggles, a background download panel, a preview video
 * view, an avatar view and an embedded name-tag layout. Callers either call inflate, which builds
 * the layout and passes its root to bind, or call bind on a view they already have. bind looks up
 * each required child by ID in a fixed order and stops at the first one that is absent. Once
 * construction succeeds, every public field is non-null and final for the life of the binding.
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
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.video.views.ZmPreviewVideoView;

import us.zoom.component.features.joinflow.avpreview.ui.ZmPreviewLipsyncAvatarView;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

/**
 * Immutable holder. The only constructor is private, so instances come only from bind, after every
 * lookup has returned a non-null view.
 */
public final class ZmNewPreviewVideoBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it as a ScrollView rather than
     * a plain View.
     */
    @NonNull
    private final ScrollView rootView;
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
     * Typed as LinearLayout here; the tablet binding holds a FrameLayout under the same ID, so
     * code shared between both layouts can rely only on the common View type.
     */
    @NonNull
    public final LinearLayout panelTopBar;
    @NonNull
    public final FrameLayout panelVideoContainer;
    /**
     * A nested binding for the included name-tag layout, not a View; its child views are reached
     * through this object.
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
     * Takes the views in the same order in which bind finds them; swapping two arguments of the
     * same type, such as the two CheckedTextViews, would still compile but would bind the wrong
     * views.
     */
    private ZmNewPreviewVideoBinding(@NonNull ScrollView rootView, @NonNull Button btnJoin,
            @NonNull ImageView btnLeave, @NonNull CheckedTextView btnNjfPreAudio,
            @NonNull CheckedTextView btnNjfPreVideo, @NonNull ImageView btnVB,
            @NonNull ZMCheckedTextView chkTurnOnVideoWithoutPreview, @NonNull LinearLayout containerVB,
            @NonNull ProgressBar downloadProgressBar, @NonNull LinearLayout hostSelectVBDownloadPanel,
            @NonNull ImageView imgDownloadStatus, @NonNull ImageView imgUserPic,
            @NonNull LinearLayout optionTurnOnVideoWithoutPreview, @NonNull LinearLayout panelTopBar,
            @NonNull FrameLayout panelVideoContainer,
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
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmNewPreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmNewPreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. The parent only supplies layout params, and the
        // inflater returns the layout's own root rather than the parent, which is what bind needs.
        View root = inflater.inflate(AppResources.layout.zm_new_preview_video, parent, false);
        // The add happens manually and before binding, so the root is already in the parent's
        // hierarchy when bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmNewPreviewVideoBinding bind(@NonNull View rootView) {
        // Declared outside the block so that, after a break, it still holds the ID of the lookup
        // that failed.
        int id;
        // Because lookups run top to bottom, only the first missing ID is reported. If btnJoin is
        // found but btnLeave is absent, the break happens with id set to btnLeave, and later IDs
        // are never checked.
        missingId: {
            id = AppResources.id.btnJoin;
            // findChildViewById searches the children beneath rootView, so the root's own ID is
            // not matched here.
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
            LinearLayout panelTopBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTopBar == null) {
                break missingId;
            }

            id = AppResources.id.panelVideoContainer;
            FrameLayout panelVideoContainer = ViewBindings.findChildViewById(rootView, id);
            if (panelVideoContainer == null) {
                break missingId;
            }

            id = AppResources.id.panelWebinarNameTag;
            // Found as a plain View because it is the root of an included layout, which gets its
            // own binding next.
            View panelWebinarNameTag = ViewBindings.findChildViewById(rootView, id);
            if (panelWebinarNameTag == null) {
                break missingId;
            }
            // The nested binding is built at this point, before the remaining lookups, so whatever
            // it does on a mismatch happens before the checks for previewLipsyncAvatarView and the
            // views after it.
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

            // The cast assumes the root is a ScrollView; passing a tree with another root type
            // throws ClassCastException even when every child ID is present.
            return new ZmNewPreviewVideoBinding((ScrollView) rootView, btnJoin, btnLeave,
                    btnNjfPreAudio, btnNjfPreVideo, btnVB, chkTurnOnVideoWithoutPreview,
                    containerVB, downloadProgressBar, hostSelectVBDownloadPanel, imgDownloadStatus,
                    imgUserPic, optionTurnOnVideoWithoutPreview, panelTopBar, panelVideoContainer,
                    binding_panelWebinarNameTag, previewLipsyncAvatarView, previewVideoView, tipVB,
                    txtDownloadStatus, txtPreVideoDes, txtTitle);
        }
        // Reached only through a break. getResourceName turns the numeric ID into a name of the
        // form package:id/entry, so the message names the view instead of giving a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException rather than returning null, so callers never receive a
        // partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
