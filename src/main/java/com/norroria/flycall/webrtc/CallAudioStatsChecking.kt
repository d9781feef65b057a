/*
 * Rates network quality from a WebRTC stats report and hands the rating to a callback.
 * onStatsChecking scans every stat entry once. It collects outbound figures when userJid matches
 * the stored own id and inbound figures otherwise, then passes the averages to callbackProcess.
 * callbackProcess picks the outbound or inbound rule by the same id check, logs the figures and
 * calls the callback with the handle id. The object keeps no state between reports.
 */
package com.norroria.flycall.webrtc

import com.norroria.flycommons.Prefs

import java.math.BigInteger

import org.webrtc.RTCStatsReport

object CallAudioStatsChecking {

    enum class NetworkState {
        POOR, NORMAL, GOOD
    }

    /**
     * Inbound rule, with loss as a fraction and rtt in milliseconds. The POOR test runs first, so
     * loss 0.03 with rtt 600 is POOR, while loss 0.03 with rtt 150 is NORMAL.
     */
    private fun calculateNetworkState(packetLossRate: Double, rtt: Double): NetworkState {
        return when {
            packetLossRate > 0.05 || rtt > 500 -> NetworkState.POOR
            packetLossRate > 0.02 || rtt > 200 -> NetworkState.NORMAL
            else -> NetworkState.GOOD
        }
    }

    /**
     * Outbound rule, with rtt in milliseconds and bandwidth in bits per second. A fast rtt or a
     * wide link alone gives GOOD: rtt 250 with 2,000,000 bps is GOOD, and rtt 250 with 400,000 bps
     * is NORMAL.
     */
    private fun calculateOutboundsNetworkState(rtt: Double, availableSendBandwidth: Double): NetworkState {
        return when {
            rtt < 100 || availableSendBandwidth >= 1500000 -> NetworkState.GOOD

            (rtt > 100 && rtt < 300) || (availableSendBandwidth < 1200000 && availableSendBandwidth > 700000) -> NetworkState.NORMAL

            else -> NetworkState.POOR
        }
    }

    private fun callbackProcess(
        userJid: String,
        rtt: Double,
        availableSendBandwidth: Double,
        packetLossRate: Double,
        handleId: BigInteger,
        targetBitrate: Double,
        frameRateSent: Double,
        outboundPacketLossRate: Double,
        callback: NetworkQualityCallback?
    ) {
        if (userJid == Prefs.getUserJID()) {
            val networkState = calculateOutboundsNetworkState(
                rtt,
                availableSendBandwidth)
            CallLogger.callQualityLog("callAudioStatsChecking---> OUTGOING----" +
                    "availableSendBandwidth: $availableSendBandwidth " +
                    "targetBitrate: $targetBitrate frameRateSent: $frameRateSent " +
                    "outboundPacketLossRate: $outboundPacketLossRate " +
                    "rtt: $rtt networkState: $networkState")
            callback?.onNetworkQualityEvaluated(handleId, networkState)
        } else {
            val networkState = calculateNetworkState(packetLossRate, rtt)
            CallLogger.callQualityLog("callAudioStatsChecking---> INCOMING----" +
                    "packetLossRate: $packetLossRate rtt: $rtt " +
                    "networkState: $networkState")
            callback?.onNetworkQualityEvaluated(handleId, networkState)
        }
    }

