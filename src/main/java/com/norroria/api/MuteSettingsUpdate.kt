/*
 * Reports a successful mute-settings update to the mute listener, taking the mute flag from the
 * server response details.
 */
package com.norroria.api

import com.norroria.R
import com.norroria.flycommons.LogMessage
import com.norroria.xmpp.chat.iqresponse.ResponseMuteDetails

@Suppress("unused")
internal class MuteSettingsUpdate(
    private val details: ResponseMuteDetails?
): () -> Unit {
    override fun invoke() {
        // Only a muteAction of exactly "1" (case-sensitive) means muted; null details or any other
        // value gives false.
        ChatEventsManager.muteEventsListener?.updateMuteSettings(
            true,
            ChatManager.applicationContext.resources.getString(R.string.fly_mute_unmute_success_message),
            details?.muteAction.equals("1", false)
        )
        LogMessage.d(" #muteStatus ", "#mute #status #Xmpp updateNotificationSettingsMuteStatus #callback send success..")
    }
}
