/*
 * Binds the active video's user to the unit of one attached render view, but only while a view is
 * attached, an active video is known, the content is subscribed and listening has started. Each of
 * onActiveVideoChanged, setSubscribed(true), startListener, onRefresh and
 * onPictureInPictureModeChanged retries the binding through bindActiveVideo, so whichever of them
 * completes the set does the binding. Attaching a view does not bind, so the next such call does.
 * Unsubscribing or resetting stops the view running, and thumbnails are only stored.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmUserVideoRenderUnit;

import java.util.ArrayList;
import java.util.List;

import us.zoom.common.render.views.ZmSingleRenderView;

/**
 * Shows the active video in one render view: the user the scene names is bound to the view's unit
 * while the content is subscribed and the view listens. Drawing is the native renderer's; the unit
 * keeps the user it is handed.
 */
public class RenderViewManager<V extends ZmSingleRenderView> implements ActiveVideoPresenter {
    @NonNull
    private final String tag;
    @Nullable
    private V renderView;
    @Nullable
    private ConfCmdEvent activeVideo;
    @NonNull
    private final List<ThumbnailUserItem> thumbnails = new ArrayList<>();
    /**
     * Two of the gates bindActiveVideo checks; both start false, so nothing is bound before
     * setSubscribed(true) and startListener.
     */
    private boolean subscribed;
    private boolean listening;
    /**
     * Only logged by bindActiveVideo, yet a change still rebinds the current user.
     */
    private boolean inPipMode;

    public RenderViewManager(@NonNull String tag) {
        this.tag = tag;
    }

    public void attachRenderView(@NonNull V view) {
        renderView = view;
    }

    public void dettachRenderView() {
        renderView = null;
    }

    /**
     * The activity and owner are not used; starting opens the listening gate and binds at once if
     * the other conditions already hold.
     */
    public void startListener(@NonNull FragmentActivity activity, @NonNull LifecycleOwner owner) {
        listening = true;
        bindActiveVideo();
    }

    public void stopListener() {
        listening = false;
    }

    public void onPictureInPictureModeChanged(boolean inPipMode) {
        this.inPipMode = inPipMode;
        bindActiveVideo();
    }

    public void resetRenderManager() {
        // With the active video cleared, later calls bind nothing until onActiveVideoChanged hands
        // in a new one.
        activeVideo = null;
        if (renderView != null) {
            renderView.stopRunning(true);
        }
    }

    @Override
    @Nullable
    public ConfCmdEvent getActiveVideo() {
        return activeVideo;
    }

    @Override
    public void onActiveVideoChanged(@NonNull ConfCmdEvent confCmdEvent) {
        activeVideo = confCmdEvent;
        bindActiveVideo();
    }

    @Override
    public void onRefresh() {
        bindActiveVideo();
    }

    @Override
    public void onThumbnailsChanged(@NonNull List<ThumbnailUserItem> list) {
        thumbnails.clear();
        thumbnails.addAll(list);
    }

    @Override
    public void reset() {
        thumbnails.clear();
        resetRenderManager();
    }

    @Override
    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
        // Unsubscribing keeps activeVideo, so a later subscribe rebinds the same user.
        if (subscribed) {
            bindActiveVideo();
        } else if (renderView != null) {
            renderView.stopRunning(false);
        }
    }

    private void bindActiveVideo() {
        // Copied into finals because the runnable may run later; it binds the user active at this
        // call even if activeVideo changes before the renderer is ready.
        final V view = renderView;
        final ConfCmdEvent video = activeVideo;
        if (view == null || video == null || !subscribed || !listening) {
            return;
        }
        Logger2.info(tag, "bindActiveVideo user=%d pip=%b", video.getUserId(), inPipMode);
        view.runWhenRendererReady(new Runnable() {
            @Override
            public void run() {
                // Only a user-video unit takes a user; any other unit type is left untouched.
                if (view.getRenderingUnit() instanceof ZmUserVideoRenderUnit) {
                    ZmUserVideoRenderUnit unit = (ZmUserVideoRenderUnit) view.getRenderingUnit();
                    unit.setUser(video.getConfInstType(), video.getUserId());
                }
            }
        });
    }
}
