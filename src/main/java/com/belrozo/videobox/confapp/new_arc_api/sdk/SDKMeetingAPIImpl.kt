/*
 * Supplies the single MeetingAPI entry point for the SDK build by returning a fixed singleton for
 * each API area. Invite, host-tools, settings and common calls go to the shared Zm
 * implementations, while meeting info, toolbar and topbar go to SDK-specific objects in this
 * package.
 */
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

object SDKMeetingAPIImpl : MeetingAPI {
    override fun getInviteAPI(): InviteAPI = ZmInviteAPIImpl

    override fun getHostToolsAPI(): IHostToolsAPI = ZmHostToolsAPIImpl

    /**
     * These three SDK objects apply SDK configuration checks on top of the shared behaviour, or in
     * place of it.
     */
    override fun getMeetingInfoAPI(): MeetingInfoAPI = SDKMeetingInfoApIImpl

    override fun getMeetingSettingsAPI(): MeetingSettingsAPI = ZmMeetingSettingsAPIImpl

    override fun getToolbarAPI(): ToolbarAPI = SDKToolbarAPIImpl

    override fun getCommonAPI(): CommonAPI = ZmCommonAPIImpl

    override fun getTopbarAPI(): TopbarAPI = SDKTopbarAPIImpl
}
