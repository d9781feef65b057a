package us.zoom.zmsg.ptapp.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.proguard.Logger2;

/**
 * The native core's public channel callbacks: a page of a public channel search arrived, and a request to
 * join a public channel succeeded or was refused (error code, e.g. an information barrier). The channel
 * search, join-by-preview and app-bridge pages listen while they are shown. The native peer is made once,
 * on first use.
 */
public class ZoomPublicRoomSearchUI {
    private static final String TAG = "ZoomPublicRoomSearchUI";

    public interface IZoomPublicRoomSearchUIListener {
        void onSearchResponse(int cmdType, int ret, int pageNum);

        void onJoinRoom(@Nullable String groupId, int errorCode);

        void onForbidJoinRoom(@Nullable String groupId, int errorCode);
    }

    /** A listener that takes only the callbacks it overrides. */
    public static class SimpleZoomPublicRoomSearchUIListener implements IZoomPublicRoomSearchUIListener {
        @Override
        public void onSearchResponse(int cmdType, int ret, int pageNum) {
        }

        @Override
        public void onJoinRoom(@Nullable String groupId, int errorCode) {
        }

        @Override
        public void onForbidJoinRoom(@Nullable String groupId, int errorCode) {
        }
    }

    @Nullable
    private static ZoomPublicRoomSearchUI instance;

    @NonNull
    private final CopyOnWriteArrayList<IZoomPublicRoomSearchUIListener> listeners = new CopyOnWriteArrayList<>();
    private long nativeHandle;

    @NonNull
    public static synchronized ZoomPublicRoomSearchUI getInstance() {
        if (instance == null) {
            instance = new ZoomPublicRoomSearchUI();
        }
        return instance;
    }

    private ZoomPublicRoomSearchUI() {
        try {
            nativeHandle = nativeInit();
        } catch (Throwable e) {
            Logger2.error(TAG, e, "init ZoomPublicRoomSearchUI failed");
        }
    }

    public long getNativeHandle() {
        return nativeHandle;
    }

    public void addListener(@Nullable IZoomPublicRoomSearchUIListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@Nullable IZoomPublicRoomSearchUIListener listener) {
        listeners.remove(listener);
    }

    /** Called by the native core. */
    protected void OnSearchResponse(int cmdType, int ret, int pageNum) {
        for (IZoomPublicRoomSearchUIListener l : listeners) {
            l.onSearchResponse(cmdType, ret, pageNum);
        }
    }

    /** Called by the native core. */
    protected void OnJoinRoom(@Nullable String groupId, int errorCode) {
        for (IZoomPublicRoomSearchUIListener l : listeners) {
            l.onJoinRoom(groupId, errorCode);
        }
    }

    /** Called by the native core. */
    protected void OnForbidJoinRoom(@Nullable String groupId, int errorCode) {
        for (IZoomPublicRoomSearchUIListener l : listeners) {
            l.onForbidJoinRoom(groupId, errorCode);
        }
    }

    private native long nativeInit();
}
