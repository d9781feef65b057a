package us.zoom.zmsg.ptapp

import us.zoom.proguard.MessengerInstance

/**
 * Presence subscriptions of one messenger: the contacts whose avatars are on screen get their presence
 * pushed for a while; the messenger tells (Indicate_TPV2_WillExpirePresence, reason [SUBSCRIBE_TYPE])
 * when a subscription runs out, and the screens subscribe again.
 */
class PresenceHelper(private val messengerInst: MessengerInstance) {

    fun subscribe(jid: String?) {
        if (jid.isNullOrEmpty()) {
            return
        }
        subscribe(listOf(jid))
    }

    fun subscribe(jids: List<String>?) {
        val list = jids?.filter { it.isNotEmpty() }
        if (list.isNullOrEmpty()) {
            return
        }
        val messenger = messengerInst.zoomMessenger ?: return
        messenger.TPV2SubscribePresence(list, SUBSCRIBE_TYPE)
    }

    /**
     * The contact's presence as the messenger last heard it; with [subscribeIfUnknown] an unknown presence
     * is asked for (it arrives as a presence change).
     */
    fun getPresence(jid: String?, subscribeIfUnknown: Boolean): Presence {
        if (jid.isNullOrEmpty()) {
            return Presence(0)
        }
        val presence = messengerInst.zoomMessenger?.getBuddyWithJID(jid)?.presence ?: 0
        if (presence == 0 && subscribeIfUnknown) {
            subscribe(jid)
        }
        return Presence(presence)
    }

    /** A presence value (see PresenceStateView's constants); 0 while it is unknown. */
    class Presence(val presence: Int) {
        fun hasPresence(): Boolean = presence != 0
    }

    companion object {
        /** The kind of subscription the avatars make; its expiry comes back with this reason. */
        const val SUBSCRIBE_TYPE = 3
    }
}
