package us.zoom.zmsg.ptapp.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.io.IOException;

import us.zoom.proguard.EventListener2;
import us.zoom.proguard.ListenerList;
import us.zoom.proguard.Logger2;

/**
 * The core's events about meetings scheduled in a channel (ZmOldScheduleChannelMeetingUICallbackCompact
 * relays them here), parsed and handed to the screens that listen: a meeting's attendee search and
 * the result of sharing a meeting's assets to its channel. The other events have no listening
 * screen in the app; they are only logged.
 */
public class ScheduleChannelMeetingUICallback {
    private static final String TAG = "ScheduleChannelMeetingUICallback";

    @NonNull
    private static final ScheduleChannelMeetingUICallback INSTANCE = new ScheduleChannelMeetingUICallback();

    @NonNull
    private final ListenerList mListenerList = new ListenerList();

    @NonNull
    public static ScheduleChannelMeetingUICallback getInstance() {
        return INSTANCE;
    }

    public interface IZoomScheduleChannelMeetingUIListener extends EventListener2 {
        void OnSearchMeetingAttendeesV2(@Nullable String key, IMProtos.ChannelMeetingAttendeeEvent result);

        void OnRequestShareMeetingAssets(@Nullable ZMsgProtos.ShareMeetingAssetsSimpleInfo info, @Nullable String reason,
                boolean requestResult);
    }

    public abstract static class SimpleScheduleChannelMeetingUIListener implements IZoomScheduleChannelMeetingUIListener {
        @Override
        public void OnSearchMeetingAttendeesV2(@Nullable String key, IMProtos.ChannelMeetingAttendeeEvent result) {
        }

        @Override
        public void OnRequestShareMeetingAssets(@Nullable ZMsgProtos.ShareMeetingAssetsSimpleInfo info,
                @Nullable String reason, boolean requestResult) {
        }
    }

    /** A listener is held once, however often it is added; null is ignored. */
    public void addListener(@Nullable IZoomScheduleChannelMeetingUIListener l) {
        if (l == null) {
            return;
        }
        for (EventListener2 listener : mListenerList.getAll()) {
            if (listener == l) {
                return;
            }
        }
        mListenerList.add(l);
    }

    public void removeListener(@Nullable IZoomScheduleChannelMeetingUIListener l) {
        mListenerList.remove(l);
    }

    /** Attendees found by search request reqID; unparsable content reaches no listener. */
    public void OnSearchMeetingAttendeesV2(@Nullable String reqID, @Nullable byte[] content) {
        if (content == null) {
            return;
        }
        IMProtos.ChannelMeetingAttendeeEvent event;
        try {
            event = IMProtos.ChannelMeetingAttendeeEvent.parseFrom(content);
        } catch (IOException e) {
            Logger2.error(TAG, e, "OnSearchMeetingAttendeesV2, parse content failed!");
            return;
        }
        for (EventListener2 listener : mListenerList.getAll()) {
            ((IZoomScheduleChannelMeetingUIListener) listener).OnSearchMeetingAttendeesV2(reqID, event);
        }
    }

    /** Whether request reqId to share the meeting's assets to its channel went through. */
    public void OnRequestShareMeetingAssets(@Nullable byte[] content, @Nullable String reqId, boolean result) {
        ZMsgProtos.ShareMeetingAssetsSimpleInfo info = null;
        if (content != null) {
            try {
                info = ZMsgProtos.ShareMeetingAssetsSimpleInfo.parseFrom(content);
            } catch (IOException e) {
                Logger2.error(TAG, e, "OnRequestShareMeetingAssets, parse content failed!");
            }
        }
        for (EventListener2 listener : mListenerList.getAll()) {
            ((IZoomScheduleChannelMeetingUIListener) listener).OnRequestShareMeetingAssets(info, reqId, result);
        }
    }

    public void OnChannelMeetingList(@Nullable byte[] data, @Nullable String reqID, @Nullable String sessionID,
            boolean hasMore, int errorCode) {
        Logger2.info(TAG, "OnChannelMeetingList reqID=" + reqID + " session=" + sessionID + " hasMore=" + hasMore
                + " error=" + errorCode);
    }

    public void OnMeetingAssetsShareResult(@Nullable byte[] content) {
        Logger2.info(TAG, "OnMeetingAssetsShareResult");
    }

    public void OnMeetingCardButtonVisibilityChanged(@Nullable byte[] data) {
        Logger2.info(TAG, "OnMeetingCardButtonVisibilityChanged");
    }

    public void OnMeetingMemberChanged(@Nullable byte[] event) {
        Logger2.info(TAG, "OnMeetingMemberChanged");
    }

    public void OnMeetingStatusChanged(@Nullable byte[] data) {
        Logger2.info(TAG, "OnMeetingStatusChanged");
    }
}
