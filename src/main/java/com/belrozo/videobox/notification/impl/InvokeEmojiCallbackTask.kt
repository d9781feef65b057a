/*
 * Works like invokeCallbackTask but for emoji results, and the choice rests on the success flag
 * alone. statusCode is only copied into the error and never checked, so a 500 result with success
 * true still reaches successCallback.
 */
package com.belrozo.videobox.notification.impl

import us.zoom.android.network.exception.NetworkException
import us.zoom.proguard.EmojiSendResult
import us.zoom.proguard.NetworkListener
import us.zoom.proguard.NetworkResult2

internal fun invokeEmojiCallbackTask(
    callback: (NetworkListener<EmojiSendResult>.() -> Unit),
    success: Boolean,
    result: EmojiSendResult
) {
    NetworkListener<EmojiSendResult>().apply(callback).apply {
        if (success) {
            successCallback?.invoke(NetworkResult2.Success(result))
        } else {
            errorCallback?.invoke(
                NetworkException.UnknownError(
                    result.message,
                    result.statusCode
                )
            )
        }
    }
}
