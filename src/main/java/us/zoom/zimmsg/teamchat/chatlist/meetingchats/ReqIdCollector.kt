/*
 * Passes each emitted string to the receiver as the meeting-list request id to accept.
 */
package us.zoom.zimmsg.teamchat.chatlist.meetingchats

import kotlinx.coroutines.flow.FlowCollector

internal class ReqIdCollector(private val receiver: CLMeetingChatCallReceiver) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        receiver.requestMeetingList(value)
    }
}
