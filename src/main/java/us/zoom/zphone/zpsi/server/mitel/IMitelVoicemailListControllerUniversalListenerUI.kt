/*
 * Fans native voicemail-list events out to registered listeners. Each capitalised On... entry
 * point first turns its byte payloads into protobuf objects through parse, then notifyAll hands
 * those objects to the listeners together with the event's other arguments and its isDefault flag.
 * The single shared instance owns one ListenerList, which addListener and removeListener edit from
 * any caller. Listeners that were registered as a plain IListener stay in that list but receive no
 * events, because dispatch only reaches MessageListener2 implementations.
 */
package us.zoom.zphone.zpsi.server.mitel

import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.IListener
import us.zoom.proguard.ListenerList
import us.zoom.proguard.Logger2

/**
 * One hub for the events of both voicemail list controllers (default mailbox and filtered list). Each
 * IMitelVoicemailListControllerListenerUI hands its native events here with its isDefault flag; the payloads are
 * parsed once and passed to every registered MessageListener2.
 */
class IMitelVoicemailListControllerUniversalListenerUI private constructor() {
    companion object {
        const val TAG = "IMitelVoicemailListControllerUniversalListenerUI"

        @JvmStatic
        val instance: IMitelVoicemailListControllerUniversalListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IMitelVoicemailListControllerUniversalListenerUI()
        }
    }

    /**
     * This is the instance's only state, and every notifyAll call reads it.
     */
    private val listeners = ListenerList()

    /** Every callback has an empty default body, so a listener overrides only the events it needs. */
    interface MessageListener2 : IListener {
        fun onFetchNewMessagePage(
            success: Boolean, msgLst: PhoneProtos.MitelVMMessageListProto?, isFinished: Boolean, isDefault: Boolean
        ) {}

        fun onMessageCreated(msg: PhoneProtos.MitelVMMessageProto?, pos: Int, isDefault: Boolean) {}

        fun onMessageDeleted(deletedId: String, pos: Int, isDefault: Boolean) {}

        fun onMessageUpdated(msg: PhoneProtos.MitelVMMessageProto?, pos: Int, isDefault: Boolean) {}

        fun onFetchMessageContent(
            reqId: String, retCode: Int, addOrUpdate: Boolean, msg: PhoneProtos.MitelVMMessageProto?, pos: Int,
            isDefault: Boolean
        ) {}

        fun onBulkOperateMessages(
            reqId: String, retCode: Int, input: PhoneProtos.MitelVMMessageOpDataListProto?,
            output: PhoneProtos.MitelVMMessageOpDataListProto?, errorDetails: PhoneProtos.MitelCLErrorProto?,
            isDefault: Boolean
        ) {}

        fun onOperateMessage(reqId: String, retCode: Int, input: PhoneProtos.MitelVMMessageOpDataProto?, isDefault: Boolean) {}
    }

    /** A listener for the message operation results only. */
    interface SimpleListener : MessageListener2

    fun addListener(l: IListener?) {
        // A null listener is ignored without any log.
        if (l != null) {
            listeners.add(l)
        }
    }

    fun removeListener(l: IListener?) {
        if (l != null) {
            listeners.remove(l)
        }
    }

    /** A payload that is absent or does not parse reaches the listeners as null. */
    private fun <T> parse(event: String, data: ByteArray?, parser: (ByteArray) -> T): T? {
        // An absent payload yields null without logging anything, and only payloads that fail to
        // parse are logged.
        if (data == null) {
            return null
        }
        return try {
            parser(data)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "$event parse data failed")
            null
        }
    }

    private fun notifyAll(block: (MessageListener2) -> Unit) {
        // filterIsInstance builds a new list before the loop runs, so a listener that is added or
        // removed during dispatch does not change who gets the current event.
        listeners.getAll().filterIsInstance<MessageListener2>().forEach(block)
    }

    fun OnFetchNewMessagePage(success: Boolean, msg_lst: ByteArray?, is_finished: Boolean, isDefault: Boolean) {
        val list = parse("OnFetchNewMessagePage", msg_lst, PhoneProtos.MitelVMMessageListProto::parseFrom)
        notifyAll { it.onFetchNewMessagePage(success, list, is_finished, isDefault) }
    }

    fun OnMessageCreated(msg: ByteArray?, pos: Int, isDefault: Boolean) {
        val message = parse("OnMessageCreated", msg, PhoneProtos.MitelVMMessageProto::parseFrom)
        notifyAll { it.onMessageCreated(message, pos, isDefault) }
    }

    fun OnMessageDeleted(deleted_id: String, pos: Int, isDefault: Boolean) {
        // A deletion carries no payload, so the id and position pass through unchanged.
        notifyAll { it.onMessageDeleted(deleted_id, pos, isDefault) }
    }

    fun OnMessageUpdated(msg: ByteArray?, pos: Int, isDefault: Boolean) {
        val message = parse("OnMessageUpdated", msg, PhoneProtos.MitelVMMessageProto::parseFrom)
        notifyAll { it.onMessageUpdated(message, pos, isDefault) }
    }

    fun OnFetchMessageContent(
        req_id: String, ret_code: Int, add_or_update: Boolean, msg: ByteArray?, pos: Int, isDefault: Boolean
    ) {
        val message = parse("OnFetchMessageContent", msg, PhoneProtos.MitelVMMessageProto::parseFrom)
        notifyAll { it.onFetchMessageContent(req_id, ret_code, add_or_update, message, pos, isDefault) }
    }

    fun OnBulkOperateMessages(
        req_id: String, ret_code: Int, input: ByteArray?, output: ByteArray?, error_details: ByteArray?,
        isDefault: Boolean
    ) {
        // The three payloads are parsed independently. For example, when only the output bytes are
        // malformed, listeners still get inputList and error, with null in the output slot. All
        // three share one event name, so the log line does not say which payload failed.
        val inputList = parse("OnBulkOperateMessages", input, PhoneProtos.MitelVMMessageOpDataListProto::parseFrom)
        val outputList = parse("OnBulkOperateMessages", output, PhoneProtos.MitelVMMessageOpDataListProto::parseFrom)
        val error = parse("OnBulkOperateMessages", error_details, PhoneProtos.MitelCLErrorProto::parseFrom)
        notifyAll { it.onBulkOperateMessages(req_id, ret_code, inputList, outputList, error, isDefault) }
    }

    fun OnOperateMessage(req_id: String, ret_code: Int, input: ByteArray?, isDefault: Boolean) {
        val op = parse("OnOperateMessage", input, PhoneProtos.MitelVMMessageOpDataProto::parseFrom)
        notifyAll { it.onOperateMessage(req_id, ret_code, op, isDefault) }
    }
}
