/*
 * Builds a listener, lets the caller's block fill in its callbacks, then passes the result to at
 * most one of them.
 */
package com.belrozo.videobox.notification.impl

import us.zoom.android.network.exception.NetworkException
import us.zoom.proguard.NetworkListener
import us.zoom.proguard.NetworkResult2
import us.zoom.proguard.SendResult

internal fun invokeCallbackTask(
    callback: (NetworkListener<SendResult>.() -> Unit),
    runSuccessCallback: Boolean,
    result: SendResult
) {
    NetworkListener<SendResult>().apply(callback).apply {
        // A status of 400 or more, such as 404, goes to errorCallback even when runSuccessCallback
        // is true; 200 with the flag true reaches successCallback.
        if (!runSuccessCallback || result.statusCode > 399) {
            errorCallback?.invoke(
                NetworkException.UnknownError(
                    result.message ?: "Unknown error",
                    result.statusCode
                )
            )
        } else {
            successCallback?.invoke(NetworkResult2.Success(result))
        }
    }
}
