/*
 * Hands errorResult to the caller's listener through invokeEmojiCallback with the success flag
 * false; nothing is sent or queued.
 */
package com.belrozo.videobox.notification.impl

import com.belrozo.videobox.notification.impl.MessageOperationManager.invokeEmojiCallback
import us.zoom.proguard.EmojiSendResult
import us.zoom.proguard.NetworkListener

internal fun opReactionTask(
    callback: (NetworkListener<EmojiSendResult>.() -> Unit),
    errorResult: EmojiSendResult
) {
    invokeEmojiCallback(callback, errorResult, false)
}
