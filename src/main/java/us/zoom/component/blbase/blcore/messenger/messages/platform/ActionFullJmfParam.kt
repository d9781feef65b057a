package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

/**
 * Every field is a primitive or String, so Java serialization works; any added field must be
 * Serializable too.
 */
data class ActionFullJmfParam(
    val needReportProblem: Boolean,       // 是否需要反馈问题
    val errorCode: Int,                   // 错误码
    val leaveReasonErrorDesc: String,     // 离开原因描述
    val isWebinar: Boolean,               // 是否为 webinar 会议
    val webinarRegUrl: String,            // webinar 报名链接
    val isGovMeeting: Boolean,            // 是否为政府会议
    val localMeetingNumber: String,       // 本地会议号
    val participantLimits: Int,           // 参会人数上限
    val wlsUrl: String,
) : Serializable
