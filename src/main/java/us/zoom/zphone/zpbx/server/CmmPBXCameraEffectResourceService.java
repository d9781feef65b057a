/*
 * Wraps a native camera-effect resource service handle and keeps a Java list of
 * CameraEffectResource items that callers read and change. getInstance builds the service from a
 * handle supplied by IMainService and attaches the shared sink when that handle is nonzero.
 * loadResourceViews refills the list with two local items, none and blur, followed by the
 * resources parsed from native protobuf bytes. Download, progress and selection calls then change
 * the items in that list by handle or id. Each native call is gated on a nonzero handle, and
 * release drops removable items and frees the handle.
 */
package us.zoom.zphone.zpbx.server;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.CameraEffectResource;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.ISIPBaseListenerUI;

public class CmmPBXCameraEffectResourceService {

    private static final String TAG = "CmmPBXCameraEffectResourceService";

    /**
     * getInstance replaces this whenever it is null or holds a zero handle.
     */
    public static CmmPBXCameraEffectResourceService instance;
    /**
     * Zero means no native service; isReady and each native-backed method check it first.
     */
    private long nativeHandle = 0;
    /**
     * The list is changed in place, and getResources returns this same object, so callers see
     * every change.
     */
    private final List<CameraEffectResource> resources;

    private CmmPBXCameraEffectResourceService(long nativeHandle) {
        this.resources = new ArrayList<>();
        this.nativeHandle = nativeHandle;
    }

    /**
     * Matches by id, so every item with that id is updated, duplicates included; a selection
     * update also clears the downloading flag.
     */
    public void updateItemState(String itemId, boolean selected) {
        if (StringUtils.isEmpty(itemId)) {
            return;
        }

        if (CollectionUtils.isEmpty(resources)) {
            return;
        }

        for (CameraEffectResource cameraEffectResource : resources) {
            if (!StringUtils.isSameString(cameraEffectResource.getId(), itemId)) {
                continue;
            }

            cameraEffectResource.setDownloading(false);
            cameraEffectResource.setSelected(selected);

        }
    }

    /**
     * Null is ignored; otherwise the listener is removed from the shared sink singleton, not from
     * this service.
     */
    public void removeSink(@Nullable IPBXCameraEffectResourceSinkUI.ResourceListener sink) {
        if (sink == null) {
            return;
        }

        IPBXCameraEffectResourceSinkUI.getInstance().removeListener(sink);
    }

    /**
     * Rebuild order is: drop removable items, add none and blur, then append the parsed native
     * resources. Items with a nonzero handle that are not removable survive removal and stay ahead
     * of the new entries.
     */
    public void loadResourceViews() {
        if (nativeHandle == 0) {
            return;
        }

        byte[] data = createAllResourceViewImpl(nativeHandle);
        // Empty data returns before anything is removed, so the previous list stays intact.
        if (data == null || data.length <= 0) {
            return;
        }

        try {
            removeAllResources();
            addDefaultItems();
            // If parsing fails here, the list keeps the defaults just added and any surviving
            // items, but no native entries.
            PhoneProtos.CmmPBXCameraEffectResourceViewListProto resourceViewList = PhoneProtos.CmmPBXCameraEffectResourceViewListProto.parseFrom(data);
            List<PhoneProtos.CmmPBXCameraEffectResourceViewProto> resourceList = resourceViewList.getResourceList();
            for(PhoneProtos.CmmPBXCameraEffectResourceViewProto proto : resourceList) {
                resources.add(new CameraEffectResource(proto));
            }
        } catch (InvalidProtocolBufferException e) {
            Logger2.logException(TAG, e, "[createResourceView]exception");
        }
    }

    /**
     * Sets progress on every item with a matching id; unlike updateItemState it leaves the
     * downloading flag alone.
     */
    public void setItemProgress(String itemId, int progress) {
        if (StringUtils.isEmpty(itemId)) {
            return;
        }

        if (CollectionUtils.isEmpty(resources)) {
            return;
        }

        for (CameraEffectResource cameraEffectResource : resources) {
            if (!StringUtils.isSameString(cameraEffectResource.getId(), itemId)) {
                continue;
            }

            cameraEffectResource.setProgress(progress);

        }
    }

    public void removeResource(@NonNull CameraEffectResource cameraEffectResource) {
        // Keeps an item only when its handle is nonzero and it is not removable; any item with
        // handle 0 is always removed.
        if (cameraEffectResource.getHandle() != 0 && !cameraEffectResource.isRemovable()) {
            return;
        }

        // List.remove(Object) drops only the first element equal to the argument.
        resources.remove(cameraEffectResource);
    }

    public void addSink(@Nullable IPBXCameraEffectResourceSinkUI.ResourceListener sink) {
        if (sink == null) {
            return;
        }

        IPBXCameraEffectResourceSinkUI.getInstance().addListener(sink);
    }

    /**
     * Returns false for a zero service handle, a null item or an item with handle 0. Returns true
     * without a native call when the item is already downloaded or downloading, so repeated calls
     * do not start it again.
     */
    public boolean downloadResource(@Nullable CameraEffectResource cameraEffectResource) {
        if (nativeHandle == 0) {
            return false;
        }

        if (cameraEffectResource == null || cameraEffectResource.getHandle() == 0) {
            return false;
        }

        if (cameraEffectResource.isDownloaded()) {
            return true;
        }
        if (cameraEffectResource.isDownloading()) {
            return true;
        }

        boolean success = downloadResourceImpl(nativeHandle, cameraEffectResource.getHandle());
        // The downloading flag is set only when the native call reports success.
        if (success) {
            cameraEffectResource.setDownloading(true);
        }
        return success;
    }


