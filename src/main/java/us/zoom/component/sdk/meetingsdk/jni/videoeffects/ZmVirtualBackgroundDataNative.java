/*
 * Exposes native background data to Java: counts, per-index download status and items, lookup by
 * GUID, custom image import and removal. Each public method encodes its ConfInstInfo with
 * ConfInstInfoCodec and calls a private native method. Methods that return items narrow the native
 * Object result to ConfVideoBackgroundItem. No fields are kept, so every count and item is read
 * from native code on each call.
 */
package us.zoom.component.sdk.meetingsdk.jni.videoeffects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.videoeffects.jnibridge.ConfVideoBackgroundItem;

import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.VirtualBackgroundDataApi;

public class ZmVirtualBackgroundDataNative implements VirtualBackgroundDataApi {

    @NonNull
    private byte[] toNativeData(@NonNull ConfInstInfo data) {
        return ConfInstInfoCodec.Encoder.encode(data);
    }

    @Override
    public boolean refreshData(@NonNull ConfInstInfo inst) {
        return refreshDataImpl(toNativeData(inst));
    }

    @Override
    public int getNeedDownloadVBItemCount(@NonNull ConfInstInfo inst) {
        return getNeedDownloadVBItemCountImpl(toNativeData(inst));
    }

    @Override
    public int getNeedDownloadVBItemStatus(@NonNull ConfInstInfo inst, int index) {
        return getNeedDownloadVBItemStatusImpl(toNativeData(inst), index);
    }

    @Override
    public int getItemCount(@NonNull ConfInstInfo inst) {
        return getItemCountImpl(toNativeData(inst));
    }

    @Override
    @Nullable
    public ConfVideoBackgroundItem addCustomImage(
            @NonNull ConfInstInfo inst, @NonNull String filePath,
            @NonNull String name, boolean supportGreenScreen) {
        // filePath, name and supportGreenScreen go to native code unchanged. If native code
        // returns null or anything other than a ConfVideoBackgroundItem, the caller gets null, so
        // null is the only failure signal this method gives.
        Object obj = addCustomImageImpl(toNativeData(inst), filePath, name, supportGreenScreen);
        if (obj instanceof ConfVideoBackgroundItem) {
            return (ConfVideoBackgroundItem) obj;
        }
        return null;
    }

    @Override
    @Nullable
    public ConfVideoBackgroundItem getVirtualBackgroundItemByGUID(@NonNull ConfInstInfo inst, @NonNull String guid) {
        // Lookup by guid. A miss, or any result that is not an item, becomes null through the same
        // instanceof check.
        Object obj = getVirtualBackgroundItemByGUIDImpl(toNativeData(inst), guid);
        if (obj instanceof ConfVideoBackgroundItem) {
            return (ConfVideoBackgroundItem) obj;
        }
        return null;
    }

    @Override
    public boolean isMinResourceDownloaded(@NonNull ConfInstInfo inst) {
        return isMinResourceDownloadedImpl(toNativeData(inst));
    }

    @Override
    @Nullable
    public ConfVideoBackgroundItem getItemByIndex(@NonNull ConfInstInfo inst, int index) {
        // An out-of-range index is not checked in Java. Whatever native code returns that is not
        // an item maps to null.
        Object obj = getItemByIndexImpl(toNativeData(inst), index);
        if (obj instanceof ConfVideoBackgroundItem) {
            return (ConfVideoBackgroundItem) obj;
        }
        return null;
    }

    @Override
    public boolean removeItem(@NonNull ConfInstInfo inst, @NonNull String bgId) {
        return removeItemImpl(toNativeData(inst), bgId);
    }

    /**
     * Native bindings are matched by name and signature, so changing any declaration here needs
     * the same change in native code.
     */
    private native boolean refreshDataImpl(@NonNull byte[] inst);
    private native int getNeedDownloadVBItemCountImpl(@NonNull byte[] inst);
    private native int getNeedDownloadVBItemStatusImpl(@NonNull byte[] inst, int index);
    private native int getItemCountImpl(@NonNull byte[] inst);
    private native boolean isMinResourceDownloadedImpl(@NonNull byte[] inst);
    private native Object addCustomImageImpl(@NonNull byte[] inst, @NonNull String filePath, @NonNull String name, boolean supportGreenScreen);
    private native Object getVirtualBackgroundItemByGUIDImpl(@NonNull byte[] inst, @NonNull String filePath);
    private native Object getItemByIndexImpl(@NonNull byte[] inst, int index);
    private native boolean removeItemImpl(@NonNull byte[] inst, @NonNull String bgId);
}
