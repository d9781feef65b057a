package us.zoom.zmsg.ptapp.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.proguard.Logger2;

/**
 * The native core's draft callbacks: a draft or scheduled message was saved, synced, sent or deleted
 * (DraftCallbackInfo: its kind and draft id), for a session and thread. The drafts and scheduled-message
 * pages reload on them. The native peer is made once, on first use.
 */
public class DraftMessageMgrUI {
    private static final String TAG = "DraftMessageMgrUI";

    public interface DraftMessageMgrUIListener {
        void onSyncDraft(@Nullable ZMsgProtos.DraftCallbackInfo draftCallbackInfo, @Nullable String sessionId,
                @Nullable String threadId);
    }

    @Nullable
    private static DraftMessageMgrUI instance;

    @NonNull
    private final CopyOnWriteArrayList<DraftMessageMgrUIListener> listeners = new CopyOnWriteArrayList<>();
    private long nativeHandle;

    @NonNull
    public static synchronized DraftMessageMgrUI getInstance() {
        if (instance == null) {
            instance = new DraftMessageMgrUI();
        }
        return instance;
    }

    private DraftMessageMgrUI() {
        try {
            nativeHandle = nativeInit();
        } catch (Throwable e) {
            Logger2.error(TAG, e, "init DraftMessageMgrUI failed");
        }
    }

    public boolean isInitialized() {
        return nativeHandle != 0;
    }

    public void addListener(@Nullable DraftMessageMgrUIListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@Nullable DraftMessageMgrUIListener listener) {
        listeners.remove(listener);
    }

    /** Called by the native core; {@code data} is a DraftCallbackInfo. */
    public void onSyncDraft(@Nullable byte[] data, @Nullable String sessionId, @Nullable String threadId) {
        ZMsgProtos.DraftCallbackInfo info = null;
        if (data != null && data.length > 0) {
            try {
                info = ZMsgProtos.DraftCallbackInfo.parseFrom(data);
            } catch (InvalidProtocolBufferException e) {
                Logger2.error(TAG, e, "bad draft callback info");
                return;
            }
        }
        for (DraftMessageMgrUIListener l : listeners) {
            l.onSyncDraft(info, sessionId, threadId);
        }
    }

    private native long nativeInit();
}
