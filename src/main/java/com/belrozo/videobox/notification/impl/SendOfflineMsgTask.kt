/*
 * Hands errorResult to the caller's listener through invokeCallback with the success flag false;
 * nothing is sent or queued.
 */
package com.belrozo.videobox.notification.impl

import com.belrozo.videobox.notification.impl.MessageOperationManager.invokeCallback
import us.zoom.proguard.NetworkListener
import us.zoom.proguard.SendResult

internal fun sendOfflineMsgTask(
    callback: (NetworkListener<SendResult>.() -> Unit),
    errorResult: SendResult
) {
    invokeCallback(callback, errorResult, false)
}
