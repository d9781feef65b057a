/*
 * Wraps one native voicemail list controller handle, flagged as default or not, and exposes its
 * message-list operations to Java. Reads come back from native code as serialized protobuf bytes
 * and are parsed into PhoneProtos messages. Operation requests go the other way and are serialized
 * with toByteArray before the native call. Controller events reach Java through a per-controller
 * IMitelVoicemailListControllerListenerUI that carries the same isDefault flag; registerListener
 * creates and attaches it. Every method checks for a 0 handle first and, if so, returns false,
 * null or nothing without calling native code.
 */
package us.zoom.zphone.zpsi.server.mitel

import com.belrozo.videobox.ptapp.PhoneProtos

class IMitelVoicemailListController(mNativeHandler: Long,
                                    isDefault: Boolean) {
    companion object {
        private const val TAG = "IMitelVoicemailListController"
    }

    private val nativeHandle = mNativeHandler
    /**
     * Copied into each listener UI this controller creates, so forwarded events can show which
     * controller raised them.
     */
    private val isDefault = isDefault
    /**
     * Stays null until the first registerListener call, and is replaced only when no initialized
     * instance is stored.
     */
    private var listenerUI: IMitelVoicemailListControllerListenerUI? = null

    private external fun setListenerImpl(nativeHandle: Long, uiHandle: Long)
    private external fun removeListenerImpl(nativeHandle: Long, uiHandle: Long)
    private external fun fetchFullMessageListImpl(nativeHandle: Long): Boolean
    private external fun getFullMessageListImpl(nativeHandle: Long): ByteArray?
    private external fun getMessageByIdImpl(nativeHandle: Long, message_id: String): ByteArray?
    private external fun setAudioLocalPathWithExtImpl(nativeHandle: Long, message_id: String, path: String): Boolean
    private external fun fetchMessageContentImpl(nativeHandle: Long, message_id: String): String?
    private external fun bulkOperateMessagesImpl(nativeHandle: Long, input: ByteArray): String?
    private external fun operateMessageImpl(nativeHandle: Long, opData: ByteArray): String?
    private external fun deleteMessageAtPosImpl(nativeHandle: Long, message_id: String, pos: Int): Boolean

    fun getNativeHandle(): Long {
        return nativeHandle
    }

    fun isDefault(): Boolean {
        return isDefault
    }

    fun registerListener() {
        if (nativeHandle == 0L) {
            return
        }

        // An initialized listener UI is reused and registered once; otherwise a fresh listener
        // UI replaces the stored reference.
        val current = listenerUI
        if (current != null && current.initialized()) {
            removeListenerImpl(nativeHandle, current.mNativeHandler)
            setListenerImpl(nativeHandle, current.mNativeHandler)
            return
        }
        listenerUI = IMitelVoicemailListControllerListenerUI(isDefault)
        // When init fails and returns 0, nothing is attached and the uninitialized object stays
        // stored, so the next registerListener replaces it again.
        if (listenerUI!!.init() == 0L) {
            return
        }
        val uiHandle = listenerUI!!.mNativeHandler
        setListenerImpl(nativeHandle, uiHandle)
    }
    
    fun unregisterListener() {
        if (nativeHandle == 0L) {
            return
        }
        // The listener UI stays initialized and stored, so a later registerListener reuses its
        // handle through the remove-then-set path.
        listenerUI?.let {
            if (it.initialized()) {
                val uiHandle = it.mNativeHandler
                removeListenerImpl(nativeHandle, uiHandle)
            }
        }
    }

    fun fetchFullMessageList(): Boolean {
        nativeHandle.takeIf { it != 0L } ?: return false
        return fetchFullMessageListImpl(nativeHandle)
    }

    fun getFullMessageList(): PhoneProtos.MitelVMMessageListProto? {
        nativeHandle.takeIf { it != 0L } ?: return null
        val payloadBytes = getFullMessageListImpl(nativeHandle)
        // Null bytes from native code and bytes that fail protobuf parsing both end in null, so a
        // null result does not say which of the two happened; a 0 handle also returns null.
        if (payloadBytes != null) {
            try {
                return PhoneProtos.MitelVMMessageListProto.parseFrom(payloadBytes)
            } catch (e: Exception) {
                // do nothing
            }
        }

        return null
    }

    fun getMessage(messageId: String): PhoneProtos.MitelVMMessageProto? {
        nativeHandle.takeIf { it != 0L } ?: return null
        // Follows the same rule as getFullMessageList: missing or unparsable bytes for this
        // messageId give null.
        val payloadBytes = getMessageByIdImpl(nativeHandle, messageId)
        if (payloadBytes != null) {
            try {
                return PhoneProtos.MitelVMMessageProto.parseFrom(payloadBytes)
            } catch (e: Exception) {
                // do nothing
            }
        }

        return null
    }

    fun setAudioLocalPath(messageId: String, path: String): Boolean {
        nativeHandle.takeIf { it != 0L } ?: return false
        return setAudioLocalPathWithExtImpl(nativeHandle, messageId, path)
    }

    fun fetchMessageContent(message_id: String): String? {
        nativeHandle.takeIf { it != 0L } ?: return null
        return fetchMessageContentImpl(nativeHandle, message_id)
    }

    fun bulkOperateMessages(input: PhoneProtos.MitelVMMessageOpDataListProto): String? {
        nativeHandle.takeIf { it != 0L } ?: return null

        // Only the serialized bytes of the request proto cross into native code, and the String
        // that comes back may be null.
        val payloadBytes = input.toByteArray()
        return bulkOperateMessagesImpl(nativeHandle, payloadBytes)
    }

    fun operateMessage(opData: PhoneProtos.MitelVMMessageOpDataProto): String? {
        nativeHandle.takeIf { it != 0L } ?: return null

        // Same pattern as the bulk variant, but for a single operation proto.
        val payloadBytes = opData.toByteArray()
        return operateMessageImpl(nativeHandle, payloadBytes)
    }

    fun deleteMessageAtPos(message_id: String, pos: Int): Boolean {
        nativeHandle.takeIf { it != 0L } ?: return false
        return deleteMessageAtPosImpl(nativeHandle, message_id, pos)
    }
}
