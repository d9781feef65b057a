/*
 * Connects the UI-related meeting queries of the UIMgr interface to native code and turns native
 * user data back into ConfUserInfo objects. Each public method returns a default while the SDK
 * manager is uninitialized. Methods tied to a conference instance encode ConfInstInfo through
 * ConfInstInfoCodec before the native call. Others, such as the host and moderator lookups, the
 * emoji mapping, layout checks and image saving, take only plain arguments. User results arrive as
 * byte arrays and go through toUserList or toUser, which decode them with the same codec.
 * ConfUserInfo lists are never returned as null, but the single-user lookup can be.
 */
package us.zoom.component.sdk.meetingsdk.jni.uiManagement;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.ConfUserInfo;
import us.zoom.proguard.UIMgr;

public class ZmUINative implements UIMgr {

    /**
     * Returns encoded user data rather than objects; the wrapper decodes it with toUserList.
     */
    private native byte[] getOrderedUsersForSpolightedViewImpl(@NonNull byte[] instInfoByteArray);

    private native long[] getSpotlightedUserIDsImpl(@NonNull byte[] instInfoByteArray);

    private native boolean isUserSpotlightedImpl(@NonNull byte[] instInfoByteArray, long userId);

    private native int checkSendOrStopLipsyncAvatarImpl(@NonNull byte[] instInfoByteArray);

    private native boolean isFollowHostVideoOrderImpl(@NonNull byte[] instInfoByteArray);

    private native boolean isVideoEffectsAppliedImpl(@NonNull byte[] instInfoByteArray);

    private native boolean someoneIsSendingVideoImpl(@NonNull byte[] instInfoByteArray, boolean isPureAudio);

    private native boolean download3DAvatarDataImpl(@NonNull byte[] instInfoByteArray, boolean isPureAudio);

    private native boolean canSubscribeUserVideoUnderVideoFocusModeImpl(@NonNull byte[] instInfoByteArray, long subscriptionUserId);

    private native boolean canSubscribeUserVideoWhenStopIncomingVideoImpl(@NonNull byte[] instInfoByteArray, long subUserId);

    /**
     * Takes no conference-instance bytes, so the whitelist call works only from the two user ids.
     */
    private native boolean fillVideoFocusModeWhitelistImpl(long panelistUserId, long whitelistUserId);

    private native boolean disableImmersiveViewImpl();

    private native boolean is3DAvatarDataReadyImpl(@NonNull byte[] instInfoByteArray, boolean dataReady);

    private native byte[] getSLInterpretersImpl(@NonNull byte[] instInfoByteArray, boolean isInterpreters);

    private native byte[] getOnHoldUsersImpl(@NonNull byte[] instInfoByteArray);

    /**
     * Like the two methods below, this takes no arguments and returns encoded user data for the
     * wrapper to decode.
     */
    private native byte[] getHostCoHostImpl();

    private native byte[] getBOModeratorsImpl();

    private native byte[] getOriginalHostImpl();
    /**
     * Both emoji lookups receive the string as is and return an int, which the wrapper passes
     * through.
     */
    private native int getEmojiTypeEnumFromUnicodeImpl(@NonNull String emojiUnicode);
    private native int getEmojiSkinEnumFromUnicodeImpl(@NonNull String emojiUnicode);
    private native boolean isLayoutCompatibleImpl(@NonNull String layoutName, boolean isTermsOfService);

    private native int getWebinarPartCountImpl(boolean taskflag, boolean isMyPart, boolean needOtherHosts);

    /**
     * Receives the Bitmap object itself, not encoded bytes, along with the target path.
     */
    private native boolean saveImageDataImpl(@NonNull String fullPath, @NonNull Bitmap bmp);

    private native void setIsInCNAreaImpl(boolean isInCNArea);


    @NonNull
    private byte[] toByteArray(@NonNull ConfInstInfo confInstInfo) {
        return ConfInstInfoCodec.INSTANCE.encode(confInstInfo);
    }

    /**
     * Turns a native user-list payload into objects. Whenever the codec yields null, the method
     * returns a new empty mutable list instead, so every list-returning wrapper can honour its
     * non-null contract without its own check.
     */
    @NonNull
    private List<ConfUserInfo> toUserList(@Nullable byte[] bytes) {
        List<ConfUserInfo> lst = ConfInstInfoCodec.INSTANCE.decodeUsers(bytes);
        if (lst != null) {
            return lst;
        }

        return new ArrayList<>();
    }

    /**
     * Unlike toUserList, this lets a null decode result through, so getOriginalHost can return
     * null even after initialization.
     */
    @Nullable
    private ConfUserInfo toUser(@Nullable byte[] bytes) {
        return ConfInstInfoCodec.INSTANCE.decodeUser(bytes);
    }

    @NonNull
    @Override
    public long[] getSpotlightedUserIDs(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // Returns a fresh empty array rather than null before initialization, in line with the
            // @NonNull annotation.
            return new long[0];
        }

