/*
 * Wraps a native conference manager handle and hands out helper objects, a UI message router, sink
 * registration and a shared render container. Each getter asks native for a fresh sub-handle and
 * writes it into a single helper instance owned by this manager, or writes 0 when the manager has
 * no handle. Registered sinks are kept in a map from sink to native sink handle, so removal and
 * release can pass the right handle back. The render container view is created once and then moved
 * between parent view groups. The media adapter helper is owned here: replacing or clearing it
 * releases the old one.
 */
package us.zoom.hybridsdk.host.internal;

import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import us.zoom.hybridsdk.host.api.IZMHybridSDKHostConfAudioHelper;
import us.zoom.hybridsdk.host.api.IZMHybridSDKHostConfMgr;
import us.zoom.hybridsdk.host.api.IZMHybridSDKHostConfRenderHelper;
import us.zoom.hybridsdk.host.api.IZMHybridSDKHostConfShareHelper;
import us.zoom.hybridsdk.host.api.IZMHybridSDKHostConfUIProvider;
import us.zoom.hybridsdk.host.api.IZMHybridSDKHostConfUISink;
import us.zoom.hybridsdk.host.api.IZMHybridSDKHostConfUserHelper;
import us.zoom.hybridsdk.host.api.IZMHybridSDKHostConfVideoHelper;
import us.zoom.hybridsdk.host.internal.view.RenderContainerLayout;
import us.zoom.hybridsdk.internal.ZMHybridSDKConfUIMessageRouter;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessageRouter;

public class ZMHybridSDKHostConfMgr implements IZMHybridSDKHostConfMgr {
    private static final String TAG = "ZMHybridSDKHostConfMgr";

    /**
     * Zero means no native manager is bound; every native call below is guarded on a nonzero
     * value.
     */
    private long mHandle = 0;

    public void setHandle(long handle) {
        this.mHandle = handle;
    }

    /**
     * getConfUIProvider returns what is stored here, while getConfUIProviderDelegate returns the
     * wrapper object itself.
     */
    public void setConfUIProvider(@NonNull IZMHybridSDKHostConfUIProvider provider) {
        this.mUIProviderDelegate.setRealProvider(provider);
    }

    public void setMediaAdapterHelper(@NonNull ZMBMediaAdapterHelper zMBMediaAdapterHelper) {
        ZMBMediaAdapterHelper zMBMediaAdapterHelper2 = this.mMediaAdapterHelper;
        if (zMBMediaAdapterHelper2 != null) {
            zMBMediaAdapterHelper2.release();
        }
        this.mMediaAdapterHelper = zMBMediaAdapterHelper;
    }

    public void setClientName(@Nullable String clientName) {
        this.mClientName = clientName;
    }

    /**
     * Sinks are removed while mHandle is still set, so their native removal can run; the handle
     * and the media adapter helper are left as they are.
     */
    public void release() {
        // Iterate over a copy, since removeConfUISink removes entries from the map.
        Iterator iter = new ArrayList<>(this.sinkHandles.keySet()).iterator();
        while (iter.hasNext()) {
            removeConfUISink((IZMHybridSDKHostConfUISink) iter.next());
        }
        this.mUIProviderDelegate.setRealProvider(null);
        // Only the reference is dropped; taking the view out of its parent is the job of
        // detachRenderContainer.
        this.renderContainer = null;
    }

    @NonNull
    private ZMHybridHostConfUIProviderDelegate mUIProviderDelegate = new ZMHybridHostConfUIProviderDelegate();

    @Nullable
    private ZMBMediaAdapterHelper mMediaAdapterHelper;
    @NonNull
    private final ZMHybridSDKHostConfAudioHelper audioHelper = new ZMHybridSDKHostConfAudioHelper();
    @NonNull
    private final ZMHybridSDKHostConfVideoHelper videoHelper = new ZMHybridSDKHostConfVideoHelper();
    @NonNull
    private final ZMHybridSDKHostConfRenderHelper renderHelper = new ZMHybridSDKHostConfRenderHelper();
    @NonNull
    private final ZMHybridSDKHostConfUserHelper userHelper = new ZMHybridSDKHostConfUserHelper();
    @NonNull
    private final ZMHybridSDKHostConfShareHelper shareHelper = new ZMHybridSDKHostConfShareHelper();
    @NonNull
    private final ZMHybridSDKConfUIMessageRouter uiMessageRouter = new ZMHybridSDKConfUIMessageRouter();
    @NonNull
    private final Map<IZMHybridSDKHostConfUISink, Long> sinkHandles = new HashMap<>();
    private RenderContainerLayout renderContainer;
    private String mClientName;

