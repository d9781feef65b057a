package us.zoom.proguard

import com.belrozo.videobox.ptapp.IMProtos

/**
 * The calls that ZmMentionMessageMgrNative answers for the rest of the app; it is the one implementation.
 */
interface MentionMessageMgr {
    fun registerMentionMessageUISink()

    fun unregisterMentionMessageUISink()

    fun loadMentionMessages(isLoadFirstPage: Boolean): IMProtos.MentionMsgRequest?
}
