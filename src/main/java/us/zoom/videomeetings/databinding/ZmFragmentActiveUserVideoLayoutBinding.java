/*
 * Holds typed references to an inflated active-user video layout: its FrameLayout root and four
 * required children, a thumbnail panel, a preview video view, a progress bar and the active-user
 * video view. Both inflate overloads inflate the layout, optionally attach it, then pass it to
 * bind. bind looks the children up in a fixed order and constructs the binding only when all four
 * exist; otherwise it throws a NullPointerException naming the first absent id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.conference.ui.view.render.ZmActiveUserVideoView;
import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderViewPanel;
import com.belrozo.videobox.video.views.ZmPreviewVideoView;

import us.zoom.videomeetings.AppResources;

/**
 * A 1:1 binding implementation of the zm_fragment_active_user_video_layout.xml file.
 */
public final class ZmFragmentActiveUserVideoLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Not a child lookup: bind casts the root itself into this field, so it is the same object
     * that getRoot returns.
     */
    @NonNull
    public final FrameLayout activeVideoContainer;

    @NonNull
    public final ZmThumbnailRenderViewPanel panelThumbnail;

    @NonNull
    public final ZmPreviewVideoView previewVideoView;

    @NonNull
    public final ProgressBar videoProgressBar;

    @NonNull
    public final ZmActiveUserVideoView videoView;

    @NonNull
    public static ZmFragmentActiveUserVideoLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The null parent means the returned root gets no parent-derived layout params and is not
        // attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmFragmentActiveUserVideoLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root that bind needs, while the
        // parent still supplies matching layout params. If attachToParent is true, parent must be
        // non-null or addView throws.
        View layout = layoutInflater.inflate(AppResources.layout.zm_fragment_active_user_video_layout, parent, false);
        if (attachToParent) {
            parent.addView(layout);
        }
        return bind(layout);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private ZmFragmentActiveUserVideoLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout activeVideoContainer, @NonNull ZmThumbnailRenderViewPanel panelThumbnail, @NonNull ZmPreviewVideoView previewVideoView, @NonNull ProgressBar videoProgressBar, @NonNull ZmActiveUserVideoView videoView) {
        this.rootView = rootView;
        this.activeVideoContainer = activeVideoContainer;
        this.panelThumbnail = panelThumbnail;
        this.previewVideoView = previewVideoView;
        this.videoProgressBar = videoProgressBar;
        this.videoView = videoView;
    }

    @NonNull
    public static ZmFragmentActiveUserVideoLayoutBinding bind(@NonNull View view) {
        FrameLayout activeVideoContainer = (FrameLayout)view;
        // id is set before each lookup and left alone after a success, so when a check fails it
        // still names that view; if videoProgressBar is missing, the message reports its resource.
        int id;
        id = AppResources.ViewIds.panelThumbnail;
        ZmThumbnailRenderViewPanel panelThumbnail = (ZmThumbnailRenderViewPanel) ViewBindings.findChildViewById(view, id);
        if (panelThumbnail!= null) {
            id = AppResources.ViewIds.previewVideoView;
            ZmPreviewVideoView previewVideoView = (ZmPreviewVideoView) ViewBindings.findChildViewById(view, id);
            if (previewVideoView!= null) {
                id = AppResources.ViewIds.videoProgressBar;
                ProgressBar videoProgressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                if (videoProgressBar!= null) {
                    id = AppResources.ViewIds.videoView;
                    ZmActiveUserVideoView videoView = (ZmActiveUserVideoView) ViewBindings.findChildViewById(view, id);
                    if (videoView!= null) {
                        return new ZmFragmentActiveUserVideoLayoutBinding((FrameLayout) view, activeVideoContainer, panelThumbnail, previewVideoView, videoProgressBar, videoView);
                    }
                }
            }
        }
        // getResourceName turns the int id into its package:type/entry name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
