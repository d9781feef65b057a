/*
 * Bridges face makeup data queries from Java to native code. Each public method encodes the given
 * ConfInstInfo into a byte array with ConfInstInfoCodec, then passes it with the type and index
 * arguments to a private native method of matching purpose. The class holds no fields, so every
 * call encodes afresh and nothing is cached between calls. The Java side imposes no order between
 * refresh, download and item queries.
 */
package us.zoom.component.sdk.meetingsdk.jni.videoeffects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.videoeffects.jnibridge.ConfFaceMakeupItem;

import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.FaceMakeupDataApi;

public class ZmFaceMakeupDataNative implements FaceMakeupDataApi {

    /**
     * Called at the start of every public method. The encoded array is built per call and not
     * reused, so a changed ConfInstInfo is seen on the next call.
     */
    @NonNull
    private byte[] toNativeData(@NonNull ConfInstInfo data) {
        return ConfInstInfoCodec.Encoder.encode(data);
    }

    @Override
    public boolean refreshData(@NonNull ConfInstInfo inst) {
        return refreshDataImpl(toNativeData(inst));
    }

    @Override
    public boolean isDownloadingData(@NonNull ConfInstInfo inst, int type, int index) {
        return isDownloadingDataImpl(toNativeData(inst), type, index);
    }

    @Override
    public int getItemsCountOf(@NonNull ConfInstInfo inst, int type) {
        return getItemsCountOfImpl(toNativeData(inst), type);
    }

    @Override
    @Nullable
    public ConfFaceMakeupItem getItem(@NonNull ConfInstInfo inst, int type, int filterIndex) {
        // The native result is typed Object. instanceof is false for null and for any other class,
        // so both cases come back as null instead of throwing ClassCastException.
        Object obj = getItemImpl(toNativeData(inst), type, filterIndex);
        if (obj instanceof ConfFaceMakeupItem) {
            return (ConfFaceMakeupItem) obj;
        }
        return null;
    }

    @Override
    public boolean isMinResourceDownloaded(@NonNull ConfInstInfo inst, int type) {
        return isMinResourceDownloadedImpl(toNativeData(inst), type);
    }

    @Override
    @Nullable
    public ConfFaceMakeupItem getItemByIndex(@NonNull ConfInstInfo inst, int type, int filterIndex) {
        // Same narrowing as getItem: a null result or one that is not a ConfFaceMakeupItem yields
        // null.
        Object obj = getItemByIndexImpl(toNativeData(inst), type, filterIndex);
        if (obj instanceof ConfFaceMakeupItem) {
            return (ConfFaceMakeupItem) obj;
        }
        return null;
    }

    @Override
    public boolean isCustomFilter(@NonNull ConfInstInfo inst, int index) {
        return isCustomFilterImpl(toNativeData(inst), index);
    }

    @Override
    public boolean isItemDataReady(@NonNull ConfInstInfo inst, int type, int filterIndex) {
        return isItemDataReadyImpl(toNativeData(inst), type, filterIndex);
    }

    @Override
    public boolean downloadData(@NonNull ConfInstInfo inst, int type, int filterIndex) {
        return DownloadDataImpl(toNativeData(inst), type, filterIndex);
    }

    /**
     * These declarations are bound to native code by name and parameter signature. Renaming one or
     * changing its parameters needs a matching native change, or the call throws
     * UnsatisfiedLinkError.
     */
    private native boolean refreshDataImpl(@NonNull byte[] inst);

    private native boolean isDownloadingDataImpl(@NonNull byte[] inst, int type, int filterIndex);

    private native int getItemsCountOfImpl(@NonNull byte[] inst, int type);

    private native Object getItemImpl(@NonNull byte[] inst, int type, int filterIndex);

    private native boolean isMinResourceDownloadedImpl(@NonNull byte[] inst, int type);

    private native Object getItemByIndexImpl(@NonNull byte[] inst, int type, int filterIndex);

    private native boolean isCustomFilterImpl(@NonNull byte[] inst, int index);

    private native boolean isItemDataReadyImpl(@NonNull byte[] inst, int type, int filterIndex);

    private native boolean DownloadDataImpl(@NonNull byte[] inst, int type, int filterIndex);

}