    /**
     * Averages the loss rate over streams. Inbound loss is lost over received plus lost, and
     * outbound loss is lost over sent; each is summed and divided by its own stream count.
     * Round-trip time comes from a candidate-pair entry in seconds and is scaled to milliseconds.
     * When several pairs carry it, the last one iterated wins.
     */
    fun onStatsChecking(rtcStatsReport: RTCStatsReport, handleId: BigInteger, userJid: String, callback: NetworkQualityCallback?) {
        var packetLossRate = 0.0
        var totalRtt = 0.0
        var rttCount = 0
        var packetCount = 0
        var availableSendBandwidth = 0.0
        var targetBitrate = 0.0
        var frameRateSent = 0.0
        var outboundPacketLossRate = 0.0
        val stats = rtcStatsReport.getStatsMap()

        for ((_, value) in stats) {
            if (userJid == Prefs.getUserJID()) {
                // Checking outBoundRtp calculations starts
                if (value.type == "outbound-rtp") {
                    if (value.getMembers().containsKey("packetsSent")) {
                        // Missing or non-numeric values fall back to 0.0, so a stream without
                        // packetsLost adds nothing to the loss sum but still raises packetCount.
                        val packetsSent = value.getMembers()["packetsSent"]?.toString()?.toDoubleOrNull() ?: 0.0
                        val packetsLost = value.getMembers()["packetsLost"]?.toString()?.toDoubleOrNull() ?: 0.0
                        if (packetsSent > 0) {
                            outboundPacketLossRate += packetsLost / packetsSent
                        }
                        packetCount++
                    }
                }
                // Checking availableOutgoingBitrate calculations starts
                if (value.getMembers().containsKey("availableOutgoingBitrate")) {
                    availableSendBandwidth = value.getMembers()["availableOutgoingBitrate"]?.toString()?.toDoubleOrNull() ?: 0.0
                }
                 // Checking target bit rate calculations starts
                if (value.getMembers().containsKey("targetBitrate")) {
                    targetBitrate = value.getMembers()["targetBitrate"]?.toString()?.toDoubleOrNull() ?: 0.0
                }
                // Checking frame rate calculations starts
                if (value.getMembers().containsKey("framesPerSecond")) {
                    frameRateSent = value.getMembers()["framesPerSecond"]?.toString()?.toDoubleOrNull() ?: 0.0
                }
                // Checking candidate-pair calculations starts
                if (value.type == "candidate-pair") {
                    if (value.getMembers().containsKey("currentRoundTripTime")) {
                        // A null value skips to the next stat entry and does not end the scan.
                        val currentRoundTripTime = value.getMembers()["currentRoundTripTime"] ?: continue
                        totalRtt = currentRoundTripTime.toString().toDouble() * 1000
                    }
                }
            } else {
                // Checking InBound packet loss calculations
                if (value.type == "inbound-rtp") {
                    if (value.getMembers().containsKey("packetsLost")) {
                        val lostPackets = value.getMembers()["packetsLost"]
                        val receivedPackets = value.getMembers()["packetsReceived"]
                        if (lostPackets != null && receivedPackets != null) {
                            val packetLost = lostPackets.toString().toDouble()
                            val packetReceived = receivedPackets.toString().toDouble()
                            if (packetReceived > 0) {
                                // For example, 5 lost and 95 received gives 5 / 100 = 0.05. A
                                // stream with nothing received adds no rate but still raises
                                // rttCount, which lowers the average.
                                packetLossRate += packetLost / (packetReceived + packetLost)
                            }
                        }
                        rttCount++
                    }
                }
                // Checking candidate-pair calculations starts
                if (value.type == "candidate-pair" && value.getMembers().containsKey("currentRoundTripTime")) {
                    val currentRoundTripTime = value.getMembers()["currentRoundTripTime"] ?: continue
                    totalRtt = currentRoundTripTime.toString().toDouble() * 1000
                }
            }
        }
        // With no counted streams the sums are still 0.0, so 0.0 is passed on and no division by
        // zero happens. Two inbound streams at 0.02 and 0.04 give 0.03.
        callbackProcess(userJid, totalRtt, availableSendBandwidth,
            if (rttCount > 0) packetLossRate / rttCount else packetLossRate,
            handleId, targetBitrate, frameRateSent,
            if (packetCount > 0) outboundPacketLossRate / packetCount else outboundPacketLossRate,
            callback)
    }

    /**
     * Called at most once per onStatsChecking call, and only when a non-null callback is supplied.
     */
    interface NetworkQualityCallback {
        fun onNetworkQualityEvaluated(handleId: BigInteger, networkState: NetworkState)
    }
}
