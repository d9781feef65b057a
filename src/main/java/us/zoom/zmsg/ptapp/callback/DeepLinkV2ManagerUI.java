/*
 * Relays link-management answers from the native core to Java listeners through one lazily made,
 * process-wide instance. The constructor asks nativeInit for a handle and keeps 0 if that throws,
 * and isInitialized reports which happened. Two copy-on-write lists hold listeners: one for the
 * six link answers, one for decode answers. Each callback method walks its list and calls the
 * same-named method on every listener, and onDecodeResult first replaces null ids with empty
 * strings.
 */
package us.zoom.zmsg.ptapp.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.proguard.Logger2;

/**
 * The native core's answers to DeepLinkV2Manager's requests (the user's direct-chat and contact links, a
 * channel's invite links, a join request, a read link), handed to the listeners registered here. The native
 * peer is made once, on first use.
 */
public class DeepLinkV2ManagerUI {
    private static final String TAG = "DeepLinkV2ManagerUI";

    /** The answers to the requests; override the ones you wait for. */
    public abstract static class DeepLinkV2ManagerUIListener {
        /**
         * The dispatcher calls each of these on every registered listener, whatever that listener
         * asked for, so an override should check the link or id it gets against its own request.
         */
        public void onMake1to1LinkCallback(@Nullable String url, int manageErrorCode) {
        }

        public void onInviteLinkCreated(@Nullable String link, long ttl, int result) {
        }

        public void onResetInviteLink(@Nullable String joinLink, long ttl, int error) {
        }

        public void onJoinRequestV2Callback(@Nullable String requestId, int result, int blockType) {
        }

        public void onContactLinkCreated(@Nullable String link, int result) {
        }

        public void onResetContactLink(@Nullable String link, int error) {
        }
    }

    /** The answer to a decodeLink request: its id, the result (0 = read) and the id the link names. */
    public interface IUIDecodeListener {
        /**
         * Both ids always arrive non-null, because the dispatcher replaces a null from the core
         * with an empty string.
         */
        void onDecodeResult(@NonNull String linkRequestID, int result, @NonNull String requestId);
    }

    @Nullable
    private static DeepLinkV2ManagerUI instance;

    @NonNull
    private final CopyOnWriteArrayList<DeepLinkV2ManagerUIListener> listeners = new CopyOnWriteArrayList<>();
    @NonNull
    private final CopyOnWriteArrayList<IUIDecodeListener> decodeListeners = new CopyOnWriteArrayList<>();
    /**
     * Stays 0 when nativeInit throws; listeners can still be added and removed in that state.
     */
    private long nativeHandle;

    @NonNull
    public static synchronized DeepLinkV2ManagerUI getInstance() {
        // getInstance is synchronized, so threads that arrive together on first use build one
        // instance and call nativeInit once.
        if (instance == null) {
            instance = new DeepLinkV2ManagerUI();
        }
        return instance;
    }

    private DeepLinkV2ManagerUI() {
        try {
            // Catching Throwable also covers errors such as UnsatisfiedLinkError for an unbound
            // native method; construction then completes with a handle of 0.
            nativeHandle = nativeInit();
        } catch (Throwable e) {
            Logger2.error(TAG, e, "init DeepLinkV2ManagerUI failed");
        }
    }

    public boolean isInitialized() {
        return nativeHandle != 0;
    }

    public void addListener(@Nullable DeepLinkV2ManagerUIListener listener) {
        // The equals check turns a second add of the same listener into a no-op, so that listener
        // gets one call per answer.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@Nullable DeepLinkV2ManagerUIListener listener) {
        listeners.remove(listener);
    }

    public void addDecodeListener(@Nullable IUIDecodeListener listener) {
        if (listener != null && !decodeListeners.contains(listener)) {
            decodeListeners.add(listener);
        }
    }

    public void removeDecodeListener(@Nullable IUIDecodeListener listener) {
        decodeListeners.remove(listener);
    }

    // The native core's callbacks.

    public void onMake1to1LinkCallback(@Nullable String url, int manageErrorCode) {
        // The loop runs over a snapshot of the copy-on-write list, so a listener may remove itself
        // inside its callback and the removal applies from the next answer. An exception from one
        // listener stops delivery to the listeners after it.
        for (DeepLinkV2ManagerUIListener l : listeners) {
            l.onMake1to1LinkCallback(url, manageErrorCode);
        }
    }

    public void onInviteLinkCreated(@Nullable String link, long ttl, int result) {
        for (DeepLinkV2ManagerUIListener l : listeners) {
            l.onInviteLinkCreated(link, ttl, result);
        }
    }

    public void onResetInviteLink(@Nullable String joinLink, long ttl, int error) {
        for (DeepLinkV2ManagerUIListener l : listeners) {
            l.onResetInviteLink(joinLink, ttl, error);
        }
    }

    public void onJoinRequestV2Callback(@Nullable String requestId, int result, int blockType) {
        for (DeepLinkV2ManagerUIListener l : listeners) {
            l.onJoinRequestV2Callback(requestId, result, blockType);
        }
    }

    public void onContactLinkCreated(@Nullable String link, int result) {
        for (DeepLinkV2ManagerUIListener l : listeners) {
            l.onContactLinkCreated(link, result);
        }
    }

    public void onResetContactLink(@Nullable String link, int error) {
        for (DeepLinkV2ManagerUIListener l : listeners) {
            l.onResetContactLink(link, error);
        }
    }

    public void onDecodeResult(@Nullable String linkRequestID, int result, @Nullable String requestId) {
        for (IUIDecodeListener l : decodeListeners) {
            // Example: the core reports linkRequestID null, result 0 and requestId g1; each decode
            // listener then gets an empty string, 0 and g1.
            l.onDecodeResult(linkRequestID == null ? "" : linkRequestID, result, requestId == null ? "" : requestId);
        }
    }

    private native long nativeInit();
}
