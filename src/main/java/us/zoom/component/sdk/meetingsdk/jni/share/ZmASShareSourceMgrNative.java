/*
 * Routes each share-source query or command of the ASShareSourceMgr interface to a matching
 * private native method. Every public method first asks the meeting SDK manager whether it is
 * initialized. If it is not, the method returns a fixed default (false, 0 or null) and never
 * enters native code. Otherwise it encodes the ConfInstInfo argument into bytes with
 * ConfInstInfoCodec, passes those bytes and the remaining id arguments to the native method, and
 * returns the native result unchanged. The class keeps no fields, so SDK initialization is the
 * only ordering the calls depend on.
 */
package us.zoom.component.sdk.meetingsdk.jni.share;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ASShareSourceMgr;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;

/**
 * Holds no state of its own: the conference instance to act on travels into every call as freshly
 * encoded bytes, so nothing here has to be reset between meetings.
 */
public class ZmASShareSourceMgrNative implements ASShareSourceMgr {

    /**
     * Every instance-bound native method takes the encoded conference-instance bytes as its first
     * argument; the public wrappers always build those bytes with toByteArray.
     */
    private native boolean isSpotlightImpl(@NonNull byte[] instInfoByteArray, long shareSourceId);

    private native boolean isShareWatermarkEnabledImpl(@NonNull byte[] instInfoByteArray, long shareSourceId);

    private native boolean isSenderAnnotationSupportedImpl(@NonNull byte[] instInfoByteArray, long shareSourceId);

    private native boolean isValidShareSourceIdImpl(@NonNull byte[] instInfoByteArray, long shareSourceId);

    /**
     * Returns an int user id, which the wrapper passes through without any conversion.
     */
    private native int getSendingUserIdImpl(@NonNull byte[] instInfoByteArray, long shareSourceId);

    private native boolean isShareContentReceivingImpl(@NonNull byte[] instInfoByteArray, long shareSourceId);

    private native boolean isShareSourcePausedImpl(@NonNull byte[] instInfoByteArray, long shareSourceId);

    private native int getShareSessionTypeImpl(@NonNull byte[] instInfoByteArray, long shareSourceId);

    /**
     * Returns an opaque byte array that the wrapper hands back undecoded; the public method is
     * marked nullable, so callers must handle a null result.
     */
    private native byte[] getPresenterLayoutImpl(@NonNull byte[] instInfoByteArray, long shareSourceId);

    private native byte[] getSharerScreensParamImpl(@NonNull byte[] instInfoByteArray, long userId);

    private native int getSubscribableShareSourceCountImpl(@NonNull byte[] instInfoByteArray);

    private native boolean isMyShareSourceImpl(@NonNull byte[] instInfoByteArray, long shareSourceId);

    private native boolean checkHasRemoteControlPrivilegeImpl(@NonNull byte[] instInfoByteArray, long userId, long activeShareId);

    private native boolean canISelectShareScreenForProctoringModeImpl(@NonNull byte[] instInfoByteArray, long hostId);

    /**
     * Yields a long that the public method returns as is, with no unpacking on the Java side.
     */
    private native long getShareDataResolutionImpl(@NonNull byte[] instInfoByteArray, long shareSourceId);

    private native boolean isPresenterSharingAudioImpl(@NonNull byte[] instInfoByteArray, long userId);

    private native int getOthersViewableShareSourceCountImpl(@NonNull byte[] instInfoByteArray);

    private native int getShareFocusModeImpl(@NonNull byte[] instInfoByteArray);

    private native boolean isShareSourceInRemoteControllingStatusImpl(@NonNull byte[] instInfoByteArray, long shareSourceId, long activeShareId);

    private native boolean requestToStartShareDesktopForProctoringModeImpl(@NonNull byte[] instInfoByteArray, long hostId);

    private native boolean isUserSendingASShareImpl(@NonNull byte[] instInfoByteArray, long userId);

