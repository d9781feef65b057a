package us.zoom.proguard

import android.content.Context
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener

/** The pinned messages history of one session, read page by page from the core. */
class PinHistoryRepository(
    private val messengerInst: MessengerInstance,
    private val sessionId: String,
    context: Context
) {
    /** Asks for the pins before startTime (0: the latest); the request id, null when nothing was asked. */
    fun requestPage(startTime: Long): String? =
        messengerInst.zoomMessenger?.queryPinMessageHistory(sessionId, startTime, PAGE_SIZE)?.takeIf { it.isNotEmpty() }

    /** The page the core answered: its pins whose messages the session still holds. */
    fun readPage(content: ByteArray?): PinHistoryResult {
        val pins = try {
            IMProtos.PinMessageCallBackInfo.PinMsgsProto.parseFrom(content ?: ByteArray(0))
        } catch (e: Exception) {
            Logger2.error(TAG, e, "readPage: cannot parse the pins")
            null
        }
        val session = messengerInst.zoomMessenger?.getSessionById(sessionId)
        val messages = ArrayList<ChatMessage>()
        val guids = ArrayList<String>()
        pins?.pinMessageInfoList?.forEach { pin ->
            val guid = pin.message.guid
            val message = session?.getMessageByXMPPGuid(guid)
            if (guid.isNotEmpty() && message != null) {
                messages.add(message)
                guids.add(guid)
            }
        }
        return PinHistoryResult(messages, guids)
    }

    fun addListener(listener: IZoomMessengerUIListener) {
        messengerInst.getMessengerUIListenerMgr().addListener(listener)
    }

    fun removeListener(listener: IZoomMessengerUIListener) {
        messengerInst.getMessengerUIListenerMgr().removeListener(listener)
    }

    companion object {
        private const val TAG = "PinHistoryRepository"
        private const val PAGE_SIZE = 20
    }
}
