/*
 * Answers per-participant queries for the BuddyProvider interface by handing each one to a native
 * method. Every public method runs the same two steps. It first asks ZmMeetingSDKMgr whether the
 * SDK is initialized, and if not it returns a fixed default (0, 0L, false or an empty string)
 * without touching native code. Otherwise it encodes the given BuddyInfo into a byte array with
 * toBytes, passes those bytes to the matching private native method, and returns that result
 * unchanged. No state is kept between calls, so each query encodes its BuddyInfo afresh.
 */
package us.zoom.component.sdk.meetingsdk.jni.buddy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.BuddyInfo;
import us.zoom.proguard.BuddyProvider;

public class ZmBuddyNative implements BuddyProvider {
    /**
     * The native methods have no Java bodies and are bound through JNI. Calling one whose native
     * implementation has not been linked throws UnsatisfiedLinkError, which the initialization
     * checks below do not catch. Each takes only the encoded bytes of one BuddyInfo, never the
     * object itself.
     */
    private native String getEmailImpl(byte[] bytes);

    private native String getJIDImpl(byte[] bytes);

    private native String getNameImpl(byte[] bytes);

    private native int getRoleImpl(byte[] bytes);

    private native int getSkinToneImpl(byte[] bytes);

    private native long getNodeIDImpl(byte[] bytes);

    private native long getRaiseHandTimestampImpl(byte[] bytes);

    private native boolean getRaisedHandStatusImpl(byte[] bytes);

    private native boolean isAttendeeCanTalkImpl(byte[] bytes);

    private native boolean isCompanionZEUserImpl(byte[] bytes);

    private native boolean isGuestImpl(byte[] bytes);

    private native boolean isH323Impl(byte[] bytes);

    private native boolean isInAttentionModeImpl(byte[] bytes);

    private native boolean isInCompanionModeImpl(byte[] bytes);

    private native boolean isOfflineUserImpl(byte[] bytes);

    private native boolean isTelephoneImpl(byte[] bytes);

    private native boolean isAttendeeSupportTemporarilyFeatureImpl(byte[] bytes);

    private native boolean isCrcFreeUserImpl(byte[] bytes);

    private native boolean isAudioUnencryptedImpl(byte[] bytes);

    private native boolean isShareUnencryptedImpl(byte[] bytes);

    private native boolean isVideoUnencryptedImpl(byte[] bytes);

    private native boolean supportGreenRoomImpl(byte[] bytes);


    private native boolean isSupportZESwitchCompanionModeImpl(byte[] bytes);

    /**
     * Encodes the whole BuddyInfo on every call, even when only one field is asked for. The native
     * side receives only this byte array, so its decoding must agree with ConfInstInfoCodec's
     * encoding.
     */
    @NonNull
    private byte[] toBytes(@NonNull BuddyInfo info) {
        return ConfInstInfoCodec.Encoder.encode(info);
    }

    @Override
    public long getRaiseHandTimestamp(@NonNull BuddyInfo buddyInfo) {
        // This guard is shared by every public method. Before initialization the native layer is
        // skipped, so callers cannot tell this default 0L from a real timestamp of 0 returned by
        // the native call.
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0L;
        }

