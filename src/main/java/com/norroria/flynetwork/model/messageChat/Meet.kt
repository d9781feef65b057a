/*
 * Meeting details; scheduledDateTime defaults to 0 rather than null when unset.
 */
package com.norroria.flynetwork.model.messageChat

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class Meet(
    val title: String? = null,
    val link: String? = null,
    val scheduledDateTime: Long? = 0L
): Serializable
