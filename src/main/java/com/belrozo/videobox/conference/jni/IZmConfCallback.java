package com.belrozo.videobox.conference.jni;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;

/**
 * A listener that ZmConfDefaultCallback (registerOuterListener / unregisterOuterListener) forwards the
 * conference's callbacks to. Each method returns whether the listener handled the callback; a listener
 * overrides the ones it needs.
 */
public interface IZmConfCallback {
    /** The conference status changed: {@code cmd} is the status command, {@code ret} its value. */
    default boolean onConfStatusChanged2(int cmd, long ret) {
        return false;
    }

    /** A closed-caption line arrived (third-party captions). */
    default boolean onClosedCaptionMessageReceived(@Nullable String msgID, @Nullable String content, long time) {
        return false;
    }

    /** A live-transcription caption arrived or changed; {@code type} tells which. */
    default boolean onLiveTranscriptionClosedCaptionMessageReceived(@Nullable ConfAppProtos.CCMessage message, int type) {
        return false;
    }
}
