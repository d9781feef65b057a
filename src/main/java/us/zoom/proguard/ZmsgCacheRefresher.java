package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Tells the chat core that the storage page cleared local data, so it drops what it still holds of it.
 * Nothing happens while there is no messenger (chat not signed in).
 */
public final class ZmsgCacheRefresher {

    private ZmsgCacheRefresher() {
    }

    /** After the app's cache folder was emptied. */
    public static void onClearCache(@NonNull MessengerInstance messengerInst) {
        ZoomMessenger messenger = messengerInst.getZoomMessenger();
        if (messenger != null) {
            messenger.notifyCacheCleared();
        }
    }

    /** After the messenger was asked to clean the downloaded chat files. */
    public static void onClearChatFiles(@NonNull MessengerInstance messengerInst) {
        ZoomMessenger messenger = messengerInst.getZoomMessenger();
        if (messenger != null) {
            messenger.notifyDownloadedFilesCleared();
        }
    }
}
