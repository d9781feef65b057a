/*
 * Changes only the minimize button for the SDK and delegates every other TopbarAPI method to
 * ZmTopbarAPIImpl. The checks run in order, so the first early exit hides the button even when
 * configuration forces minimize on.
 */
package com.belrozo.videobox.confapp.new_arc_api.sdk

import com.google.android.gms.internal.mlkit_common.a
import com.belrozo.videobox.confapp.new_arc_api.ZmTopbarAPIImpl

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.MeetingConfigHelper
import us.zoom.proguard.TopbarAPI

object SDKTopbarAPIImpl : TopbarAPI by ZmTopbarAPIImpl
{
    override fun canShowMinimizeBtn(): Boolean {
        if (a.B(ZmMeetingSDKMgr)) return false
        if (MeetingConfigHelper.getInstance().isMinimizeForced()) return true
        return ZmTopbarAPIImpl.canShowMinimizeBtn()
    }
}
