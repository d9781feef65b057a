package us.zoom.proguard

import com.belrozo.videobox.ptapp.IMProtos

/**
 * Receives the callbacks that ZmMentionMessageUISink relays from the native core; each method has an empty default, so an
 * observer overrides only the events it cares about.
 */
interface MentionMessageListener {
    fun OnLoadMentionMessages(result: IMProtos.MentionMsgResult) {}
}
