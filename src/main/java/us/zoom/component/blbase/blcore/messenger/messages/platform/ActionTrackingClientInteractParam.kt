/*
 * Groups a client interaction event's codes, context, meeting number, device id and error reason
 * into one serializable record.
 */
package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

data class ActionTrackingClientInteractParam(
    val eventSource: Int,
    val eventName: Int,
    val eventContext: String,
    val eventLocation: Int,
    val featureName: Int,
    val meetingNumber: Long,
    val deviceId: String,
    val errorReason: String,
): Serializable
