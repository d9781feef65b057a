/*
 * Passes one mute or unmute change, for one jid together with a list of jids, to the mute events
 * listener, if one is set.
 */
package com.norroria.api

import java.util.ArrayList

class MuteStatusNotifier(
    private val isMuted: Boolean,
    private val jid: String,
    private val jids: ArrayList<String>,
    private val isBroadcast: Boolean
) : () -> Unit {

    override operator fun invoke() {
        // isBroadcast is forwarded unchanged.
        ChatEventsManager.muteEventsListener?.onMuteStatusUpdated(isMuted, jid, jids, isBroadcast)
    }
}
