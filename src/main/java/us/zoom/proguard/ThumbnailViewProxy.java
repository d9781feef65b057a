package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderView;
import com.belrozo.videobox.view.video.VideoRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives one floating thumbnail view: the view attached to it, the user it is bound to and the
 * users the scene offers. Drawing the user's video is the native renderer's; the view's unit only
 * keeps the user it is bound to.
 */
public class ThumbnailViewProxy<T extends ZmThumbnailRenderView> implements ThumbnailUserListener {
    @NonNull
    private final String tag;
    @NonNull
    private final VideoRenderer.Type renderType;
    @Nullable
    private T renderView;
    private boolean sharing;
    private boolean listening;
    @NonNull
    private final List<ThumbnailUserItem> users = new ArrayList<>();

    public ThumbnailViewProxy(@NonNull String tag, @NonNull VideoRenderer.Type renderType) {
        this.tag = tag;
        this.renderType = renderType;
    }

    @Nullable
    public T getRenderView() {
        return renderView;
    }

    public void attachRenderView(@NonNull T view, boolean sharing) {
        renderView = view;
        this.sharing = sharing;
    }

    public void dettachRenderView() {
        renderView = null;
    }

    /** Puts view in the thumbnail's place for the given sharing mode, initialising it if needed. */
    public void updateRenderView(@NonNull T view, boolean sharing) {
        renderView = view;
        this.sharing = sharing;
        if (!view.isInitialized()) {
            view.init(view.getContext(), renderType, true, true);
        }
    }

    /** Binds the view to user nodeId of conference instance instType. */
    public void bindUser(int index, long instType, long nodeId, boolean sharing) {
        this.sharing = sharing;
        if (renderView == null) {
            return;
        }
        Logger2.info(tag, "bindUser index=%d nodeId=%d", index, nodeId);
        renderView.startRunning((int) instType, nodeId, 0);
    }

    public void setSharing(boolean sharing) {
        this.sharing = sharing;
    }

    public void reset() {
        users.clear();
        if (renderView != null) {
            renderView.stopRunning(true);
        }
    }

    public void setPipMode(@NonNull T view, boolean inPipMode) {
        view.setVisibility(inPipMode ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    public void startListener(@NonNull FragmentActivity activity, @NonNull LifecycleOwner owner) {
        listening = true;
    }

    public void stopListener() {
        listening = false;
    }

    @Override
    public void onUserListChanged(@NonNull List<ThumbnailUserItem> thumbnailUserItems) {
        users.clear();
        users.addAll(thumbnailUserItems);
    }

    @Override
    public void onListRefreshed() {
        if (renderView != null && listening) {
            renderView.refreshRenderView();
        }
    }
}
