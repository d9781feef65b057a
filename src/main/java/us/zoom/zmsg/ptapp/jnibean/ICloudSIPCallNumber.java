package us.zoom.zmsg.ptapp.jnibean;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * A contact's cloud PBX numbers as the native core holds them (ZoomBuddy.getCloudSIPCallNumber): the
 * extension, the company's main number and the direct numbers; the object carries only the native handle.
 */
public class ICloudSIPCallNumber {
    private final long mNativeHandle;

    public ICloudSIPCallNumber(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    @Nullable
    public String getExtension() {
        return mNativeHandle == 0 ? null : getExtensionImpl(mNativeHandle);
    }

    @Nullable
    public String getCompanyNumber() {
        return mNativeHandle == 0 ? null : getCompanyNumberImpl(mNativeHandle);
    }

    @Nullable
    public List<String> getDirectNumber() {
        return mNativeHandle == 0 ? null : getDirectNumberImpl(mNativeHandle);
    }

    private native String getExtensionImpl(long handle);

    private native String getCompanyNumberImpl(long handle);

    private native List<String> getDirectNumberImpl(long handle);
}
