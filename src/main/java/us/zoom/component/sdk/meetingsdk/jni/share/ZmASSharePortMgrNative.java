/*
 * Bridges the local side of screen sharing to native methods for one conference instance. It
 * covers starting, pausing, resuming and stopping a share, feeding frames, toggling video, audio
 * and group-private sharing, managing receiver lists, annotation settings and capture options.
 * Every public method follows the same path: it checks ZmMeetingSDKMgr.INSTANCE.isInitialized(),
 * returns a fixed fallback without touching native code when that is false, and otherwise encodes
 * the ConfInstInfo with ConfInstInfoCodec before calling the matching native Impl method. The only
 * Java-side state is a frame counter used to throttle debug logging in feedFrameRawData.
 */
package us.zoom.component.sdk.meetingsdk.jni.share;


import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ASSharePortMgr;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ShareOptions;

public class ZmASSharePortMgrNative implements ASSharePortMgr {

    private static final String TAG = "ZmASSharePortMgrNative";

    /**
     * Counts feedFrameRawData calls since the last debug log line. It is a plain instance int
     * updated without synchronization, and it is shared by every caller of this object.
     */
    private int feedFrameCallCount = 0;

    public ZmASSharePortMgrNative() {
    }

    /**
     * Re-encodes the instance on each call, so a frame feed at 30 calls per second also runs 30
     * encodes per second.
     */
    @NonNull
    private byte[] toByteArray(@NonNull ConfInstInfo confInstInfo) {
        return ConfInstInfoCodec.Encoder.encode(confInstInfo);
    }

    /**
     * Each native method takes the encoded instance bytes first, followed by the public method's
     * remaining arguments in the same order.
     */
    private native boolean startShareImpl(byte[] confInstInfo);
    private native boolean pauseShareImpl(byte[] confInstInfo);
    private native boolean stopShareImpl(byte[] confInstInfo);
    private native boolean resumeShareImpl(byte[] confInstInfo);
    private native void setShareWaterMarkImpl(byte[] confInstInfo, boolean enable);
    /**
     * Geometry, stride and flag values pass straight through to native code with no range or
     * consistency checks in Java.
     */
    private native boolean feedFrameRawDataImpl(byte[] confInstInfo, int width, int height, int top, int left, int rowStride, int dateFlag, int frameFlag, ByteBuffer buffer);
    private native boolean feedFrameBitMapImpl(byte[] confInstInfo, Bitmap bitmap);
    private native void enableVideoShareImpl(byte[] confInstInfo, boolean enable);
    private native void enableAudioShareImpl(byte[] confInstInfo, boolean enable);
    private native void enableGroupPrivateShareImpl(byte[] confInstInfo, boolean enable);
    private native boolean setShareTypeImpl(byte[] confInstInfo, boolean isbFullScreenBlackGround, boolean isPortraitMode);
    private native boolean isSendingShareImpl(byte[] confInstInfo);
    private native boolean isVideoShareEnabledImpl(byte[] confInstInfo);
    private native boolean isAudioShareEnabledImpl(byte[] confInstInfo);
    private native boolean isGroupPrivateShareEnabledImpl(byte[] confInstInfo);
    private native long getMySendingShareSourceIdImpl(byte[] confInstInfo);
    private native long[] getGroupPrivateShareReceiversImpl(byte[] confInstInfo);
    private native boolean addGroupPrivateShareReceiversImpl(byte[] confInstInfo, long[] userIdArray);
    private native boolean removeGroupPrivateShareReceiversImpl(byte[] confInstInfo, long[] userIdArray);
    /**
     * Share options cross the boundary as bytes produced by ShareOptions.toByteArray, not as an
     * object.
     */
    private native boolean setShareTypeByShareOptionsImpl(byte[] confInstInfo, byte[] shareOptions);
    private native boolean needPromptSaveAnnotationInBOWhenRecvShareFromMasterRoomImpl(byte[] confInstInfo);
    private native boolean isShareToBORoomsAvailableImpl(byte[] confInstInfo);
    private native boolean disableAttendeeAnnotationForMySharedContentImpl(byte[] confInstInfo, boolean disable);
    private native boolean isAttendeeAnnotationDisabledForMySharedContentImpl(byte[] confInstInfo);
    private native boolean enableShowAnnotatorNameImpl(byte[] confInstInfo, boolean enable);
    private native boolean isShowAnnotatorNameImpl(byte[] confInstInfo);
    private native boolean setCaptureObjectImpl(byte[] confInstInfo, boolean captureVideo, boolean captureAudio);

