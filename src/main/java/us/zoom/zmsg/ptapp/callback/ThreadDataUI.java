package us.zoom.zmsg.ptapp.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import us.zoom.component.sdk.messagesdk.sink.chat.ZmThreadDataUISink;
import us.zoom.proguard.EventListener2;
import us.zoom.proguard.ListenerList;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ThreadDataUIObserver;

/**
 * Passes the thread data the native core delivers (ZmThreadDataUISink) to the screens listening, as
 * parsed results. ThreadDataUIHolder gives the team chat's one instance; it observes the sink from its
 * creation.
 */
public class ThreadDataUI implements ThreadDataUIObserver {

    private static final String TAG = "ThreadDataUI";

    @NonNull
    private final ListenerList listeners = new ListenerList();

    public ThreadDataUI() {
        ZmThreadDataUISink.INSTANCE.observe(this);
    }

    /** The threads of a channel the core loaded (a preview or a page); bad data is dropped. */
    @Override
    public void OnGetThreadData(@Nullable byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        IMProtos.ThreadDataResult result;
        try {
            result = IMProtos.ThreadDataResult.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "OnGetThreadData: bad data");
            return;
        }
        for (EventListener2 listener : listeners.getAll()) {
            ((IThreadDataUIListener) listener).OnGetThreadData(result);
        }
    }

    /** A listener is held at most once. */
    public void addListener(@Nullable IThreadDataUIListener listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
        listeners.add(listener);
    }

    public void removeListener(@Nullable IThreadDataUIListener listener) {
        listeners.remove(listener);
    }

    public interface IThreadDataUIListener extends EventListener2 {
        void OnGetThreadData(@NonNull IMProtos.ThreadDataResult result);
    }

    /** A screen's listener; it overrides what it needs. */
    public static class SimpleThreadDataUIListener implements IThreadDataUIListener {
        @Override
        public void OnGetThreadData(@NonNull IMProtos.ThreadDataResult result) {
        }
    }
}
