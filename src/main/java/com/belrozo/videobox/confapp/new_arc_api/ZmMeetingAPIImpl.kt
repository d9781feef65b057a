/*
 * Implements MeetingAPI as one entry point that hands out the implementation for each meeting
 * sub-API, so callers reach common, info, settings, topbar, toolbar, invite and host tools
 * behavior through a single object.
 */
package com.belrozo.videobox.confapp.new_arc_api

import us.zoom.component.businessline.meeting.api.temp.IHostToolsAPI
import us.zoom.proguard.CommonAPI
import us.zoom.proguard.InviteAPI
import us.zoom.proguard.MeetingAPI
import us.zoom.proguard.MeetingInfoAPI
import us.zoom.proguard.MeetingSettingsAPI
import us.zoom.proguard.ToolbarAPI
import us.zoom.proguard.TopbarAPI

object ZmMeetingAPIImpl : MeetingAPI {
    /**
     * Each getter returns an object declaration itself, so callers always receive the same
     * instance and nothing is created per call.
     */
    override fun getCommonAPI(): CommonAPI {
        return ZmCommonAPIImpl
    }

    override fun getMeetingInfoAPI(): MeetingInfoAPI {
        return ZmMeetingInfoApIImpl
    }

    override fun getMeetingSettingsAPI(): MeetingSettingsAPI {
        return ZmMeetingSettingsAPIImpl
    }

    override fun getTopbarAPI(): TopbarAPI {
        return ZmTopbarAPIImpl
    }

    override fun getToolbarAPI(): ToolbarAPI {
        return ZmToolbarAPIImpl
    }

    override fun getInviteAPI(): InviteAPI {
        return ZmInviteAPIImpl
    }

    override fun getHostToolsAPI(): IHostToolsAPI {
        return ZmHostToolsAPIImpl
    }
}
