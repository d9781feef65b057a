package us.zoom.proguard

import us.zoom.component.blbase.blcore.ipc.meeting.Meeting2PTIPCPort
import us.zoom.component.blbase.blcore.messenger.messages.meeting.IZmMeetingAwareMessage

/**
 * What ZmMeetingService registers for the meeting line: the platform (PT) process's native IPC messages go to the
 * meeting's IPC port (Meeting2PTIPCPort); requests and responses have no handler in the meeting process yet, so a
 * request is reported as not handled.
 */
class MeetingServiceCallback : BLMessageReceiver {
    override fun onNativeMessage(from: Int, message: ByteArray) {
        Meeting2PTIPCPort.getInstance().onMessageReceived(message)
    }

    override fun onDoAction(from: Int, reqId: String, action: Int, param: ByteArray?): Boolean {
        Logger2.warning(TAG, "onDoAction not handled, action=${IZmMeetingAwareMessage.entries.getOrNull(action)}, reqId=$reqId")
        return false
    }

    override fun onResponse(from: Int, reqId: String, response: ByteArray?) {
        Logger2.info(TAG, "onResponse, reqId=$reqId, size=${response?.size}")
    }

    private companion object {
        const val TAG = "MeetingServiceCallback"
    }
}
