/*
 * Mutable holder of one remote user's call state, read and written through plain getters and
 * setters. It checks no values and has no synchronization, so a caller sharing one instance across
 * threads must coordinate access itself. @Keep stops code shrinking from renaming or removing the
 * class.
 */
package com.norroria.flycall.webrtc;

import androidx.annotation.Keep;

/**
 * One user of the current call as this device sees it: status, mute and pause flags, the
 * device the user calls from and the sink that receives the user's video.
 */
@Keep
public class CallParticipant {
    private String remoteUserJId;
    private String remoteCallStatus;
    private boolean remoteAudioMuted;
    private boolean remoteVideoMuted;
    /**
     * remoteVideoPaused is a boxed Boolean, so it can be null until it is set. A caller that
     * unboxes it into a boolean then throws NullPointerException, unlike the two mute flags, which
     * default to false.
     */
    private Boolean remoteVideoPaused;
    private String remoteCallerDevice;
    /**
     * The video goes through a ProxyVideoSink so the view can be swapped or detached without
     * touching the track.
     */
    private ProxyVideoSink remoteVideoSink;

    public String getRemoteUserJId() {
        return remoteUserJId;
    }

    public void setRemoteUserJId(String remoteUserJId) {
        this.remoteUserJId = remoteUserJId;
    }

    public String getRemoteCallStatus() {
        return remoteCallStatus;
    }

    public void setRemoteCallStatus(String remoteCallStatus) {
        this.remoteCallStatus = remoteCallStatus;
    }

    public boolean getRemoteAudioMuted() {
        return remoteAudioMuted;
    }

    public void setRemoteAudioMuted(boolean remoteAudioMuted) {
        this.remoteAudioMuted = remoteAudioMuted;
    }

    public boolean getRemoteVideoMuted() {
        return remoteVideoMuted;
    }

    public void setRemoteVideoMuted(boolean remoteVideoMuted) {
        this.remoteVideoMuted = remoteVideoMuted;
    }

    public Boolean getRemoteVideoPaused() {
        return remoteVideoPaused;
    }

    public void setRemoteVideoPaused(Boolean remoteVideoPaused) {
        this.remoteVideoPaused = remoteVideoPaused;
    }

    public String getRemoteCallerDevice() {
        return remoteCallerDevice;
    }

    public void setRemoteCallerDevice(String remoteCallerDevice) {
        this.remoteCallerDevice = remoteCallerDevice;
    }

    public ProxyVideoSink getRemoteVideoSink() {
        return remoteVideoSink;
    }

    public void setRemoteVideoSink(ProxyVideoSink remoteVideoSink) {
        this.remoteVideoSink = remoteVideoSink;
    }

    @Override
    public String toString() {
        // Only the jid and status appear, so logs show no mute, pause, device or sink state.
        return "CallParticipant{" + remoteUserJId + ", " + remoteCallStatus + "}";
    }
}
