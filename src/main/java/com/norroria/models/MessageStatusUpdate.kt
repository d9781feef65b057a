package com.norroria.models

import com.norroria.flynetwork.model.messageChat.MessageListData
import java.io.Serializable

/**
 * Java serialization of this succeeds only if MessageListData is Serializable too.
 */
data class MessageStatusUpdate(
    val chat: MessageListData,
    val messageChatType: String
) : Serializable
