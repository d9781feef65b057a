package us.zoom.zmsg.ptapp.jnibean;

import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.zmsg.model.pbx.PhoneBean;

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

    /** The type and label of the number shown for the contact, and its count of numbers; null for none. */
    @Nullable
    public PhoneBean getPhoneBean() {
        return mNativeHandle == 0 ? null : getPhoneBeanImpl(mNativeHandle);
    }

    private native String getExtensionImpl(long handle);

    private native String getCompanyNumberImpl(long handle);

    private native List<String> getDirectNumberImpl(long handle);

    private native PhoneBean getPhoneBeanImpl(long handle);
}
