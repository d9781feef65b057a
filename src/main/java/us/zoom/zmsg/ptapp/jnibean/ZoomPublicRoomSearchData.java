package us.zoom.zmsg.ptapp.jnibean;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import us.zoom.zmsg.model.MMZoomXMPPRoom;

/**
 * The native core's public channel search (ZoomMessenger getPublicRoomSearchData() gives its handle): the
 * channels found so far, joining one and cancelling the search. Answers come through ZoomPublicRoomSearchUI.
 */
public class ZoomPublicRoomSearchData {
    private final long mNativeHandle;

    public ZoomPublicRoomSearchData(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public int getRoomCount() {
        return mNativeHandle == 0 ? 0 : getRoomCountImpl(mNativeHandle);
    }

    /** The found channel at this index; null when there is none. */
    @Nullable
    public MMZoomXMPPRoom getZoomXMPPRoomAt(int index) {
        if (mNativeHandle == 0 || index < 0 || index >= getRoomCount()) {
            return null;
        }
        String jid = getRoomJidAtImpl(mNativeHandle, index);
        if (jid == null || jid.isEmpty()) {
            return null;
        }
        int iconType = 0;
        String iconId = null;
        byte[] icon = getRoomIconInfoAtImpl(mNativeHandle, index);
        if (icon != null && icon.length > 0) {
            try {
                IMProtos.ChannelIconInfo info = IMProtos.ChannelIconInfo.parseFrom(icon);
                iconType = info.getChannelIconType();
                iconId = info.getChannelIconId();
            } catch (InvalidProtocolBufferException e) {
                // a channel without a readable icon keeps the default one
            }
        }
        return new MMZoomXMPPRoom(jid, getRoomNameAtImpl(mNativeHandle, index), iconType, iconId);
    }

    /** Asks to join the channel; false when the request could not be sent. The answer comes later. */
    public boolean joinRoom(@Nullable String jid) {
        return mNativeHandle != 0 && jid != null && !jid.isEmpty() && joinRoomImpl(mNativeHandle, jid);
    }

    /**
     * Starts a search of the public channels whose name holds keyword, pageSize at a time; the answer comes through
     * ZoomPublicRoomSearchUI (onSearchResponse), then the channels found are read here. False when it did not start.
     */
    public boolean search(@Nullable String keyword, int pageSize) {
        return mNativeHandle != 0 && keyword != null && !keyword.isEmpty() && searchImpl(mNativeHandle, keyword, pageSize);
    }

    public void cancelSearch() {
        if (mNativeHandle != 0) {
            cancelSearchImpl(mNativeHandle);
        }
    }

    private native int getRoomCountImpl(long handle);

    private native String getRoomJidAtImpl(long handle, int index);

    private native String getRoomNameAtImpl(long handle, int index);

    private native byte[] getRoomIconInfoAtImpl(long handle, int index);

    private native boolean joinRoomImpl(long handle, String jid);

    private native void cancelSearchImpl(long handle);

    private native boolean searchImpl(long handle, String keyword, int pageSize);
}
