/*
 * Carries error, webinar and meeting details for one messenger action as an immutable value that
 * Java serialization can pass along.
 */
package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

data class ActionNormalJmfParam(
    val needReportProblem: Boolean,
    val errorCode: Int,
    val leaveReasonErrorDesc: String,
    val isWebinar: Boolean,
    val webinarRegUrl: String,
    val isGovMeeting: Boolean,
    val localMeetingNumber: String,
    val hostZak: String,
) : Serializable
