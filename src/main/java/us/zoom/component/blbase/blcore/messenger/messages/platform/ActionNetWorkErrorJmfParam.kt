/*
 * Serializable holder of error, webinar and meeting details, compared field by field as a data
 * class.
 */
package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

/**
 * Mirrors ActionFullJmfParam, but lastNetworkErrorCode replaces participantLimits and wlsUrl.
 */
data class ActionNetWorkErrorJmfParam(
    val needReportProblem: Boolean,       // 是否需要反馈问题
    val errorCode: Int,                   // 错误码
    val leaveReasonErrorDesc: String,     // 离开原因描述
    val isWebinar: Boolean,               // 是否为网络研讨会
    val webinarRegUrl: String,            // 网络研讨会报名链接
    val isGovMeeting: Boolean,            // 是否为政府会议
    val localMeetingNumber: String,       // 本地会议号
    val lastNetworkErrorCode: Int,        // 上一次网络错误码
) : Serializable
