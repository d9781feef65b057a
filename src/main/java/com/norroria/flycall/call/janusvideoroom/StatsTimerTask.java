/*
 * A timer task that, on each tick of PeerConnectionClient's stats timer, posts a stats request to
 * the client's executor, so the lookup and the getStats call run in order with the other
 * peer-connection work. requestStats does nothing for a handle without a peer connection and only
 * logs exceptions from getStats.
 */
package com.norroria.flycall.call.janusvideoroom;

import androidx.annotation.NonNull;

import com.norroria.flycall.webrtc.CallLogger;

import java.math.BigInteger;
import java.util.TimerTask;

import org.webrtc.PeerConnection;

public final class StatsTimerTask extends TimerTask {
    public final PeerConnectionClient client;
    public final BigInteger handleId;

    public StatsTimerTask(@NonNull PeerConnectionClient client, @NonNull BigInteger handleId) {
        this.client = client;
        this.handleId = handleId;
    }

    /** Requests the RTC stats of the peer connection registered for the given handle. */
    public final void requestStats(BigInteger connection) {
        JanusConnection janusConnection = client.peerConnections.get(connection);
        if (janusConnection != null && janusConnection.getPeerConnection() != null) {
            PeerConnection peerConnection = janusConnection.getPeerConnection();
            try {
                peerConnection.getStats(new PeerStatsCallback(client,connection));
            } catch (Exception e) {
                CallLogger.callTestingLog("#getstats() exception: " + e, true);
            }
        }

    }

    @Override
    public final void run() {
        // run executes on the Timer thread and only hands the work over.
        client.executor.execute(() -> {
            requestStats(handleId);
        });
    }
}
