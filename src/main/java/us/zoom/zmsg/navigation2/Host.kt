package us.zoom.zmsg.navigation2

import us.zoom.uicommon.activity.ZMActivity

/** Where a navigated page is shown: the activity that opens it. */
class Host private constructor(val activity: ZMActivity) {
    companion object {
        @JvmStatic
        fun buildActivityHost(activity: ZMActivity): Host = Host(activity)
    }
}
