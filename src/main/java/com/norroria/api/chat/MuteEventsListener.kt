package com.norroria.api.chat

import com.norroria.flydatabase.model.Roster
import com.norroria.xmpp.chat.iqresponse.ResponseMuteDetails

/**
 * The app's callbacks for muting: the user's mute setting and the mute state of chats.
 */
interface MuteEventsListener {
    fun updateMuteSettings(isSuccess: Boolean, message: String, isMuteStatus: Boolean)
    fun onMuteStatusUpdated(isSuccess: Boolean, message: String, jidList: MutableList<String>, muteStatus: Boolean)
    fun onMuteSettingStatus(responseMuteDetails: ResponseMuteDetails?) {}
    fun onMuteUserMuteStatus(rosters: List<Roster>, jidList: List<String>, isMuting: Boolean) {}
}
