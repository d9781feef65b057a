/*
 * Holds one incoming call's details as read-only properties; only callMetaData may be null, and
 * users is a mutable list.
 */
package com.norroria.flycall.webrtc.models

import androidx.annotation.Keep

@Keep
class IncomingCallIntentData(
    val callStatus: String,
    val roomId: String,
    val groupId: String,
    val callMode: String,
    val callTime: String,
    val callType: String,
    val callerJid: String,
    val sessionStatus: String,
    val isCarbon: Boolean,
    val users: ArrayList<String>,
    val callMetaData: String?,
)
