package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** What the channel preview sheet tells the core. */
public final class ChannelPreviewHelper {

    private ChannelPreviewHelper() {
    }

    /** The core hears that the previewed channel was joined; nothing without a messenger. */
    public static void onJoinChannel(@NonNull MessengerInstance inst) {
        ZoomMessenger messenger = inst.getZoomMessenger();
        if (messenger != null) {
            messenger.onJoinChannel();
        }
    }
}
