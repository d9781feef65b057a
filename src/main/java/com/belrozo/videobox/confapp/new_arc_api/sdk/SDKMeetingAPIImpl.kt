package com.belrozo.videobox.confapp.new_arc_api.sdk

import com.belrozo.videobox.confapp.new_arc_api.ZmCommonAPIImpl
import com.belrozo.videobox.confapp.new_arc_api.ZmHostToolsAPIImpl
import com.belrozo.videobox.confapp.new_arc_api.ZmInviteAPIImpl
import com.belrozo.videobox.confapp.new_arc_api.ZmMeetingSettingsAPIImpl

import us.zoom.component.businessline.meeting.api.temp.IHostToolsAPI
import us.zoom.proguard.CommonAPI
import us.zoom.proguard.InviteAPI
import us.zoom.proguard.MeetingAPI
import us.zoom.proguard.MeetingInfoAPI
import us.zoom.proguard.MeetingSettingsAPI
import us.zoom.proguard.ToolbarAPI
import us.zoom.proguard.TopbarAPI

/**
 * Meeting API for the SDK build. Toolbar, topbar and meeting info come from SDK-specific objects;
 * invite, host tools, settings and common reuse the shared Zm implementations.
 */
object SDKMeetingAPIImpl : MeetingAPI {
    /**
     * Each getter returns the same singleton on every call, so this object holds no state of its
     * own.
     */
    override val inviteAPI: InviteAPI
        get() = ZmInviteAPIImpl

    override val hostToolsAPI: IHostToolsAPI
        get() = ZmHostToolsAPIImpl

    override val meetingInfoAPI: MeetingInfoAPI
        get() = SDKMeetingInfoApIImpl

    override val meetingSettingsAPI: MeetingSettingsAPI
        get() = ZmMeetingSettingsAPIImpl

    override val toolbarAPI: ToolbarAPI
        get() = SDKToolbarAPIImpl

    override val commonAPI: CommonAPI
        get() = ZmCommonAPIImpl

    override val topbarAPI: TopbarAPI
        get() = SDKTopbarAPIImpl
}
