/*
 * Answers top-bar visibility queries. The minimize button always shows, room option defers to
 * ZmConfMgr, and sound output defers to ConfTextUtil, which is called with null.
 */
package com.belrozo.videobox.confapp.new_arc_api

import us.zoom.proguard.ConfTextUtil
import us.zoom.proguard.TopbarAPI
import us.zoom.proguard.ZmConfMgr

object ZmTopbarAPIImpl : TopbarAPI {

    private const val TAG = "ZmTopbarAPIImpl"

    override fun canShowMinimizeBtn(): Boolean {
        return true
    }

    override fun canShowRoomOptionBtn(): Boolean {
        return ZmConfMgr.getInstance().canShowRoomOption()
    }

    override fun canShowSoundOutputBtn(): Boolean {
        return ConfTextUtil.canShowSoundOutput(null)
    }

}
