/*
 * Notifies the registered call log listener, if any, that logs changed.
 */
package com.norroria.flycall.webrtc.api

fun notifyCallLogsUpdated() {
    CallLogManager.getCallLogsListener()?.onCallLogsUpdated()
}
