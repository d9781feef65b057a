package com.belrozo.videobox.ptapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MainboardGate;

import com.belrozo.videobox.common.user.PTSettingHelper;
import com.belrozo.videobox.common.user.PTUserSetting;


/**
 * The signed-in user as the PT app's native core knows it. Calls answer defaults until the mainboard's native library is loaded.
 */
public class ZmPTUserApp {
    private static final String TAG = "ZmPTUserApp";

    private final PTUserSetting mUserSetting = new PTUserSetting();
    private final PTSettingHelper mSettingHelper = new PTSettingHelper();

    /** The meeting settings of the users, by user id. */
    @NonNull
    public PTUserSetting getUserSetting() {
        return mUserSetting;
    }

    /** The signed-in user's own meeting settings. */
    @NonNull
    public PTSettingHelper getSettingHelper() {
        return mSettingHelper;
    }

    @Nullable
    public String getMyName() {
        if (!MainboardGate.isLoaded()) {
            return "";
        }
        return getMyNameImpl();
    }

    @Nullable
    public String getMyUserId() {
        if (!MainboardGate.isLoaded()) {
            return "";
        }
        return getMyUserIdImpl();
    }

    @Nullable
    public String getUserDisplayName(@Nullable String userId) {
        if (!MainboardGate.isLoaded()) {
            return "";
        }
        return getUserDisplayNameImpl(userId);
    }

    /**
     * Changes the signed-in user's first, last and display name (the profile's name page). Returns whether the core
     * took the request; the profile is updated when the core reports it.
     */
    public boolean updateMyName(@Nullable String firstName, @Nullable String lastName, @Nullable String displayName) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return updateMyNameImpl(firstName, lastName, displayName);
    }

    private native String getMyNameImpl();
    private native boolean updateMyNameImpl(String firstName, String lastName, String displayName);
    private native String getMyUserIdImpl();
    private native String getUserDisplayNameImpl(String userId);
}
