/*
 * Mutable holder for an outgoing text message: recipient, text, metadata, an optional reply
 * target, mentions and topic.
 */
package com.norroria.api.chat

import com.norroria.flycommons.models.MessageMetaData

class TextMessage {
    var toId: String = ""
    var messageText: String = ""
    var metaData: List<MessageMetaData> = emptyList()
    var replyMessageId: String? = null
    var mentionedUsersIds: MutableList<String>? = null
    var topicId: String = ""
}
