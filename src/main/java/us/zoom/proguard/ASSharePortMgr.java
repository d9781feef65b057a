/*
 * An interface for outgoing screen sharing. Every call takes a ConfInstInfo as its first argument,
 * which selects the conference instance it acts on. Sharing moves through start, pause, resume and
 * stop. Frames are fed either as a raw ByteBuffer with its geometry or as a Bitmap. The remaining
 * methods switch video, audio and private-group sharing, share type, and annotation options, and
 * read back their state.
 */
package us.zoom.proguard;

import android.graphics.Bitmap;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.nio.ByteBuffer;

/**
 * The calls that ZmASSharePortMgrNative answers for the rest of the app; it is the one implementation.
 */
public interface ASSharePortMgr {
    boolean startShare(@NonNull ConfInstInfo confInstInfo);

    boolean pauseShare(@NonNull ConfInstInfo confInstInfo);

    boolean stopShare(@NonNull ConfInstInfo confInstInfo);

    boolean resumeShare(@NonNull ConfInstInfo confInstInfo);

    void setShareWaterMark(@NonNull ConfInstInfo confInstInfo, boolean enable);

    /**
     * The frame's size, offset and row stride are passed beside the buffer, so the buffer is read
     * with that layout.
     */
    boolean feedFrameRawData(@NonNull ConfInstInfo confInstInfo, int width, int height, int top, int left, int rowStride, int dateFlag, int frameFlag, @NonNull ByteBuffer buffer);

    boolean feedFrameBitMap(@NonNull ConfInstInfo confInstInfo, @NonNull Bitmap bitmap);

    void enableVideoShare(@NonNull ConfInstInfo confInstInfo, boolean enable);

    void enableAudioShare(@NonNull ConfInstInfo confInstInfo, boolean enable);

    void enableGroupPrivateShare(@NonNull ConfInstInfo confInstInfo, boolean enable);

    /**
     * The share type is set from two flags here. setShareTypeByShareOptions does the same from a
     * ShareOptions object.
     */
    boolean setShareType(@NonNull ConfInstInfo confInstInfo, boolean isbFullScreenBlackGround, boolean isPortraitMode);

    boolean isSendingShare(@NonNull ConfInstInfo confInstInfo);

    boolean isVideoShareEnabled(@NonNull ConfInstInfo confInstInfo);

    boolean isAudioShareEnabled(@NonNull ConfInstInfo confInstInfo);

    boolean isGroupPrivateShareEnabled(@NonNull ConfInstInfo confInstInfo);

    long getMySendingShareSourceId(@NonNull ConfInstInfo confInstInfo);

    /**
     * The result can be null, so callers must check before reading the receiver ids.
     */
    @Nullable long[] getGroupPrivateShareReceivers(@NonNull ConfInstInfo confInstInfo);

    /**
     * Receivers are added and removed as arrays of user ids.
     */
    boolean addGroupPrivateShareReceivers(@NonNull ConfInstInfo confInstInfo, @NonNull long[] userIdArray);

    boolean removeGroupPrivateShareReceivers(@NonNull ConfInstInfo confInstInfo, @NonNull long[] userIdArray);

    boolean setShareTypeByShareOptions(@NonNull ConfInstInfo confInstInfo, @NonNull ShareOptions shareOptions);

    boolean needPromptSaveAnnotationInBOWhenRecvShareFromMasterRoom(@NonNull ConfInstInfo confInstInfo);

    boolean isShareToBORoomsAvailable(@NonNull ConfInstInfo confInstInfo);

    boolean disableAttendeeAnnotationForMySharedContent(@NonNull ConfInstInfo confInstInfo, boolean disable);

    boolean isAttendeeAnnotationDisabledForMySharedContent(@NonNull ConfInstInfo confInstInfo);

    boolean enableShowAnnotatorName(@NonNull ConfInstInfo confInstInfo, boolean enable);

    boolean isShowAnnotatorName(@NonNull ConfInstInfo confInstInfo);

    /**
     * The capture source is chosen by two flags, one for video and one for audio.
     */
    boolean setCaptureObject(@NonNull ConfInstInfo confInstInfo, boolean captureVideo, boolean captureAudio);
}
