package us.zoom.proguard;

import androidx.annotation.Nullable;

import org.webrtc.audiomgr.common.ICommunicationRoute;

import java.util.function.Consumer;

/** Switches the call's audio: communication mode and route (asynchronous; the result goes to the consumer). */
public interface IAudioRouteController {
    void requestCommunicationMode(boolean on, @Nullable Consumer<Boolean> result);

    void requestCommunicationRoute(ICommunicationRoute route, @Nullable Consumer<Boolean> result);

    boolean startCommunicationRouteSystemListen();

    boolean stopCommunicationRouteSystemListen();
}
