/*
 * Describes an edit to a message: its id, parent id, new text and mentioned user ids.
 */
package com.norroria.flydatabase.model

import com.norroria.emptyString

data class EditMessage constructor(
    var messageId: String? = null,
    var parentMessageId: String? = null,
    var editedTextContent: String = emptyString(),
    var mentionedUsersIds: List<String>? = null,
)
