package com.belrozo.videobox.confapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import us.zoom.proguard.MainboardGate;

/**
 * The participants of one conference instance (JNI): the native core looks users up by their node id; each user comes back as a CmmUser over its native handle.
 */
public class CmmUserList {
    private static final String TAG = "CmmUserList";

    private final int mConfInstType;

    public CmmUserList(int confInstType) {
        mConfInstType = confInstType;
    }

    public int getConfInstType() {
        return mConfInstType;
    }

    @Nullable
    public CmmUser getUserById(long userId) {
        if (!MainboardGate.isLoaded()) {
            return null;
        }
        long handle = getUserByIdImpl(mConfInstType, userId);
        return handle == 0 ? null : new CmmUser(handle);
    }

    @Nullable
    public CmmUser getMyself() {
        if (!MainboardGate.isLoaded()) {
            return null;
        }
        long handle = getMyselfImpl(mConfInstType);
        return handle == 0 ? null : new CmmUser(handle);
    }

    @Nullable
    public CmmUser getUserAt(int index) {
        if (!MainboardGate.isLoaded()) {
            return null;
        }
        long handle = getUserAtImpl(mConfInstType, index);
        return handle == 0 ? null : new CmmUser(handle);
    }

    public int getUserCount() {
        if (!MainboardGate.isLoaded()) {
            return 0;
        }
        return getUserCountImpl(mConfInstType);
    }

    @Nullable
    public CmmUser getHostUser() {
        if (!MainboardGate.isLoaded()) {
            return null;
        }
        long handle = getHostUserImpl(mConfInstType);
        return handle == 0 ? null : new CmmUser(handle);
    }

    private native long getUserByIdImpl(int confInstType, long userId);
    private native long getMyselfImpl(int confInstType);
    private native long getUserAtImpl(int confInstType, int index);
    private native int getUserCountImpl(int confInstType);
    private native long getHostUserImpl(int confInstType);
}
