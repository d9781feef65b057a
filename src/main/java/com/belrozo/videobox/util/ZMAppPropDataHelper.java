package com.belrozo.videobox.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.Logger2;

/**
 * The app's properties ("android.prop.key..." keys, e.g. the tab to restore or a caption setting),
 * kept by the native core's property store so both processes read the same values. Reads and
 * writes fail (isSuccess false) until the meeting process marks the store ready.
 */
public class ZMAppPropDataHelper {
    private static final String TAG = "ZMAppPropDataHelper";
    private static final ZMAppPropDataHelper INSTANCE = new ZMAppPropDataHelper();

    private volatile boolean mReady = false;

    private ZMAppPropDataHelper() {
    }

    @NonNull
    public static ZMAppPropDataHelper getInstance() {
        return INSTANCE;
    }

    public void setReady(boolean ready) {
        mReady = ready;
    }

    public boolean isReady() {
        return mReady;
    }

    /** The outcome of a boolean read: whether the store answered and the value it holds. */
    @NonNull
    public ZMPolicyDataHelper.BooleanQueryResult getBooleanValue(@NonNull String key) {
        if (!mReady) {
            return new ZMPolicyDataHelper.BooleanQueryResult(false, false);
        }
        boolean[] out = new boolean[1];
        boolean success = queryBooleanValueImpl(key, out);
        return new ZMPolicyDataHelper.BooleanQueryResult(success, success && out[0]);
    }

    public boolean setBooleanValue(@NonNull String key, boolean value) {
        if (!mReady) {
            Logger2.warn(TAG, "setBooleanValue before ready: " + key);
            return false;
        }
        return setBooleanValueImpl(key, value);
    }

    @Nullable
    public String getStringValue(@NonNull String key) {
        if (!mReady) {
            return null;
        }
        return queryStringValueImpl(key);
    }

    public boolean setStringValue(@NonNull String key, @Nullable String value) {
        if (!mReady) {
            Logger2.warn(TAG, "setStringValue before ready: " + key);
            return false;
        }
        return setStringValueImpl(key, value == null ? "" : value);
    }

    private native boolean queryBooleanValueImpl(@NonNull String key, @NonNull boolean[] out);

    private native boolean setBooleanValueImpl(@NonNull String key, boolean value);

    @Nullable
    private native String queryStringValueImpl(@NonNull String key);

    private native boolean setStringValueImpl(@NonNull String key, @NonNull String value);
}