    /**
     * The isGrab flag is forwarded unchanged alongside both share ids; this file gives it no
     * meaning of its own.
     */
    private native boolean grabRemoteControllingStatusImpl(@NonNull byte[] instInfoByteArray, long requestShareSourceId, long activeShareId,
            boolean isGrab);

    private native boolean setShareFocusModeImpl(@NonNull byte[] instInfoByteArray, int focusMode);

    private native boolean requestSharerSwitchScreenImpl(@NonNull byte[] instInfoByteArray, long userId, int instId);

    /**
     * The only native method here that returns a Java collection directly, rather than a primitive
     * or raw bytes.
     */
    private native List<Long> getShareSourceIdsByUserIdImpl(byte[] instInfoByteArray, long userId);

    /**
     * Encodes through the shared codec singleton on every call, with no caching. Each native call
     * therefore sees the instance's fields as they are at that moment, at the cost of one encoding
     * per query.
     */
    @NonNull
    private byte[] toByteArray(@NonNull ConfInstInfo confInstInfo) {
        return ConfInstInfoCodec.INSTANCE.encode(confInstInfo);
    }

    @Override
    public boolean isSpotlight(@NonNull ConfInstInfo confInstInfo, long shareSourceId) {

        // The same guard opens every wrapper. Before initialization it returns a neutral default,
        // so a false result cannot tell "not initialized" apart from a real negative answer from
        // native code.
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isSpotlightImpl(toByteArray(confInstInfo), shareSourceId);
    }

    @Override
    public boolean isShareWatermarkEnabled(@NonNull ConfInstInfo confInstInfo, long shareSourceId) {

        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isShareWatermarkEnabledImpl(toByteArray(confInstInfo), shareSourceId);
    }

    @Override
    public boolean isSenderAnnotationSupported(@NonNull ConfInstInfo confInstInfo, long shareSourceId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isSenderAnnotationSupportedImpl(toByteArray(confInstInfo), shareSourceId);
    }

    @Override
    public boolean isValidShareSourceId(@NonNull ConfInstInfo confInstInfo, long shareSourceId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Because of the guard, every id counts as invalid until the SDK manager is initialized.
        return isValidShareSourceIdImpl(toByteArray(confInstInfo), shareSourceId);
    }

    @Override
    public int getSendingUserId(@NonNull ConfInstInfo confInstInfo, long shareSourceId) {
        // Returns 0 when the SDK is uninitialized, so a caller cannot tell that case apart from a
        // native result of 0.
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getSendingUserIdImpl(toByteArray(confInstInfo), shareSourceId);
    }

    @Override
    public boolean isShareContentReceiving(@NonNull ConfInstInfo confInstInfo, long shareSourceId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isShareContentReceivingImpl(toByteArray(confInstInfo), shareSourceId);
    }

    @Override
    public boolean isShareSourcePaused(@NonNull ConfInstInfo confInstInfo, long shareSourceId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isShareSourcePausedImpl(toByteArray(confInstInfo), shareSourceId);
    }