        return getRaiseHandTimestampImpl(toBytes(buddyInfo));
    }

    @Override
    public int getSkinTone(@NonNull BuddyInfo buddyInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // Returns a skin tone of 0 before initialization, which looks the same as a native
            // result of 0.
            return 0;
        }

        return getSkinToneImpl(toBytes(buddyInfo));
    }

    @Override
    public boolean isCompanionZEUser(@NonNull BuddyInfo buddyInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isCompanionZEUserImpl(toBytes(buddyInfo));
    }

    @Override
    public boolean isGuest(@NonNull BuddyInfo buddyInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isGuestImpl(toBytes(buddyInfo));
    }

    @Override
    public boolean isAudioUnencrypted(@NonNull BuddyInfo buddyInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isAudioUnencryptedImpl(toBytes(buddyInfo));
    }

    @Override
    public boolean isOfflineUser(@NonNull BuddyInfo buddyInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isOfflineUserImpl(toBytes(buddyInfo));
    }

    @Override
    public boolean isAttendeeSupportTemporarilyFeature(@NonNull BuddyInfo buddyInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isAttendeeSupportTemporarilyFeatureImpl(toBytes(buddyInfo));
    }


    @Override
    public boolean isShareUnencrypted(@NonNull BuddyInfo buddyInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isShareUnencryptedImpl(toBytes(buddyInfo));
    }

    @Override
    public boolean isSupportZESwitchCompanionMode(@NonNull BuddyInfo buddyInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSupportZESwitchCompanionModeImpl(toBytes(buddyInfo));
    }

    @Override
    public boolean isVideoUnencrypted(@NonNull BuddyInfo buddyInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isVideoUnencryptedImpl(toBytes(buddyInfo));
    }

    @Override
    @Nullable
    public String getEmail(@NonNull BuddyInfo buddyInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // Returns an empty string rather than null when not initialized, although the method
            // is marked @Nullable. The native result is passed through unchanged, so callers must
            // handle both null and "".
            return "";
        }

        return getEmailImpl(toBytes(buddyInfo));
    }

    @Override
    public boolean supportGreenRoom(@NonNull BuddyInfo buddyInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return supportGreenRoomImpl(toBytes(buddyInfo));
    }

    @Override
    public long getNodeID(@NonNull BuddyInfo buddyInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // A node ID of 0L here only means the SDK was not initialized; the caller cannot tell
            // it apart from a native value of 0.
            return 0L;
        }

        return getNodeIDImpl(toBytes(buddyInfo));
    }

    @Override
    @Nullable
    public String getName(@NonNull BuddyInfo buddyInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // Follows the same rule as getEmail: "" before initialization, and possibly null from
            // getNameImpl afterwards.
            return "";
        }

        return getNameImpl(toBytes(buddyInfo));
    }

    @Override
    public boolean getRaisedHandStatus(@NonNull BuddyInfo buddyInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // Reports the hand as not raised before initialization, matching the 0L timestamp that
            // getRaiseHandTimestamp gives in the same state.
            return false;
        }

        return getRaisedHandStatusImpl(toBytes(buddyInfo));
    }

    @Override
    public boolean isH323(@NonNull BuddyInfo buddyInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isH323Impl(toBytes(buddyInfo));
    }

    @Override
    public boolean isInAttentionMode(@NonNull BuddyInfo buddyInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isInAttentionModeImpl(toBytes(buddyInfo));
    }

    @Override
    @Nullable
    public String getJID(@NonNull BuddyInfo buddyInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // Follows the same rule as getEmail: "" before initialization, and whatever getJIDImpl
            // returns afterwards, null included.
            return "";
        }

        return getJIDImpl(toBytes(buddyInfo));
    }

    @Override
    public int getRole(@NonNull BuddyInfo buddyInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // Returns role 0 before initialization. Nothing here separates that from getRoleImpl
            // returning 0 for an initialized SDK.
            return 0;
        }

        return getRoleImpl(toBytes(buddyInfo));
    }

    @Override
    public boolean isAttendeeCanTalk(@NonNull BuddyInfo buddyInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isAttendeeCanTalkImpl(toBytes(buddyInfo));
    }

    @Override
    public boolean isTelephone(@NonNull BuddyInfo buddyInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isTelephoneImpl(toBytes(buddyInfo));
    }

    @Override
    public boolean isInCompanionMode(@NonNull BuddyInfo buddyInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isInCompanionModeImpl(toBytes(buddyInfo));
    }

    @Override
    public boolean isCrcFreeUser(@NonNull BuddyInfo buddyInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isCrcFreeUserImpl(toBytes(buddyInfo));
    }
}
