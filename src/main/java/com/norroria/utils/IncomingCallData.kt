package com.norroria.utils

/** An incoming call message's fields, handed to the call service as intent extras. */
data class IncomingCallData(
    val callStatus: String?,
    val roomId: String?,
    val groupId: String?,
    val callMode: String?,
    val callTime: String?,
    val callType: String?,
    val callerJid: String,
    val sessionStatus: String?,
    val isCarbon: Boolean,
    val users: ArrayList<String>?,
    val callMetadata: String?,
)
