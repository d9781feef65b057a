/*
 * Topic id and item limit for listing a topic's chats; the limit defaults to 40.
 */
package com.norroria.models

import androidx.annotation.Keep

@Keep
class TopicChatListParams {
    var topicId: String = ""
    var limit: Int = 40
}
