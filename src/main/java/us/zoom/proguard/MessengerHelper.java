package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** Steps of the chat core that the messenger's pages ask for; nothing happens while there is no messenger. */
public final class MessengerHelper {
    private MessengerHelper() {
    }

    /** After a contact pick was taken (e.g. the new admins before leaving a channel): the core refreshes its selection. */
    public static void refreshSelection(@NonNull MessengerInstance inst) {
        ZoomMessenger messenger = inst.getZoomMessenger();
        if (messenger != null) {
            messenger.refreshSelection();
        }
    }
}
