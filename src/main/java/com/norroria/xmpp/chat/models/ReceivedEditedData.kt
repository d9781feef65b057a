/*
 * Pairs a Message with a JSON string of received detail; both have defaults.
 */
package com.norroria.xmpp.chat.models

import com.norroria.flydatabase.model.Message

data class ReceivedEditedData(
    var messageModel: Message = Message(),
    var receivedMessageDetailJson: String = ""
)
