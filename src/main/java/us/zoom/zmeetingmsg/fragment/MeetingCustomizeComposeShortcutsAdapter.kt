package us.zoom.zmeetingmsg.fragment

import android.content.Context
import us.zoom.proguard.AvatarUtils
import us.zoom.proguard.BaseListAdapter2
import us.zoom.proguard.BaseMenuItem
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder

/** The meeting chat's shortcut rows, each item's text as the meeting messenger names it. */
class MeetingCustomizeComposeShortcutsAdapter(context: Context) : BaseListAdapter2<BaseMenuItem>(context) {

    override fun getItemText(item: Any?): String =
        AvatarUtils.getMenuText(MeetingMessengerHolder.getInstance(), item)
}
