/*
 * Controls the background effect on a render handle through native code. It can save a selection,
 * apply an image from raw pixels or a blur, turn the effect off, and read back the saved type and
 * image. Each call encodes its ConfInstInfo with ConfInstInfoCodec and forwards the other
 * arguments. The class keeps no state of its own.
 */
package us.zoom.component.sdk.meetingsdk.jni.videoeffects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.VirtualBackgroundApi;

public class ZmVirtualBackgroundNative implements VirtualBackgroundApi {

    @NonNull
    private byte[] toNativeData(@NonNull ConfInstInfo data) {
        return ConfInstInfoCodec.Encoder.encode(data);
    }

    @Override
    public boolean saveSelectedVB(@NonNull ConfInstInfo inst, @Nullable String id, int type) {
        return saveSelectedVBImpl(toNativeData(inst), id, type);
    }

    @Override
    public boolean enableImageVB(@NonNull ConfInstInfo inst, long handle, @Nullable int[] imagePixels, int imgWidth, int imgHeight, @Nullable String sessionId) {
        return enableImageVBImpl(toNativeData(inst), handle, imagePixels, imgWidth, imgHeight, sessionId);
    }

    @Override
    public boolean enableBlurVB(@NonNull ConfInstInfo inst, long handle) {
        return enableBlurVBImpl(toNativeData(inst), handle);
    }

    @Override
    public boolean disableVB(@NonNull ConfInstInfo inst, long handle) {
        return disableVBImpl(toNativeData(inst), handle);
    }

    @Override
    public int getPrevSelectedVBType(@NonNull ConfInstInfo inst) {
        return getPrevSelectedVBTypeImpl(toNativeData(inst));
    }

    @Override
    @Nullable
    public String getPrevSelectedImage(@NonNull ConfInstInfo inst) {
        // The native String is returned as is and may be null, as the annotation allows.
        return getPrevSelectedImageImpl(toNativeData(inst));
    }

    private native boolean saveSelectedVBImpl(@NonNull byte[] inst, @Nullable String id, int type);
    private native boolean enableImageVBImpl(@NonNull byte[] inst, long handle, @Nullable int[] imagePixels, int imgWidth, int imgHeight, @Nullable String sessionId);
    private native boolean enableBlurVBImpl(@NonNull byte[] inst, long handle);
    private native boolean disableVBImpl(@NonNull byte[] inst, long handle);

    private native int getPrevSelectedVBTypeImpl(@NonNull byte[] inst);
    private native String getPrevSelectedImageImpl(@NonNull byte[] inst);
}
