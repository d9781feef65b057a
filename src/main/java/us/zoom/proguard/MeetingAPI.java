package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.component.businessline.meeting.api.temp.IHostToolsAPI;

/**
 * The new meeting UI's entry to the conference: one API per area of the meeting screen. A Java
 * interface: the Kotlin callers read its getters both as calls and as properties (meetingSettingsAPI).
 */
public interface MeetingAPI {
    @NonNull
    CommonAPI getCommonAPI();

    @NonNull
    MeetingInfoAPI getMeetingInfoAPI();

    @NonNull
    MeetingSettingsAPI getMeetingSettingsAPI();

    @NonNull
    TopbarAPI getTopbarAPI();

    @NonNull
    ToolbarAPI getToolbarAPI();

    @NonNull
    InviteAPI getInviteAPI();

    @NonNull
    IHostToolsAPI getHostToolsAPI();
}
