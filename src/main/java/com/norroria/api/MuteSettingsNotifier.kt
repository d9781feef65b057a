/*
 * Reports a chat's mute change to the mute listener together with the global mute-settings flag,
 * then logs the send.
 */
package com.norroria.api

import com.norroria.flycommons.LogMessage

class MuteSettingsNotifier(
    private val isMuted: Boolean,
    private val jid: String
) : () -> Unit {

    override fun invoke() {
        ChatEventsManager.muteEventsListener?.updateMuteSettings(
            isMuted,
            jid,
            ChatManager.isMuteSettingsEnabled()
        )
        // This log is written even when no mute listener is registered.
        LogMessage.d(" #muteStatus ", "#mute #settings #callback send success..")
    }
}