    @Nullable
    public String getClientName() {
        return this.mClientName;
    }

    /**
     * Releases the held helper before dropping it, so getMediaAdapterHelper returns null
     * afterwards.
     */
    public void clearMediaAdapterHelper() {
        ZMBMediaAdapterHelper zMBMediaAdapterHelper = this.mMediaAdapterHelper;
        if (zMBMediaAdapterHelper != null) {
            zMBMediaAdapterHelper.release();
        }
        this.mMediaAdapterHelper = null;
    }

    @Nullable
    public ZMBMediaAdapterHelper getMediaAdapterHelper() {
        return this.mMediaAdapterHelper;
    }

    @Override
    public void addConfUISink(@NonNull IZMHybridSDKHostConfUISink sink) {
        // With no manager handle the sink is not registered and is not recorded, so a later
        // removeConfUISink for it logs "not found".
        if (this.mHandle == 0) {
            Logger2.error(TAG, "add conf ui sink failed");
            return;
        }
        if (!this.sinkHandles.containsKey(sink) || this.sinkHandles.get(sink) == null) {
            long sinkHandle = addConfUISinkImpl(this.mHandle, sink);
            // Zero from native is a failure; the sink stays out of the map, so it can be added
            // again later.
            if (sinkHandle == 0) {
                Logger2.error(TAG, "add sink failed, addConfUISinkImpl returned 0");
            } else {
                this.sinkHandles.put(sink, Long.valueOf(sinkHandle));
            }
        } else {
            Logger2.warn(TAG, "this sink has been added already");
        }
    }

