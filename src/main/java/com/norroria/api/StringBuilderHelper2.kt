/*
 * Returns a new StringBuilder whose initial content is messageJson.
 */
package com.norroria.api

import com.norroria.flycommons.FlyCallback

internal fun createMessageBuilder(
    chatType: String,
    jid: String,
    callback: FlyCallback,
    userJid: String,
    messageJson: String
): StringBuilder =
    StringBuilder(messageJson)