    @Override
    public int getShareSessionType(@NonNull ConfInstInfo confInstInfo, long shareSourceId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // A session type of 0 doubles as the uninitialized fallback.
            return 0;
        }
        return getShareSessionTypeImpl(toByteArray(confInstInfo), shareSourceId);
    }

    @Nullable
    @Override
    public byte[] getPresenterLayout(@NonNull ConfInstInfo confInstInfo, long shareSourceId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // Returns null rather than an empty array when uninitialized, matching the nullable
            // contract of this method.
            return null;
        }
        return getPresenterLayoutImpl(toByteArray(confInstInfo), shareSourceId);
    }

    @Nullable
    @Override
    public byte[] getSharerScreensParam(@NonNull ConfInstInfo confInstInfo, long shareSourceId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // The shareSourceId received here becomes the second argument of the native call.
        return getSharerScreensParamImpl(toByteArray(confInstInfo), shareSourceId);
    }

    @Override
    public int getSubscribableShareSourceCount(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // A count of 0 is returned before initialization, the same as when there are no
            // subscribable sources at all.
            return 0;
        }
        return getSubscribableShareSourceCountImpl(toByteArray(confInstInfo));
    }

    @Override
    public boolean isMyShareSource(@NonNull ConfInstInfo confInstInfo, long shareSourceId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isMyShareSourceImpl(toByteArray(confInstInfo), shareSourceId);
    }

    @Override
    public boolean checkHasRemoteControlPrivilege(@NonNull ConfInstInfo confInstInfo, long shareSourceId, long activeShareId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Both ids are forwarded in the same order they were received.
        return checkHasRemoteControlPrivilegeImpl(toByteArray(confInstInfo), shareSourceId, activeShareId);
    }

    @Override
    public boolean canISelectShareScreenForProctoringMode(@NonNull ConfInstInfo confInstInfo, long hostId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // hostId is passed straight through; the check itself happens entirely in native code.
        return canISelectShareScreenForProctoringModeImpl(toByteArray(confInstInfo), hostId);
    }

    @Override
    public long getShareDataResolution(@NonNull ConfInstInfo confInstInfo, long shareSourceId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // A zero resolution stands for "uninitialized" as well as for whatever native code
            // reports as 0.
            return 0;
        }
        return getShareDataResolutionImpl(toByteArray(confInstInfo), shareSourceId);
    }

    @Override
    public boolean isPresenterSharingAudio(@NonNull ConfInstInfo confInstInfo, long userId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isPresenterSharingAudioImpl(toByteArray(confInstInfo), userId);
    }

    @Override
    public int getOthersViewableShareSourceCount(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // Returns 0 before initialization; otherwise it returns the count computed by native code.
        return getOthersViewableShareSourceCountImpl(toByteArray(confInstInfo));
    }

    @Override
    public int getShareFocusMode(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // A focus mode of 0 is returned when uninitialized, so 0 can mean either that or a
            // real mode value.
            return 0;
        }
        return getShareFocusModeImpl(toByteArray(confInstInfo));
    }

    @Override
    public boolean isShareSourceInRemoteControllingStatus(@NonNull ConfInstInfo confInstInfo, long shareSourceId, long activeShareId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isShareSourceInRemoteControllingStatusImpl(toByteArray(confInstInfo), shareSourceId, activeShareId);
    }

    @Override
    public boolean requestToStartShareDesktopForProctoringMode(@NonNull ConfInstInfo confInstInfo, long hostId) {
        // Requests made before initialization are dropped and reported as false, and they are not
        // queued for later.
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return requestToStartShareDesktopForProctoringModeImpl(toByteArray(confInstInfo), hostId);
    }

    @Override
    public boolean isUserSendingASShare(@NonNull ConfInstInfo confInstInfo, long userId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isUserSendingASShareImpl(toByteArray(confInstInfo), userId);
    }

    @Override
    public boolean grabRemoteControllingStatus(@NonNull ConfInstInfo confInstInfo, long requestShareSourceId, long activeShareId,
            boolean isGrab) {
        // A grab or release attempted before initialization is not sent to native code and returns
        // false.
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return grabRemoteControllingStatusImpl(toByteArray(confInstInfo), requestShareSourceId, activeShareId, isGrab);
    }

    @Override
    public boolean setShareFocusMode(@NonNull ConfInstInfo confInstInfo, int focusMode) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // The boolean is the native success flag; false also covers the uninitialized case, in
        // which nothing is set.
        return setShareFocusModeImpl(toByteArray(confInstInfo), focusMode);
    }

    @Override
    public boolean requestSharerSwitchScreen(@NonNull ConfInstInfo confInstInfo, long userId, int instId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return requestSharerSwitchScreenImpl(toByteArray(confInstInfo), userId, instId);
    }

    @Nullable
    @Override
    public List<Long> getShareSourceIdsByUserId(@NonNull ConfInstInfo confInstInfo, long userId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // Returns null before initialization. After it, the result is whatever list native
            // code builds, and it may be empty.
            return null;
        }
        return getShareSourceIdsByUserIdImpl(toByteArray(confInstInfo), userId);
    }
}
