/*
 * Forwards share-session queries and settings of the ShareMgr interface to native code. Each
 * public method returns a fixed default (false, 0 or null) while the meeting SDK manager is
 * uninitialized. Otherwise it encodes the ConfInstInfo with ConfInstInfoCodec and returns the
 * native result unchanged. No fields are kept, so SDK initialization is the only ordering the
 * calls depend on.
 */
package us.zoom.component.sdk.meetingsdk.jni.share;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.ShareMgr;

public class ZmShareMgrNative implements ShareMgr {

    private native long getSpotlightShareImpl(@NonNull byte[] instInfoByteArray);

    private native byte[] getSortedAutoSubscribableShareSourceBriefInfoImpl(@NonNull byte[] instInfoByteArray);

    private native boolean needPromptStopShareWhenSwitchRoomImpl(@NonNull byte[] instInfoByteArray);

    private native boolean isShareSessionCompletedImpl(@NonNull byte[] instInfoByteArray);

    private native boolean setShareSettingTypeImpl(@NonNull byte[] instInfoByteArray, int flag);

    private native int getShareSettingTypeImpl(@NonNull byte[] instInfoByteArray);

    /**
     * Builds new bytes on every call, so each native call sees the current state of the instance.
     */
    @NonNull
    private byte[] toByteArray(@NonNull ConfInstInfo confInstInfo) {
        return ConfInstInfoCodec.INSTANCE.encode(confInstInfo);
    }

    @Override
    public boolean needPromptStopShareWhenSwitchRoom(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return needPromptStopShareWhenSwitchRoomImpl(toByteArray(confInstInfo));
    }

    @Override
    public boolean isShareSessionCompleted(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isShareSessionCompletedImpl(toByteArray(confInstInfo));
    }

    @Override
    public boolean setShareSettingType(@NonNull ConfInstInfo confInstInfo, int flag) {
        // A setting change attempted before initialization is dropped and reported as false.
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return setShareSettingTypeImpl(toByteArray(confInstInfo), flag);
    }

    @Override
    public int getShareSettingType(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getShareSettingTypeImpl(toByteArray(confInstInfo));
    }

    @Nullable
    @Override
    public byte[] getSortedAutoSubscribableShareSourceBriefInfo(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // The encoded brief-info bytes come back undecoded; before initialization the result
            // is null.
            return null;
        }

        return getSortedAutoSubscribableShareSourceBriefInfoImpl(toByteArray(confInstInfo));
    }

    @Override
    public long getSpotlightShare(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // Returns 0 before initialization, which callers cannot tell apart from a native
            // result of 0.
            return 0;
        }

        return getSpotlightShareImpl(toByteArray(confInstInfo));
    }
}
