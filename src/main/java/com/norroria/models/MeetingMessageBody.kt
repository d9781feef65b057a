/*
 * Serializable meeting payload with title, link and scheduled time, defaulting to empty strings
 * and 0 when built empty.
 */
package com.norroria.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class MeetingMessageBody : Serializable {
    var title: String? = ""
    var link: String? = ""
    /**
     * Nullable, yet the full constructor accepts only non-null values.
     */
    var scheduledDateTime: Long? = 0L

    constructor()

    constructor(title: String, link: String, scheduledDateTime: Long) {
        this.title = title
        this.link = link
        this.scheduledDateTime = scheduledDateTime
    }
}
