package com.belrozo.videobox.confapp;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.MainboardGate;

/**
 * The native core's conference UI manager: the SDK main module starts it with the process; it keeps
 * the order the meeting's video views show their users in (the spotlight order, among others).
 */
public class ZmNativeUIMgr {
    private static final String TAG = "ZmNativeUIMgr";
    private static final ZmNativeUIMgr INSTANCE = new ZmNativeUIMgr();

    private long mNativeHandle = 0;

    @NonNull
    public static ZmNativeUIMgr getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize() {
        if (mNativeHandle != 0 || !MainboardGate.isLoaded()) {
            return;
        }
        mNativeHandle = nativeInit();
        Logger2.info(TAG, "initialize: " + (mNativeHandle != 0));
    }

    public synchronized void uninitialize() {
        if (mNativeHandle == 0) {
            return;
        }
        nativeUninit(mNativeHandle);
        mNativeHandle = 0;
    }

    /** The node ids of the spotlighted users, in the order the spotlight view shows them. */
    @NonNull
    public synchronized List<Long> getOrderedUsersForSpolightedView() {
        List<Long> users = new ArrayList<>();
        if (mNativeHandle == 0) {
            return users;
        }
        long[] ids = getOrderedUsersForSpolightedViewImpl(mNativeHandle);
        if (ids != null) {
            for (long id : ids) {
                users.add(id);
            }
        }
        return users;
    }

    private native long nativeInit();

    private native void nativeUninit(long handle);

    private native long[] getOrderedUsersForSpolightedViewImpl(long handle);
}
