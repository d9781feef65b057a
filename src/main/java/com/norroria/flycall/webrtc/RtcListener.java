/*
 * Declares the callbacks through which call events reach a listener. These cover signalling
 * responses delivered as JSONObject payloads, local and remote video tracks, mute, pause and hold
 * changes tagged with a sender string, call-conversion requests and their answers, connection
 * quality and speaking activity. Carbon variants sit beside the answered, busy and ended callbacks
 * and take the same payload shape.
 */
package com.norroria.flycall.webrtc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norroria.flycall.webrtc.api.ConnectionQuality;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.VideoTrack;

/**
 * Callbacks for call handling events.
 */
public interface RtcListener {

    void onCallAcknowledged(JSONObject incomingCallResponse);

    void onUserAvailable(JSONObject incomingCallResponse, String to, String from);

    void onStatusChanged(String newStatus, int statusCode);

    /**
     * The track is nullable, so implementers must accept a null local video track.
     */
    void onLocalStream(@Nullable VideoTrack localVideoTrack);

    void onAudioMuted(String mFrom);

    void onVideoMuted(String mFrom);

    void onVideoPaused(String mFrom);

    void onVideoResumed(String mFrom);

    void onCallDestroyed();

    void onVideoUnMuted(String mFrom);

    void onAudioUnMuted(String mFrom);

    void onCallConversionCancelRequest(String mFrom);

    void onCallConversionRejectResponse(String mFrom);

    void onCallConversionAcceptResponse(String mFrom);

    void onCallConversionRequest(String mFrom);

    /**
     * Both arguments are non-null, so implementers need no null check.
     */
    void onCallQualityChanged(@NonNull String userId, @NonNull ConnectionQuality quality);

    void onSocketReconnected(JSONObject incomingCallResponse);

    void onRemoteStreamAdded(String stream, VideoTrack videoTrack);

    void onRoomCreated(String room);

    void onJoinRoomSuccess();

    void onCallAnswered(JSONObject incomingCallResponse);

    /**
     * The message may be null even when a payload is present.
     */
    void onCallEnded(JSONObject incomingCallResponse, @Nullable String message);

    void onCallBusy(JSONObject incomingCallResponse);

    void onCarbonCallAnswered(JSONObject incomingCallResponse);

    void onCarbonCallBusy(JSONObject incomingCallResponse);

    void onCarbonCallEnded(JSONObject incomingCallResponse, @Nullable String message);

    void onError(String s);

    void onUserSpeaking(@NonNull String userId, double audioLevel);

    void onUserStoppedSpeaking(@NonNull String userId);

    /**
     * This is the only callback declared to throw JSONException, so whoever invokes it must handle
     * a parsing failure raised by the implementation.
     */
    void onUserJoinedViaLink(JSONObject incomingCallResponse) throws JSONException;

    void onCameraSwitchDone(boolean mFrom);

    void onCallEngaged(JSONObject incomingCallResponse);

    void onHoldCall(String rFrom, String rTo);

    void onResumeCall(String rFrom, String rTo);
}
