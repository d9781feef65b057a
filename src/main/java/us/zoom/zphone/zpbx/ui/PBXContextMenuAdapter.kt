package us.zoom.zphone.zpbx.ui

import android.content.Context
import us.zoom.proguard.BaseListAdapter2
import us.zoom.proguard.BaseMenuItem

/** The rows of a phone page's context menu (a call history row's menu, the VIP group picker). */
class PBXContextMenuAdapter<T : BaseMenuItem> @JvmOverloads constructor(
    context: Context?,
    /** The call the menu is about, if any. */
    val callId: String? = null,
) : BaseListAdapter2<T>(context)
