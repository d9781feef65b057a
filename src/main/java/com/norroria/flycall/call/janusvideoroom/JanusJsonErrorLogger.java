/*
 * Logs a JSON failure at error level under the caller's tag, with the error code directly followed
 * by the exception.
 */
package com.norroria.flycall.call.janusvideoroom;

import com.norroria.flycall.webrtc.Logger;

import org.json.JSONException;

public abstract class JanusJsonErrorLogger {
    public static void logJsonError(String errorCode, JSONException e, String tag) {
        Logger.e(tag, errorCode+e);
    }
}