    @Override
    public void detachRenderContainer() {
        RenderContainerLayout renderContainerLayout = this.renderContainer;
        if (renderContainerLayout != null) {
            ViewParent parent = renderContainerLayout.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this.renderContainer);
            }
        }
    }

    /**
     * Every call overwrites the handle of the one shared audio helper, so references returned
     * earlier also see the new value; a zero handle makes the helper's own calls fail.
     */
    @Override
    @NonNull
    public IZMHybridSDKHostConfAudioHelper getAudioHelper() {
        if (this.mHandle != 0) {
            this.audioHelper.setHandle(getAudioHelperImpl(this.mHandle));
        } else {
            Logger2.error(TAG, "getAudioHelper failed, cause mHandle = 0");
            this.audioHelper.setHandle(0);
        }
        return this.audioHelper;
    }

    @Override
    @Nullable
    public IZMHybridSDKHostConfUIProvider getConfUIProvider() {
        return this.mUIProviderDelegate.getRealProvider();
    }

    @NonNull
    @Keep
    public IZMHybridSDKHostConfUIProvider getConfUIProviderDelegate() {
        return this.mUIProviderDelegate;
    }

    @Override
    @Nullable
    public ViewGroup getRenderContainer() {
        return this.renderContainer;
    }

    /**
     * Same refresh pattern as getAudioHelper, applied to the shared render helper.
     */
    @Override
    @NonNull
    public IZMHybridSDKHostConfRenderHelper getRenderHelper() {
        if (this.mHandle != 0) {
            this.renderHelper.setHandle(getRenderHelperImpl(this.mHandle));
        } else {
            Logger2.error(TAG, "getRenderHelper failed, cause mHandle = 0");
            this.renderHelper.setHandle(0);
        }
        return this.renderHelper;
    }

    /**
     * Same refresh pattern, applied to the shared share helper.
     */
    @Override
    @NonNull
    public IZMHybridSDKHostConfShareHelper getShareHelper() {
        if (this.mHandle != 0) {
            this.shareHelper.setHandle(getShareHelperImpl(this.mHandle));
        } else {
            Logger2.error(TAG, "getShareHelper failed, cause mHandle = 0");
            this.shareHelper.setHandle(0);
        }
        return this.shareHelper;
    }

    /**
     * Same refresh pattern; the router gets its handle through setRouterHandle.
     */
    @Override
    @NonNull
    public MessageRouter getUIMessageRouter() {
        if (this.mHandle != 0) {
            this.uiMessageRouter.setRouterHandle(getUIMessageRouterImpl(this.mHandle));
        } else {
            Logger2.error(TAG, "getUIMessageRouter failed, cause mHandle = 0");
            this.uiMessageRouter.setRouterHandle(0);
        }
        return this.uiMessageRouter;
    }

    /**
     * Same refresh pattern, applied to the shared user helper.
     */
    @Override
    @NonNull
    public IZMHybridSDKHostConfUserHelper getUserHelper() {
        if (this.mHandle != 0) {
            this.userHelper.setHandle(getUserHelperImpl(this.mHandle));
        } else {
            Logger2.error(TAG, "getUserHelper failed, cause mHandle = 0");
            this.userHelper.setHandle(0);
        }
        return this.userHelper;
    }

    /**
     * Same refresh pattern, applied to the shared video helper.
     */
    @Override
    @NonNull
    public IZMHybridSDKHostConfVideoHelper getVideoHelper() {
        if (this.mHandle != 0) {
            this.videoHelper.setHandle(getVideoHelperImpl(this.mHandle));
        } else {
            Logger2.error(TAG, "getVideoHelper failed, cause mHandle = 0");
            this.videoHelper.setHandle(0);
        }
        return this.videoHelper;
    }

    @Override
    public void leaveHybridConference(boolean isImmediately) {
        // Unlike the getters, nothing is logged when no handle is bound.
        if (this.mHandle != 0) {
            leaveHybridConferenceImpl(this.mHandle, isImmediately);
        }
    }

    @Override
    public void removeConfUISink(@NonNull IZMHybridSDKHostConfUISink sink) {
        Long sinkHandle = this.sinkHandles.get(sink);
        if (sinkHandle == null) {
            Logger2.error(TAG, "remove conf ui sink failed, sink not found in map");
            return;
        }
        // The entry is dropped before the native call, so the sink is forgotten even when mHandle
        // is zero or native removal fails, and it can be added again.
        this.sinkHandles.remove(sink);
        if (this.mHandle == 0) {
            Logger2.error(TAG, "remove conf ui sink failed, cause the mHandler is null");
        } else if (!removeConfUISinkImpl(this.mHandle, sinkHandle)) {
            Logger2.error(TAG, "remove conf ui sink failed in native");
        }
    }

    @Override
    public void attachRenderContainer(@NonNull ViewGroup viewGroup) {
        // Created lazily with the first view group's context; later attachments to other view
        // groups reuse that same instance.
        if (this.renderContainer == null) {
            this.renderContainer = new RenderContainerLayout(viewGroup.getContext());
        }
        ViewParent parent = this.renderContainer.getParent();
        // A view can have only one parent, and addView throws IllegalStateException for a child
        // that still has one, so it is detached first.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this.renderContainer);
        }
        // -1 for both width and height is ViewGroup.LayoutParams.MATCH_PARENT, so the container
        // fills the target view group.
        viewGroup.addView(this.renderContainer, -1, -1);
    }

    /**
     * Each native method takes the manager handle first; callers treat 0 or false as failure.
     */
    private native long addConfUISinkImpl(long handle, @NonNull IZMHybridSDKHostConfUISink sink);

    private native long getAudioHelperImpl(long handle);

    private native long getRenderHelperImpl(long handle);

    private native long getShareHelperImpl(long handle);

    private native long getUIMessageRouterImpl(long handle);

    private native long getUserHelperImpl(long handle);

    private native long getVideoHelperImpl(long handle);

    private native void leaveHybridConferenceImpl(long handle, boolean isImmediately);

    private native boolean removeConfUISinkImpl(long handle, long sinkHandle);
}
