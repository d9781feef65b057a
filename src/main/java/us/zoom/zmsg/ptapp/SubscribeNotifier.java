package us.zoom.zmsg.ptapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Tells a messenger's screens that a contact (subscribe) request with a contact changed. */
public class SubscribeNotifier {
    @NonNull
    private final ZoomMessengerUIListenerMgr listenerMgr;

    public SubscribeNotifier(@NonNull ZoomMessengerUIListenerMgr listenerMgr) {
        this.listenerMgr = listenerMgr;
    }

    /** The request with the contact jid was accepted, declined or otherwise updated. */
    public void onNotifySubscribeRequestUpdated(@Nullable String jid) {
        for (IZoomMessengerUIListener listener : listenerMgr.getListeners()) {
            listener.Notify_SubscribeRequestUpdated(jid);
        }
    }
}
