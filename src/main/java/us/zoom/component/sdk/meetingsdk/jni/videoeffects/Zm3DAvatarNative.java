/*
 * Implements the 3D avatar renderer interface as a thin bridge to native code. Every public method
 * encodes the given ConfInstInfo into a byte array through the shared codec. It then forwards that
 * array, with its other arguments unchanged, to the matching private native method and returns
 * that method's result as is. No state is held between calls, so calls need no particular order on
 * the Java side.
 */
package us.zoom.component.sdk.meetingsdk.jni.videoeffects;

import androidx.annotation.NonNull;

import us.zoom.proguard.Avatar3DRenderer;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;

public class Zm3DAvatarNative implements Avatar3DRenderer {
    @Override
    public boolean disable3DAvatarOnRender(
            @NonNull ConfInstInfo confInstInfo,
            long renderHandle) {
        // The render handle goes through as a raw long with no check here, so whatever handle the
        // caller holds reaches native code exactly as given.
        return disable3DAvatarOnRenderImpl(toBytes(confInstInfo), renderHandle);
    }

    @Override
    public boolean saveSelected3DAvatar(
            @NonNull ConfInstInfo confInstInfo,
            int type,
            int index) {
        return saveSelected3DAvatarImpl(toBytes(confInstInfo), type, index);
    }

    @Override
    public boolean isLastUsedItem(
            @NonNull ConfInstInfo confInstInfo,
            int type,
            int index) {
        return isLastUsedItemImpl(toBytes(confInstInfo), type, index);
    }

    @Override
    public int getPrevSelectedItemIndex(
            @NonNull ConfInstInfo confInstInfo) {
        return getPrevSelectedItemIndexImpl(toBytes(confInstInfo));
    }

    @Override
    public boolean enable3DAvatarOnRender(
            @NonNull ConfInstInfo confInstInfo,
            long renderHandle,
            int type,
            int index) {
        return enable3DAvatarOnRenderImpl(toBytes(confInstInfo), renderHandle, type, index);
    }

    @Override
    public int getPrevSelectedItemType(
            @NonNull ConfInstInfo confInstInfo) {
        return getPrevSelectedItemTypeImpl(toBytes(confInstInfo));
    }

    /**
     * The info is encoded again on every call and no encoded form is cached, so each native call
     * sees the ConfInstInfo as it stands at that moment.
     */
    @NonNull
    private byte[] toBytes(
            @NonNull ConfInstInfo confInstInfo) {
        return ConfInstInfoCodec.Encoder.toBytes(confInstInfo);
    }

    /**
     * Each native method takes the encoded ConfInstInfo first, followed by the same arguments in
     * the same order as its public wrapper.
     */
    private native boolean disable3DAvatarOnRenderImpl(
            byte[] confInstInfo,
            long renderHandle);

    private native boolean enable3DAvatarOnRenderImpl(
            byte[] confInstInfo,
            long renderHandle,
            int type,
            int index);

    private native int getPrevSelectedItemIndexImpl(
            byte[] confInstInfo);

    private native int getPrevSelectedItemTypeImpl(
            byte[] confInstInfo);

    private native boolean isLastUsedItemImpl(
            byte[] confInstInfo,
            int type,
            int index);

    private native boolean saveSelected3DAvatarImpl(
            byte[] confInstInfo,
            int type,
            int index);
}