        return getSpotlightedUserIDsImpl(toByteArray(confInstInfo));
    }

    @Override
    public boolean isUserSpotlighted(@NonNull ConfInstInfo confInstInfo, long userId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isUserSpotlightedImpl(toByteArray(confInstInfo), userId);
    }

    @Override
    public int checkSendOrStopLipsyncAvatar(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        return checkSendOrStopLipsyncAvatarImpl(toByteArray(confInstInfo));
    }

    @Override
    public boolean isFollowHostVideoOrder(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isFollowHostVideoOrderImpl(toByteArray(confInstInfo));
    }

    @Override
    public boolean isVideoEffectsApplied(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isVideoEffectsAppliedImpl(toByteArray(confInstInfo));
    }

    @Override
    public boolean isSomeoneIsSendingVideo(@NonNull ConfInstInfo confInstInfo, boolean isPureAudio) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // The public name and the native name differ slightly, so search for both when tracing
        // this call.
        return someoneIsSendingVideoImpl(toByteArray(confInstInfo), isPureAudio);
    }

    @Override
    public boolean download3DAvatarData(@NonNull ConfInstInfo confInstInfo, boolean isPureAudio) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return download3DAvatarDataImpl(toByteArray(confInstInfo), isPureAudio);
    }

    @Override
    public boolean canSubscribeUserVideoUnderVideoFocusMode(@NonNull ConfInstInfo confInstInfo, long subscriptionUserId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return canSubscribeUserVideoUnderVideoFocusModeImpl(toByteArray(confInstInfo), subscriptionUserId);
    }

    @Override
    public boolean canSubscribeUserVideoWhenStopIncomingVideo(@NonNull ConfInstInfo confInstInfo, long subUserId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return canSubscribeUserVideoWhenStopIncomingVideoImpl(toByteArray(confInstInfo), subUserId);
    }

    @Override
    public boolean fillVideoFocusModeWhitelist(long panelistUserId, long whitelistUserId) {
        // The initialization guard is the only Java-side check; the two ids go to native code
        // untouched.
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return fillVideoFocusModeWhitelistImpl(panelistUserId, whitelistUserId);
    }

    @Override
    public boolean disableImmersiveView() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // Takes no arguments at all, and the only Java-side condition is SDK initialization.
        return disableImmersiveViewImpl();
    }

    @Override
    public boolean is3DAvatarDataReady(@NonNull ConfInstInfo confInstInfo, boolean dataReady) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return is3DAvatarDataReadyImpl(toByteArray(confInstInfo), dataReady);
    }

    @NonNull
    @Override
    public List<ConfUserInfo> getSLInterpreters(@NonNull ConfInstInfo confInstInfo, boolean isInterpreters) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // Each call returns a new list, so a caller may change it without affecting later
            // results.
            return new ArrayList<>();
        }

        return toUserList(getSLInterpretersImpl(toByteArray(confInstInfo), isInterpreters));
    }

    @NonNull
    @Override
    public List<ConfUserInfo> getOnHoldUsers(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return new ArrayList<>();
        }

        return toUserList(getOnHoldUsersImpl(toByteArray(confInstInfo)));
    }

    @NonNull
    @Override
    public List<ConfUserInfo> getHostCoHost() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return new ArrayList<>();
        }
        // These lookups need no conference instance, so no encoding step comes before the native
        // call.
        return toUserList(getHostCoHostImpl());
    }

    @NonNull
    @Override
    public List<ConfUserInfo> getBOModerators() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return new ArrayList<>();
        }

        return toUserList(getBOModeratorsImpl());
    }

    @Override
    public int getEmojiTypeEnumFromUnicode(@NonNull String emojiUnicode) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // Returns 0 for any input before initialization, whatever the string contains.
            return 0;
        }
        return getEmojiTypeEnumFromUnicodeImpl(emojiUnicode);
    }

    @Override
    public int getEmojiSkinEnumFromUnicode(@NonNull String emojiUnicode) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getEmojiSkinEnumFromUnicodeImpl(emojiUnicode);
    }

    @Nullable
    @Override
    public ConfUserInfo getOriginalHost() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }

        // A null result can mean the SDK is uninitialized, native code returned null, or the codec
        // decoded nothing.
        return toUser(getOriginalHostImpl());
    }

    @Override
    public boolean isLayoutCompatible(@NonNull String layoutName, boolean isTermsOfService) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // Before initialization every layout is reported as incompatible.
        return isLayoutCompatibleImpl(layoutName, isTermsOfService);
    }

    @Override
    public int getWebinarPartCount(boolean taskflag, boolean isMyPart, boolean needOtherHosts) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // All three flags are forwarded in the order they were received; 0 is also the
        // uninitialized fallback.
        return getWebinarPartCountImpl(taskflag, isMyPart, needOtherHosts);
    }

    @Override
    public boolean saveImageData(@NonNull String fullPath, @NonNull Bitmap bmp) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // Returns false without writing anything if the SDK is uninitialized; otherwise it
            // returns the native result.
            return false;
        }
        return saveImageDataImpl(fullPath, bmp);
    }

    @Override
    public void setIsInCNArea(boolean isInCNArea) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // Since this method returns nothing, a call before initialization is silently dropped
            // and the value is not stored for later.
            return;
        }
        setIsInCNAreaImpl(isInCNArea);
    }


    @NonNull
    @Override
    public List<ConfUserInfo> getOrderedUsersForSpolightedView(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return new ArrayList<>();
        }

        // Decodes through toUserList, so an undecodable or null payload becomes an empty list.
        return toUserList(getOrderedUsersForSpolightedViewImpl(toByteArray(confInstInfo)));
    }
}
