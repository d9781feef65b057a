package us.zoom.proguard;

import androidx.annotation.NonNull;

import org.webrtc.audiomgr.common.ICommunicationRoute;

import java.util.ArrayList;

/**
 * Gets the audio routes (earpiece, speaker, wired, Bluetooth) as they come and go: several at once
 * when devices are added or removed, one at a time when a Bluetooth SCO link connects or drops.
 */
public interface RouteListener {
    void onRoutesAdded(@NonNull ArrayList<ICommunicationRoute> routes);

    void onRoutesRemoved(@NonNull ArrayList<ICommunicationRoute> routes);

    /** A route connected (a Bluetooth SCO link came up). */
    void onRouteAdded(@NonNull ICommunicationRoute route);

    /** A route went away (a Bluetooth SCO link dropped). */
    void onRouteRemoved(@NonNull ICommunicationRoute route);
}
