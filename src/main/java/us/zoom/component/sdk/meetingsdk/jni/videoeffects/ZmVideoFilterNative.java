/*
 * Forwards video filter selection and render control to native code. Each call encodes the
 * ConfInstInfo argument to bytes with ConfInstInfoCodec and passes the remaining arguments through
 * unchanged. The class keeps no state, so any selection saved by saveSelectedVF and read back by
 * the getPrev methods is not held here.
 */
package us.zoom.component.sdk.meetingsdk.jni.videoeffects;

import androidx.annotation.NonNull;

import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.VideoFilterApi;

public class ZmVideoFilterNative implements VideoFilterApi {

    @NonNull
    private byte[] toNativeData(@NonNull ConfInstInfo data) {
        return ConfInstInfoCodec.Encoder.encode(data);
    }

    @Override
    public boolean saveSelectedVF(@NonNull ConfInstInfo inst,
            int selectedFilterType, int selectedFilterIndex) {
        return saveSelectedVFImpl(toNativeData(inst), selectedFilterType, selectedFilterIndex);
    }

    @Override
    public boolean enableVFOnRender(@NonNull ConfInstInfo inst, long handle, int filterType, int filterIndex, int hwAccelerated, int enableSmartBokehLite, @NonNull int[] reserved) {
        return enableVFOnRenderImpl(toNativeData(inst), handle, filterType, filterIndex, hwAccelerated, enableSmartBokehLite, reserved);
    }

    @Override
    public boolean disableVFOnRender(@NonNull ConfInstInfo inst, long handle) {
        return disableVFOnRenderImpl(toNativeData(inst), handle);
    }

    @Override
    public boolean addVideoForegroundImage(@NonNull ConfInstInfo inst, long handle, float originalX, float originalY, float width, float height, @NonNull int[] imgData) {
        return addVideoForegroundImageImpl(toNativeData(inst), handle, originalX, originalY, width, height, imgData);
    }

    @Override
    public int getPrevSelectedItemType(@NonNull ConfInstInfo inst) {
        return getPrevSelectedItemTypeImpl(toNativeData(inst));
    }

    @Override
    public int getPrevSelectedItemIndex(@NonNull ConfInstInfo inst) {
        return getPrevSelectedItemIndexImpl(toNativeData(inst));
    }

    /**
     * Bound to native code by name and signature, so changing a parameter type or order here needs
     * the same change in native code.
     */
    private native boolean saveSelectedVFImpl(@NonNull byte[] inst,
            int selectedFilterType, int selectedFilterIndex);

    private native boolean enableVFOnRenderImpl(@NonNull byte[] inst,
            long handle, int filterType, int filterIndex, int width, int height, int[] reserved);

    private native boolean disableVFOnRenderImpl(@NonNull byte[] inst, long handle);

    private native int getPrevSelectedItemTypeImpl(@NonNull byte[] inst);

    private native boolean addVideoForegroundImageImpl(@NonNull byte[] inst,
            long handle, float originalX, float originalY, float width, float height, int[] imgData);

    private native int getPrevSelectedItemIndexImpl(@NonNull byte[] inst);

}
