/*
 * Looks up a meeting participant by unique join index in native code and converts the returned
 * bytes into Java objects. Each public method checks SDK initialization, calls a private native
 * method that yields a byte array, then decodes it through ConfInstInfoCodec.Encoder into a
 * BuddyInfo or ConfUserInfo. The result is null when the SDK is not initialized or when the codec
 * returns null.
 */
package us.zoom.component.sdk.meetingsdk.jni.bo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.BOMainConfApi;
import us.zoom.proguard.BuddyInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.ConfUserInfo;

public class ZmBOMainConfNative implements BOMainConfApi {

    /**
     * Decoding is done entirely by the codec; these two helpers give the three lookups one shared
     * parse path each for buddies and users.
     */
    @Nullable
    private BuddyInfo parseBuddy(@NonNull byte[] bArr) {
        return ConfInstInfoCodec.Encoder.parseBuddy(bArr);
    }

    @Nullable
    private ConfUserInfo parseUser(@NonNull byte[] bArr) {
        return ConfInstInfoCodec.Encoder.parseUser(bArr);
    }

    @Override // us.zoom.proguard.BOMainConfApi
    @Nullable
    public BuddyInfo getBuddyByUniqueJoinIndex(long uniqueJoinIndex) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return parseBuddy(getBuddyByUniqueJoinIndexImpl(uniqueJoinIndex));
    }

    /**
     * Follows the same path as getBuddyByUniqueJoinIndex but through a separate native lookup, so
     * the two can return different results for the same index.
     */
    @Override // us.zoom.proguard.BOMainConfApi
    @Nullable
    public BuddyInfo getLeftBuddyByUniqueJoinIndex(long uniqueJoinIndex) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return parseBuddy(getLeftBuddyByUniqueJoinIndexImpl(uniqueJoinIndex));
    }

    @Override // us.zoom.proguard.BOMainConfApi
    @Nullable
    public ConfUserInfo getUserByUniqueJoinIndex(long uniqueJoinIndex) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return parseUser(getUserByUniqueJoinIndexImpl(uniqueJoinIndex));
    }

    private native byte[] getBuddyByUniqueJoinIndexImpl(long uniqueJoinIndex);

    private native byte[] getLeftBuddyByUniqueJoinIndexImpl(long uniqueJoinIndex);

    private native byte[] getUserByUniqueJoinIndexImpl(long uniqueJoinIndex);
}
