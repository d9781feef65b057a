/*
 * Shows users' video inside caller-supplied view groups. For each view group it adds a full-size
 * RenderViewContainer child and records it in a map. The native subscribe is posted to the
 * container's message queue and runs after the child is added. Unsubscribe, aspect mode and
 * resolution updates find the container through the map and then address native by the container's
 * render index. The native handle is written by the conference manager each time it hands out this
 * helper.
 */
package us.zoom.hybridsdk.host.internal;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import us.zoom.hybridsdk.host.api.IZMHybridSDKHostConfRenderHelper;
import us.zoom.hybridsdk.host.internal.view.RenderViewContainer;
import us.zoom.proguard.Logger2;

public class ZMHybridSDKHostConfRenderHelper implements IZMHybridSDKHostConfRenderHelper {
    private static final String TAG = "ZMHybridSDKHostConfRend";

    /**
     * Zero makes subscribe and both update methods fail at once; unsubscribe still removes the
     * view.
     */
    private long mHandle = 0;

    public void setHandle(long handle) {
        this.mHandle = handle;
    }

    @NonNull
    private final Map<ViewGroup, RenderViewContainer> renderContainers = new HashMap<>();

    @Override
    public boolean subscribeWithView(@NonNull final ViewGroup viewGroup, final int userId, final int aspectMode, final int resolution) {
        if (this.mHandle == 0) {
            Logger2.error(TAG, "can't subscribe, cause the render helper handle is zero");
            return false;
        }
        // Subscribing a view group again first unsubscribes the old container, so only one
        // container per view group stays recorded.
        if (this.renderContainers.containsKey(viewGroup)) {
            unSubscribeWithView(viewGroup);
        }
        final RenderViewContainer renderViewContainer = new RenderViewContainer(viewGroup.getContext());
        this.renderContainers.put(viewGroup, renderViewContainer);
        viewGroup.addView(renderViewContainer, -1, -1);
        // The runnable subscribes only if the map still holds this exact container. Example:
        // calling subscribe twice on the same view group before the first runnable runs makes the
        // first runnable see the newer container and skip native subscribe. A native failure
        // removes the view and the map entry.
        renderViewContainer.post(new Runnable() {
            @Override
            public void run() {
                if (ZMHybridSDKHostConfRenderHelper.this.renderContainers.get(viewGroup) == renderViewContainer && !ZMHybridSDKHostConfRenderHelper.this.subscribeWithViewImpl(ZMHybridSDKHostConfRenderHelper.this.mHandle, renderViewContainer, userId, aspectMode, resolution)) {
                    Logger2.error(ZMHybridSDKHostConfRenderHelper.TAG, "subscribe failed, remove render from view tree");
                    viewGroup.removeView(renderViewContainer);
                    ZMHybridSDKHostConfRenderHelper.this.renderContainers.remove(viewGroup);
                }
            }
        });
        // True only means the container was added and the subscribe was queued; a native failure
        // shows up later as the container being removed.
        return true;
    }

    @Override
    public boolean unSubscribeWithView(@NonNull final ViewGroup viewGroup) {
        // The entry is removed before any native work, so update calls for this view group fail
        // right away.
        if (!this.renderContainers.containsKey(viewGroup)) {
            return false;
        }
        final RenderViewContainer renderViewContainer = this.renderContainers.get(viewGroup);
        this.renderContainers.remove(viewGroup);
        if (renderViewContainer == null) {
            Logger2.error(TAG, "can't unsubscribe, cause the render view is null");
            return false;
        } else if (this.mHandle == 0) {
            Logger2.error(TAG, "can't unsubscribe, cause the render helper handle is zero");
            viewGroup.removeView(renderViewContainer);
            return false;
        } else {
            // mHandle and the render index are read when the runnable runs, not at this call; a
            // native failure is logged only at debug level and the view is already gone.
            renderViewContainer.post(new Runnable() {
                @Override
                public void run() {
                    viewGroup.removeView(renderViewContainer);
                    if (!ZMHybridSDKHostConfRenderHelper.this.unSubscribeWithViewImpl(ZMHybridSDKHostConfRenderHelper.this.mHandle, renderViewContainer.getRenderIndex())) {
                        Logger2.debug(ZMHybridSDKHostConfRenderHelper.TAG, "unsubscribe failed in native");
                    }
                }
            });
            return true;
        }
    }

    /**
     * The view group must have a recorded container and a nonzero handle; the native result is
     * returned unchanged and only logged here.
     */
    @Override
    public boolean updateAspectMode(@NonNull ViewGroup viewGroup, int aspectMode) {
        if (!this.renderContainers.containsKey(viewGroup)) {
            Logger2.error(TAG, "can't update aspect mode, container not found in render map");
            return false;
        }
        RenderViewContainer renderViewContainer = this.renderContainers.get(viewGroup);
        if (renderViewContainer == null) {
            Logger2.error(TAG, "can't update aspect mode, cause the render view is null");
            return false;
        } else if (this.mHandle == 0) {
            Logger2.error(TAG, "can't updateAspectMode, cause the render helper handle is zero");
            return false;
        } else {
            boolean updateAspectModeImpl = updateAspectModeImpl(this.mHandle, renderViewContainer.getRenderIndex(), aspectMode);
            if (updateAspectModeImpl) {
                Logger2.info(TAG, "Successfully updated aspect mode for container");
            } else {
                Logger2.error(TAG, "Failed to update aspect mode for container");
            }
            return updateAspectModeImpl;
        }
    }

    /**
     * Same checks and flow as updateAspectMode, with resolution passed to native by render index.
     */
    @Override
    public boolean updateResolution(@NonNull ViewGroup viewGroup, int resolution) {
        if (!this.renderContainers.containsKey(viewGroup)) {
            Logger2.error(TAG, "can't update resolution, container not found in render map");
            return false;
        }
        RenderViewContainer renderViewContainer = this.renderContainers.get(viewGroup);
        if (renderViewContainer == null) {
            Logger2.error(TAG, "can't update resolution, cause the render view is null");
            return false;
        } else if (this.mHandle == 0) {
            Logger2.error(TAG, "can't updateResolution, cause the render helper handle is zero");
            return false;
        } else {
            boolean updateResolutionImpl = updateResolutionImpl(this.mHandle, renderViewContainer.getRenderIndex(), resolution);
            if (updateResolutionImpl) {
                Logger2.info(TAG, "Successfully updated resolution for container");
            } else {
                Logger2.error(TAG, "Failed to update resolution for container");
            }
            return updateResolutionImpl;
        }
    }

    /**
     * Each native method takes the render helper handle first; the last three address a render by
     * its index rather than by its view.
     */
    private native boolean subscribeWithViewImpl(long handle, @NonNull RenderViewContainer renderViewContainer, int userId, int aspectMode, int resolution);

    private native boolean unSubscribeWithViewImpl(long handle, int renderIndex);

    private native boolean updateAspectModeImpl(long handle, int renderIndex, int aspectMode);

    private native boolean updateResolutionImpl(long handle, int renderIndex, int resolution);
}
