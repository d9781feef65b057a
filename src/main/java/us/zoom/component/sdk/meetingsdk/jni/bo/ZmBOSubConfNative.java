/*
 * Maps a user from a sub-conference to main-conference data by a round trip through native code.
 * Each public method checks SDK initialization and serializes the given ConfUserInfo to bytes with
 * ConfInstInfoCodec.Encoder. It passes those bytes, together with the int i, to a native method.
 * It then either returns the native boolean directly or decodes the returned bytes into a
 * BuddyInfo or ConfUserInfo.
 */
package us.zoom.component.sdk.meetingsdk.jni.bo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.BOSubConfApi;
import us.zoom.proguard.BuddyInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.ConfUserInfo;

public class ZmBOSubConfNative implements BOSubConfApi {
    /**
     * Called inside each public method's native argument list, so encoding runs once per call and
     * only after the initialization check has passed.
     */
    @NonNull
    private byte[] serializeUser(@NonNull ConfUserInfo confUserInfo) {
        return ConfInstInfoCodec.Encoder.serializeUser(confUserInfo);
    }

    @Nullable
    private ConfUserInfo parseUser(@NonNull byte[] bArr) {
        return ConfInstInfoCodec.Encoder.parseUser(bArr);
    }

    @Nullable
    private BuddyInfo parseBuddy(@NonNull byte[] bArr) {
        return ConfInstInfoCodec.Encoder.parseBuddy(bArr);
    }

    /**
     * The false fallback means an uninitialized SDK looks the same as a native answer of false for
     * this user.
     */
    @Override // us.zoom.proguard.BOSubConfApi
    public boolean isViewOnlyInMainConf(int i, @NonNull ConfUserInfo confUserInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isViewOnlyInMainConfImpl(i, serializeUser(confUserInfo));
    }

    @Override // us.zoom.proguard.BOSubConfApi
    @Nullable
    public BuddyInfo getMainBuddyFromSubUser(int i, @NonNull ConfUserInfo confUserInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return parseBuddy(getMainBuddyFromSubUserImpl(i, serializeUser(confUserInfo)));
    }

    /**
     * The user goes in as encoded bytes and comes back as a newly decoded ConfUserInfo, or null if
     * the SDK is uninitialized or the codec returns null.
     */
    @Override // us.zoom.proguard.BOSubConfApi
    @Nullable
    public ConfUserInfo getMainUserFromSubUser(int i, @NonNull ConfUserInfo confUserInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return parseUser(getMainUserFromSubUserImpl(i, serializeUser(confUserInfo)));
    }

    private native byte[] getMainBuddyFromSubUserImpl(int i, byte[] bArr);

    private native byte[] getMainUserFromSubUserImpl(int i, byte[] bArr);

    private native boolean isViewOnlyInMainConfImpl(int i, byte[] bArr);
}
