/*
 * Forwards video-layout state to native code: the pinned list, the dragged list, reorder and
 * pin-limit checks, and user ordering. Every call is skipped when the SDK manager is not
 * initialized. In that case void methods do nothing, boolean ones answer false, and the two
 * ordering queries return empty results. Conference info is encoded with ConfInstInfoCodec.
 * Participant lists are packed into one byte array on the way in and decoded from one on the way
 * out, so Java and native exchange only bytes and primitives.
 */
package us.zoom.component.sdk.meetingsdk.jni.universalui;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.ConfUserInfo;
import us.zoom.proguard.LayoutUniversalUI;

public class ZmLayoutUniversalUINative implements LayoutUniversalUI {

    private static final String LOG_TAG = "ZmLayoutUniversalUINative";

    @Override
    public void clearPinnedList(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }

        clearPinnedListImpl(ConfInstInfoCodec.INSTANCE.encode(confInstInfo));
    }

    @Override
    public boolean isParticipantReachPinLimit(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // False before initialization, so a caller can go on pinning even though native was never
        // asked about the limit.
        return isParticipantReachPinLimitImpl(ConfInstInfoCodec.INSTANCE.encode(confInstInfo));
    }

    @Override
    public boolean isParticipantReachMultiPinLimit(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isParticipantReachMultiPinLimitImpl(ConfInstInfoCodec.INSTANCE.encode(confInstInfo));
    }

    @Override
    public boolean isDraggedListSet(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isDraggedListSetImpl(ConfInstInfoCodec.INSTANCE.encode(confInstInfo));
    }

    @Override
    public boolean isReorderDisabled(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isReorderDisabledImpl(ConfInstInfoCodec.INSTANCE.encode(confInstInfo));
    }

    /**
     * Never returns null: an empty array when the SDK is not initialized or the core has no order.
     */
    @Override
    @NonNull
    public long[] getOrderedUserIds(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return new long[0];
        }

        long[] ids = getOrderedUserIdsImpl(ConfInstInfoCodec.INSTANCE.encode(confInstInfo));
        return ids == null ? new long[0] : ids;
    }

    @Override
    @NonNull
    public List<ConfUserInfo> getOrderedVideoUserList(@NonNull ConfInstInfo confInstInfo, boolean includeActive, boolean canViewAttentions, int resId, @NonNull List<? extends ConfUserInfo> participants) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return new ArrayList<>();
        }

        // Participants are encoded into one byte array and sent with includeActive,
        // canViewAttentions and resId. The native byte reply is then decoded back into
        // ConfUserInfo objects.
        List<ConfUserInfo> datas = ConfInstInfoCodec.INSTANCE.decodeUserList(getOrderedVideoUserListImpl(ConfInstInfoCodec.INSTANCE.encode(confInstInfo), includeActive, canViewAttentions, resId, ConfInstInfoCodec.INSTANCE.encodeUserList(participants)));
        // A null decode result becomes a new empty list, so callers never receive null here.
        if (datas != null) {
            return datas;
        }

        return new ArrayList<>();
    }

    @Override
    public boolean setPinnedList(@NonNull ConfInstInfo confInstInfo, @NonNull List<? extends ConfUserInfo> participants) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // False before initialization, which looks the same as native rejecting the list.
        return setPinnedListImpl(ConfInstInfoCodec.INSTANCE.encode(confInstInfo), ConfInstInfoCodec.INSTANCE.encodeUserList(participants));
    }

    @Override
    public boolean setDraggedList(@NonNull ConfInstInfo confInstInfo, @NonNull List<? extends ConfUserInfo> participants) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return setDraggedListImpl(ConfInstInfoCodec.INSTANCE.encode(confInstInfo), ConfInstInfoCodec.INSTANCE.encodeUserList(participants));
    }

    @Override
    public void clearDraggedList(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }

        clearDraggedListImpl(ConfInstInfoCodec.INSTANCE.encode(confInstInfo));
    }

    /**
     * The class holds no instance fields, so separate instances share nothing on the Java side.
     */
    public ZmLayoutUniversalUINative() {
    }

    private native void clearPinnedListImpl(@NonNull byte[] confInstInfo);
    private native boolean isParticipantReachPinLimitImpl(@NonNull byte[] confInstInfo);
    private native boolean isParticipantReachMultiPinLimitImpl(@NonNull byte[] confInstInfo);
    private native boolean isDraggedListSetImpl(@NonNull byte[] confInstInfo);
    private native boolean isReorderDisabledImpl(@NonNull byte[] confInstInfo);
    /**
     * Native may return null here, which getOrderedUserIds turns into an empty array.
     */
    private native long[] getOrderedUserIdsImpl(@NonNull byte[] confInstInfo);
    private native byte[] getOrderedVideoUserListImpl(@NonNull byte[] confInstInfo, boolean includeActive, boolean canViewAttentions, int resId, byte[] participants);
    private native boolean setPinnedListImpl(@NonNull byte[] confInstInfo, @NonNull byte[] participants);
    private native boolean setDraggedListImpl(@NonNull byte[] confInstInfo, @NonNull byte[] participants);
    private native void clearDraggedListImpl(@NonNull byte[] confInstInfo);
}
