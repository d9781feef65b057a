package us.zoom.proguard

import com.belrozo.videobox.ptapp.IMProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink

/**
 * The Meeting chats tab's hold on the core's meeting chat callbacks: while registered, they reach
 * [listener] (a meeting list answer parsed; one that cannot be read is dropped).
 */
class MeetingChatCallback(private val listener: MeetingChatCallListener) : ModelState {

    private val observer = object : MessengerUIObserver {
        override fun Notify_CMCMeetingListUpdated(arg1: ByteArray) {
            val response = try {
                IMProtos.CMCMeetingInfoListResponse.parseFrom(arg1)
            } catch (e: InvalidProtocolBufferException) {
                return
            }
            listener.Notify_CMCMeetingListUpdated(response)
        }

        override fun Notify_MeetingDataChanged() {
            listener.Notify_MeetingDataChanged()
        }

        override fun PMC_NotifyMeetingInfoChanged(strMeetingId: String) {
            listener.PMC_NotifyMeetingInfoChanged(strMeetingId)
        }
    }

    override fun register(inst: MessengerInstance) {
        ZmMessengerUISink.observe(observer)
    }

    override fun unregister(inst: MessengerInstance) {
        ZmMessengerUISink.unobserve(observer)
    }
}
