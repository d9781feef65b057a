/*
 * Forwards a stats report to the client's event listener, tagged with the handle it was requested
 * for. StatsTimerTask creates one of these for each request.
 */
package com.norroria.flycall.call.janusvideoroom;

import androidx.annotation.NonNull;

import java.math.BigInteger;

import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.RTCStatsReport;

public final class PeerStatsCallback implements RTCStatsCollectorCallback {
    public final PeerConnectionClient client;
    public final BigInteger handleId;

    public PeerStatsCallback(@NonNull PeerConnectionClient client, @NonNull BigInteger handleId) {
        this.client = client;
        this.handleId = handleId;
    }

    @Override
    public final void onStatsDelivered(@NonNull RTCStatsReport rtcStatsReport) {
        client.events.onPeerConnectionStatsReady(rtcStatsReport, handleId);
    }
}