    /**
     * A zero view handle is rejected with false before reaching native code.
     */
    public boolean releaseResourceView(long resourceViewHandle) {
        if (resourceViewHandle == 0) {
            return false;
        }

        return releaseResourceViewImpl(resourceViewHandle);
    }

    private boolean removeAllResources() {
        if (resources != null && !resources.isEmpty()) {
            // Iterates over a copy because removeResource changes resources during the loop.
            List<CameraEffectResource> cameraEffectResourceList = new ArrayList<>(resources);
            for (CameraEffectResource resource : cameraEffectResourceList) {
                removeResource(resource);
            }

            // Returns false when any non-removable item with a nonzero handle remains.
            if (resources != null && !resources.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null for a zero handle, empty bytes or a parse failure; the last case is also
     * logged.
     */
    @Nullable
    public PhoneProtos.CmmPBXCameraEffectResourceViewProto getResourceView(long resourceViewHandle) {
        if (resourceViewHandle == 0) {
            return null;
        }

        byte[] data = getResourceViewImpl(resourceViewHandle);
        if (data == null || data.length <= 0) {
            return null;
        }

        try {
            return PhoneProtos.CmmPBXCameraEffectResourceViewProto.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.logException(TAG, e, "getResourceView exception");
        }

        return null;
    }

    public static CmmPBXCameraEffectResourceService getInstance() {
        // A null instance or one whose handle is zero triggers a rebuild. If IMainService is
        // unavailable, the existing value, possibly null or not ready, is returned.
        if (instance == null || !instance.isReady()) {
            IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
            if (mainService != null) {
                long nativeHandler = mainService.createCameraResourceServiceFromPBXMediaClient();
                instance = new CmmPBXCameraEffectResourceService(nativeHandler);
                // With a zero handle the instance is still stored but gets no sink, so the next
                // getInstance call tries again.
                if (nativeHandler != 0) {
                    instance.attachSink();
                }
            }
        }
        return instance;
    }

    /**
     * If no application context exists, nothing is added and the list holds only native entries.
     */
    private void addDefaultItems() {
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return;
        }

        CameraEffectResource none = new CameraEffectResource();
        none.setNoneItem(true);
        none.setThumbnailResId(R.drawable.zm_ve_item_default_bg_for_videobox);
        none.setTitle(context.getString(R.string.zm_lbl_virtual_background_none_item_262452));
        none.setType(1);
        // The id is the localized title, so updateItemState and setItemProgress must be passed
        // that text to match these items.
        none.setId(none.getTitle());

        CameraEffectResource blur = new CameraEffectResource();
        blur.setBlurItem(true);
        blur.setThumbnailResId(R.drawable.zm_ic_vb_blur);
        blur.setTitle(context.getString(R.string.zm_lbl_virtual_background_blur_item_262452));
        blur.setType(2);
        blur.setId(blur.getTitle());

        resources.add(none);
        resources.add(blur);
    }

    private void attachSink() {
        if (nativeHandle == 0) {
            return;
        }

        ISIPBaseListenerUI listenerUI = IPBXCameraEffectResourceSinkUI.getInstance();
        // Short-circuit: init() is called only when the sink is not yet initialized, and the sink
        // is attached only if it was initialized or init returned nonzero.
        if (listenerUI.initialized() || listenerUI.init() != 0) {
            setSinkImpl(nativeHandle, listenerUI.getMNativeHandler());
        }
    }

    /**
     * Results of each downloadResource call are ignored; items with handle 0 and items already
     * downloading are skipped by its own checks.
     */
    public void downloadAllResources() {
        if (nativeHandle == 0) {
            return;
        }

        if (CollectionUtils.isEmpty(resources)) {
            return;
        }

        for (CameraEffectResource cer : resources) {
            downloadResource(cer);
        }
    }

    /**
     * Count comes from native code, not from the size of resources, which also includes the local
     * none and blur items.
     */
    public int getResourceCount() {
        if (nativeHandle == 0) {
            return 0;
        }

        return getResourceCountImpl(nativeHandle);
    }

    @NonNull
    public List<CameraEffectResource> getResources() {
        return resources;
    }

    @Override
    public void finalize() throws Throwable {
        // Runs release when the object is garbage-collected, before the superclass finalizer.
        release();
        super.finalize();
    }

    public boolean isReady() {
        return nativeHandle != 0;
    }

    public void release() {
        removeAllResources();

        // The handle is cleared only when releaseImpl reports success; otherwise it stays nonzero
        // and isReady still returns true.
        if (nativeHandle != 0 && releaseImpl(nativeHandle)) {
            nativeHandle = 0;
        }
    }

    private native boolean downloadResourceImpl(long nativeHandle, long resourceHandle);

    private native byte[] createAllResourceViewImpl(long resourceServiceHandle);

    private native byte[] getResourceViewImpl(long resourceServiceViewHandle);

    private native int getResourceCountImpl(long resourceServiceViewHandle);

    private native void setSinkImpl(long resourceHandle, long sinkHandle);

    private native boolean releaseImpl(long resourceHandle);

    private native boolean releaseResourceViewImpl(long resourceViewHandle);
}
