/*
 * Holds a message's text and its mentioned users; the list defaults empty.
 */
package com.norroria.api.models

import com.norroria.emptyString

data class UnsentMessage(
    val textContent: String = emptyString(),
    var mentionedUsers: List<String> = emptyList()
)