    /**
     * Returns false both when the SDK is not initialized and when native code reports failure, so
     * false alone does not say which happened.
     */
    @Override
    public boolean startShare(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return startShareImpl(toByteArray(confInstInfo));
    }

    @Override
    public boolean pauseShare(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return pauseShareImpl(toByteArray(confInstInfo));
    }

    @Override
    public boolean stopShare(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return stopShareImpl(toByteArray(confInstInfo));
    }

    @Override
    public boolean resumeShare(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return resumeShareImpl(toByteArray(confInstInfo));
    }

    /**
     * Being void, it gives no sign when the uninitialized check skips the call; the watermark
     * setting simply does not change.
     */
    @Override
    public void setShareWaterMark(@NonNull ConfInstInfo confInstInfo, boolean enable) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }

        setShareWaterMarkImpl(toByteArray(confInstInfo), enable);
    }

    /**
     * Records the call in the throttle counter before calling native code, so the count includes
     * calls that native code rejects. Calls made before initialization return early and are not
     * counted.
     */
    @Override
    public boolean feedFrameRawData(@NonNull ConfInstInfo confInstInfo, int width, int height, int top, int left, int rowStride, int dateFlag, int frameFlag, @NonNull ByteBuffer buffer) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // Starting from 0, calls 1 to 200 raise the counter to 200, and call 201 logs "called 200
        // times" and resets it. That gives one log line per 201 counted calls.
        if (feedFrameCallCount >= 200) {
            Logger2.debug(TAG, "feedFrameRawData is called " + feedFrameCallCount + " times.");
            feedFrameCallCount = 0;
        } else {
            feedFrameCallCount += 1;
        }

        return feedFrameRawDataImpl(toByteArray(confInstInfo), width, height, top, left, rowStride, dateFlag, frameFlag, buffer);
    }

    /**
     * Hands the Bitmap to native code as is; any format or size rules are left to the native side.
     */
    @Override
    public boolean feedFrameBitMap(@NonNull ConfInstInfo confInstInfo, @NonNull Bitmap bitmap) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return feedFrameBitMapImpl(toByteArray(confInstInfo), bitmap);
    }

    /**
     * Like the other void toggles here, it returns silently before initialization, so the caller
     * must not assume the flag took effect.
     */
    @Override
    public void enableVideoShare(@NonNull ConfInstInfo confInstInfo, boolean enable) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }

        enableVideoShareImpl(toByteArray(confInstInfo), enable);
    }

    @Override
    public void enableAudioShare(@NonNull ConfInstInfo confInstInfo, boolean enable) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }

        enableAudioShareImpl(toByteArray(confInstInfo), enable);
    }

    @Override
    public void enableGroupPrivateShare(@NonNull ConfInstInfo confInstInfo, boolean enable) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }

        enableGroupPrivateShareImpl(toByteArray(confInstInfo), enable);
    }

    /**
     * Passes the two layout flags as independent booleans; Java puts no rule on which combinations
     * are allowed.
     */
    @Override
    public boolean setShareType(@NonNull ConfInstInfo confInstInfo, boolean isbFullScreenBlackGround, boolean isPortraitMode) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return setShareTypeImpl(toByteArray(confInstInfo), isbFullScreenBlackGround, isPortraitMode);
    }

    @Override
    public boolean isSendingShare(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isSendingShareImpl(toByteArray(confInstInfo));
    }

    @Override
    public boolean isVideoShareEnabled(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isVideoShareEnabledImpl(toByteArray(confInstInfo));
    }

    @Override
    public boolean isAudioShareEnabled(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isAudioShareEnabledImpl(toByteArray(confInstInfo));
    }

    @Override
    public boolean isGroupPrivateShareEnabled(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isGroupPrivateShareEnabledImpl(toByteArray(confInstInfo));
    }

    /**
     * Returns 0 before initialization; the caller must treat 0 as no source id only if native code
     * never uses 0 as a real id.
     */
    @Override
    public long getMySendingShareSourceId(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        return getMySendingShareSourceIdImpl(toByteArray(confInstInfo));
    }

    /**
     * Null here means only that the SDK is not initialized; after initialization the result is
     * whatever native code returns, unchecked.
     */
    @Override
    @Nullable
    public long[] getGroupPrivateShareReceivers(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }

        return getGroupPrivateShareReceiversImpl(toByteArray(confInstInfo));
    }

    /**
     * The caller's array reference goes to native code unchanged; this method does not copy it or
     * check it for emptiness or duplicate ids.
     */
    @Override
    public boolean addGroupPrivateShareReceivers(@NonNull ConfInstInfo confInstInfo, @NonNull long[] userIdArray) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return addGroupPrivateShareReceiversImpl(toByteArray(confInstInfo), userIdArray);
    }

    /**
     * Mirrors addGroupPrivateShareReceivers: the id array is passed through unchanged, without a
     * Java-side check that the ids are current receivers.
     */
    @Override
    public boolean removeGroupPrivateShareReceivers(@NonNull ConfInstInfo confInstInfo, @NonNull long[] userIdArray) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return removeGroupPrivateShareReceiversImpl(toByteArray(confInstInfo), userIdArray);
    }

    /**
     * Encodes two values per call, the instance through the codec and the options through their
     * own toByteArray, before one native call.
     */
    @Override
    public boolean setShareTypeByShareOptions(@NonNull ConfInstInfo confInstInfo, @NonNull ShareOptions shareOptions) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return setShareTypeByShareOptionsImpl(toByteArray(confInstInfo), shareOptions.toByteArray());
    }

    @Override
    public boolean needPromptSaveAnnotationInBOWhenRecvShareFromMasterRoom(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return needPromptSaveAnnotationInBOWhenRecvShareFromMasterRoomImpl(toByteArray(confInstInfo));
    }


    @Override
    public boolean isShareToBORoomsAvailable(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isShareToBORoomsAvailableImpl(toByteArray(confInstInfo));
    }

    @Override
    public boolean disableAttendeeAnnotationForMySharedContent(@NonNull ConfInstInfo confInstInfo, boolean disable) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // Logs before the native call, so the log line shows the request even when native code
        // then returns false; the instance is written through its string form.
        Logger2.info(TAG, ("disableAttendeeAnnotationForMySharedContent info=" + confInstInfo + ",disable=" + disable));
        return disableAttendeeAnnotationForMySharedContentImpl(toByteArray(confInstInfo), disable);
    }

    @Override
    public boolean isAttendeeAnnotationDisabledForMySharedContent(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Unlike the setter, this queries first and logs afterwards, so the log records the value
        // actually returned to the caller.
        boolean r = isAttendeeAnnotationDisabledForMySharedContentImpl(toByteArray(confInstInfo));
        Logger2.info(TAG, ("isAttendeeAnnotationDisabledForMySharedContent info=" + confInstInfo + ",disabled=" + r));
        return r;
    }

    @Override
    public boolean enableShowAnnotatorName(@NonNull ConfInstInfo confInstInfo, boolean enable) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return enableShowAnnotatorNameImpl(toByteArray(confInstInfo), enable);
    }

    @Override
    public boolean isShowAnnotatorName(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isShowAnnotatorNameImpl(toByteArray(confInstInfo));
    }

    /**
     * The video and audio flags go to native code together in one call, so both capture choices
     * are set at once rather than one at a time.
     */
    @Override
    public boolean setCaptureObject(@NonNull ConfInstInfo confInstInfo, boolean captureVideo, boolean captureAudio) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return setCaptureObjectImpl(toByteArray(confInstInfo), captureVideo, captureAudio);
    }
}
