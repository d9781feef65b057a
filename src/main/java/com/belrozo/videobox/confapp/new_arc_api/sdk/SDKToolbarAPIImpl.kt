/*
 * Adjusts toolbar button visibility for the SDK: Kotlin delegation sends every ToolbarAPI method
 * not overridden here to ZmToolbarAPIImpl, and the three overrides add SDK configuration or stored
 * preferences on top of that shared logic or in place of it.
 */
package com.belrozo.videobox.confapp.new_arc_api.sdk

import com.belrozo.videobox.confapp.gr.GRMgr
import com.belrozo.videobox.confapp.new_arc_api.ZmToolbarAPIImpl

import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.proguard.ConfUtilHelper
import us.zoom.proguard.MeetingConfigHelper
import us.zoom.proguard.MeetingRoleHelper
import us.zoom.proguard.ToolbarAPI

object SDKToolbarAPIImpl : ToolbarAPI by ZmToolbarAPIImpl {
    override fun canShowLeaveAudioBtn(): Boolean {
        // A blocked setting hides the button before the shared check is even consulted.
        if (MeetingConfigHelper.getInstance().isLeaveAudioBlocked()) return false
        return ZmToolbarAPIImpl.canShowLeaveAudioBtn()
    }

    override fun canShowClaimHostRoleBtn(): Boolean {
        // This ignores the shared implementation entirely: the button shows only when the stored
        // preference is true, and it stays hidden when the preference is unset.
        return PreferenceUtil.readBooleanValue("sdk_enable_claim_host_with_hostkey", false)
    }

    override fun canShowQaBtn(): Boolean {
        if (!ZmToolbarAPIImpl.canShowQaBtn()) return false
        // Once the shared check passes, any one of these conditions is enough to show the button.
        // For example, an attendee who is not co-host, not in GR, with QA not always shown and the
        // hidden-QA preference stored as true gets false, while an unset preference reads as false
        // and shows it.
        return GRMgr.getInstance().isInGR || MeetingRoleHelper.isCoHost() || ConfUtilHelper.isQAAlwaysShown() || !PreferenceUtil.readBooleanValue("sdk_meeting_hidden_qa", false)
    }
}
