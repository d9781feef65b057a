/*
 * Parcelable holder for an id and a jid, with optional acknowledged, received and seen times and a
 * broadcast message id.
 */
package com.norroria.backup

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class StatusModel (
    var id: String,
    var jid: String,
    var acknowledgedTime: String? = null,
    var receivedTime: String? = null,
    var seenTime: String? = null,
    var broadcastMessageId: String? = null
): Parcelable
