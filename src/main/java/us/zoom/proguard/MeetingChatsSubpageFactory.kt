/*
 * Supplies the team chat pager with the Meeting chats tab: its tab key, its fragment class name,
 * and new instances of that fragment.
 */
package us.zoom.proguard

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.zimmsg.teamchat.chatlist.meetingchats.CLMeetingChatFragment
import us.zoom.zimmsg.teamchat.pager.SubpageFactory
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

/** Builds the team chat's Meeting chats tab page (CLMeetingChatFragment). */
class MeetingChatsSubpageFactory : SubpageFactory {
    override val name: String
        get() = MMCLTabItemDef.MEETING_CHATS.tabKey()

    override val classNameProvider: Function1<Any?, String>
        get() = { CLMeetingChatFragment::class.java.name }

    /**
     * Returns null for any class name other than CLMeetingChatFragment's, so this factory creates
     * only that one fragment.
     */
    override fun instantiateFragment(className: String?, args: Bundle?): Fragment? =
        if (className == CLMeetingChatFragment::class.java.name) CLMeetingChatFragment() else null
}
